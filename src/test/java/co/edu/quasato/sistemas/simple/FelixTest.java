/*
 * Boots an embedded Felix framework whose storage is wiped on first init, installs and starts the
 * iPOJO bundle and then the built bundle, and checks the exact text printed on start and stop.
 */
package co.edu.quasato.sistemas.simple;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class FelixTest {

	@Test
	public void validatesOnStartAndInvalidatesOnStop() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		Felix felix = new Felix(Collections.singletonMap("org.osgi.framework.storage.clean", "onFirstInit"));
		felix.start();
		BundleContext context = felix.getBundleContext();
		context.installBundle("file:target/dependency/org.apache.felix.ipojo.jar").start();
		context.installBundle("file:target/simple-1.0.jar").start();
		// Polls every 100 ms, for at most about 10 seconds, until the component has printed its
		// start line.
		for (int i = 0; i < 100 && out.size() == 0; i++) {
			Thread.sleep(100);
		}
		felix.stop();
		felix.waitForStop(10000);
		// Both lines must appear, the second one written while the framework shuts down.
		assertEquals("My First Component ---- >.<\nBye Component see youuu!!!!\n", out.toString());
	}
}
