// Stand-in for Bukkit's PluginManager: hands each event to the listeners' handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	
	private record Handler(Listener listener, Method method, EventHandler info) {}
	
	/** Kept in priority order, and within one priority in the order of registration. */
	private final List<Handler> handlers = new ArrayList<>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods count in this stub; Bukkit also finds non-public handlers declared
		// in the listener's class.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null && method.getParameterCount() == 1) handlers.add(new Handler(listener, method, info));
		}
		handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
	}
	
	public void unregisterEvents(Listener listener) {
		handlers.removeIf(handler -> handler.listener() == listener);
	}
	
	/** A handler gets the events of exactly its parameter's class, as with Bukkit's handler lists. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0] != event.getClass()) continue;
			if (handler.info().ignoreCancelled() && event.isCancelled()) continue;
			try {
				handler.method().invoke(handler.listener(), event);
			}
			catch (ReflectiveOperationException ex) {
				ex.printStackTrace();
			}
		}
	}
}
