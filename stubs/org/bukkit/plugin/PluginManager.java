// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method, JavaPlugin plugin) {
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Each @EventHandler method handles the events of its parameter's type. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	/** A handler that throws is logged with its stack trace, and the others still run. */
	public void callEvent(Event event) {
		for(Handler handler : handlers) {
			if(handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch(ReflectiveOperationException e) {
					handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getDescription().getName(), e.getCause());
				}
			}
		}
	}
}
