/*
 * Defines an iPOJO component that prints one message when the instance becomes valid and another
 * when it is invalidated. The public start and stop methods wrap private bodies and report entry,
 * exit and errors to the instance manager only when the manager has registered that method name.
 * The manager is bound at construction. The public no-arg constructor passes null, so both flags
 * stay false and calls run the bodies directly.
 */
package co.edu.quasato.sistemas.simple;

import java.util.Set;

import org.apache.felix.ipojo.ComponentInstance;
import org.apache.felix.ipojo.InstanceManager;
import org.apache.felix.ipojo.Pojo;
import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Invalidate;
import org.apache.felix.ipojo.annotations.Validate;

@Component (name = "SimpleComponent")
@Instantiate
public class SimpleComponent implements Pojo {

	private InstanceManager __IM;
	// Set only when the manager registers "start"; decides whether start() reports to the manager.
	private boolean __Mstart;
	private boolean __Mstop;

	public SimpleComponent() {
		this(null);
	}

	private SimpleComponent(InstanceManager _manager) {
		_setInstanceManager(_manager);
	}

	public void start() {
		// Skipping the manager here means a null manager is never dereferenced.
		if (!__Mstart) {
			__M_start();
			return;
		}
		try {
			__IM.onEntry(this, "start",
					new Object[0]);
			__M_start();
			__IM.onExit(this,"start",null);
			return;
		}
		catch (Throwable e) {
			// The manager hears of the failure first, then the same exception propagates to the
			// caller.
			__IM.onError(this,"start",e);
			throw e;
		}
	}

	// iPOJO calls this when the instance becomes valid.
	@Validate
	private void __M_start() {
		System.out.println("My First Component ---- >.<");
	}

	public void stop() {
		if (!__Mstop) {
			__M_stop();
			return;
		}
		try {
			__IM.onEntry(this,"stop",
					new Object[0]);
			__M_stop();
			__IM.onExit(this,"stop",null);
			return;
		} catch (Throwable e) {
			__IM.onError(this,"stop",e);
			throw e;
		}
	}

	// iPOJO calls this when the instance is invalidated.
	@Invalidate
	private void __M_stop() {
		System.out.println("Bye Component see youuu!!!!");
		
	}

	// Binds the instance manager and records which methods it intercepts
	private void _setInstanceManager(InstanceManager manager) {
		if (manager == null) {
			return;
		}
		__IM = manager;
		Set registredMethods = __IM.getRegistredMethods();
		// A null set leaves both flags false, so neither method is reported.
		if (registredMethods != null) {
			if (registredMethods.contains("start")) {
				__Mstart = true;
			}
			if (registredMethods.contains("stop")) {
				__Mstop = true;
			}
		}
	}

	// Returns null when no manager was bound.
	public ComponentInstance getComponentInstance() {
		return __IM;
	}

}
