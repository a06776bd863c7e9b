// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads plug-ins from jars or class folders, enables and disables them, and hands events to their listeners. */
public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Registration> registrations = new ArrayList<Registration>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads each plug-in, all in one class loader so that they see each other's classes, then enables each. */
	public void load(File... files) throws IOException, ReflectiveOperationException {
		URL[] urls = new URL[files.length];
		for (int i = 0; i < files.length; i++) {
			urls[i] = files[i].toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (URL url : urls) {
			try (URLClassLoader own = new URLClassLoader(new URL[] { url }, null);
					InputStream in = own.getResourceAsStream("plugin.yml")) {
				PluginDescriptionFile description = new PluginDescriptionFile(in);
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
				plugin.initialize(server, description);
				plugins.add(plugin);
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	/** Disables every plug-in: its tasks stop and its listeners are dropped. */
	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			server.getScheduler().cancelTasks(plugin);
		}
		plugins.clear();
		registrations.clear();
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		registrations.add(new Registration(type, listener, priority));
	}

	/**
	 * Hands the event to the listeners of its type, in priority order. A FooBarEvent is of type FOO_BAR and goes to
	 * the listener method onFooBar.
	 */
	public <T extends Event> T callEvent(T event) {
		String name = event.getClass().getSimpleName().replaceAll("Event$", "");
		Event.Type type = Event.Type.valueOf(name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
		for (Event.Priority priority : Event.Priority.values()) {
			for (Registration registration : new ArrayList<Registration>(registrations)) {
				if (registration.type == type && registration.priority == priority) {
					try {
						Method method = registration.listener.getClass().getMethod("on" + name, event.getClass());
						method.setAccessible(true);
						method.invoke(registration.listener, event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		return event;
	}

	private static class Registration {
		final Event.Type type;
		final Listener listener;
		final Event.Priority priority;

		Registration(Event.Type type, Listener listener, Event.Priority priority) {
			this.type = type;
			this.listener = listener;
			this.priority = priority;
		}
	}
}
