/*
 * Drives one SimpleComponent through start and stop against a mocked InstanceManager and checks
 * that each call is reported to the manager in order, with a failing stop reported through onError
 * instead of onExit.
 */
package co.edu.quasato.sistemas.simple;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.felix.ipojo.InstanceManager;
import org.junit.Test;
import org.mockito.InOrder;

public class SimpleComponentTest {

	@Test
	public void reportsStartAndStopToTheManager() throws Exception {
		InstanceManager manager = mock(InstanceManager.class);
		// Listing start and stop as registered methods makes the component report both calls to
		// the manager.
		when(manager.getRegistredMethods()).thenReturn(new HashSet<>(Arrays.asList("start", "stop")));
		Constructor<SimpleComponent> constructor = SimpleComponent.class.getDeclaredConstructor(InstanceManager.class);
		constructor.setAccessible(true);
		SimpleComponent component = constructor.newInstance(manager);
		assertSame(manager, component.getComponentInstance());
		// The public no-argument constructor leaves the instance without a manager.
		assertNull(new SimpleComponent().getComponentInstance());
		component.start();
		PrintStream out = System.out;
		// With System.out null, printing inside stop throws NullPointerException, which stop must
		// pass on to the test.
		System.setOut(null);
		try {
			component.stop();
			fail();
		} catch (NullPointerException e) {
			InOrder order = inOrder(manager);
			order.verify(manager).onEntry(component, "start", new Object[0]);
			order.verify(manager).onExit(component, "start", null);
			order.verify(manager).onEntry(component, "stop", new Object[0]);
			order.verify(manager).onError(component, "stop", e);
		} finally {
			// Restores stdout whether or not the assertions pass.
			System.setOut(out);
		}
		verify(manager, never()).onExit(component, "stop", null);
	}
}
