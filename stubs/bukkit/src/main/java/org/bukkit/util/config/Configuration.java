// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.util.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read by dotted paths. A getter with a default stores that default where the key is missing. */
public class Configuration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private String header;

	public Configuration(File file) {
		this.file = file;
	}

	/** A missing file is empty. The header is the file's leading # lines. */
	@SuppressWarnings("unchecked")
	public void load() {
		root = new LinkedHashMap<String, Object>();
		header = null;
		if (!file.exists()) {
			return;
		}
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			for (String line : text.split("\n")) {
				if (!line.startsWith("#")) {
					break;
				}
				header = header == null ? line : header + "\n" + line;
			}
			Object yml = new Yaml().load(text);
			if (yml instanceof Map) {
				root = (Map<String, Object>) yml;
			}
		} catch (IOException e) {
			// Bukkit's Configuration treats a file it cannot read as empty; this stub throws
			// UncheckedIOException instead.
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = (header == null ? "" : header + "\n") + new Yaml(options).dump(root);
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Bukkit's save() reports a write failure by returning false; this stub returns
			// nothing and throws.
			throw new UncheckedIOException(e);
		}
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public Object getProperty(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		return section == null ? null : section.get(keys[keys.length - 1]);
	}

	public void setProperty(String path, Object value) {
		String[] keys = path.split("\\.");
		section(keys, true).put(keys[keys.length - 1], value);
	}

	public void removeProperty(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		if (section != null) {
			section.remove(keys[keys.length - 1]);
		}
	}

	public String getString(String path) {
		Object value = getProperty(path);
		return value == null ? null : value.toString();
	}

	public String getString(String path, String def) {
		return get(path, def).toString();
	}

	public int getInt(String path, int def) {
		Object value = get(path, def);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** The keys of the section at path, or null where there is none. */
	@SuppressWarnings("unchecked")
	public List<String> getKeys(String path) {
		Object value = getProperty(path);
		return value instanceof Map ? new ArrayList<String>(((Map<String, Object>) value).keySet()) : null;
	}

	private Object get(String path, Object def) {
		Object value = getProperty(path);
		if (value == null) {
			setProperty(path, value = def);
		}
		return value;
	}

	/** The map that holds the last key of the path; with create, missing sections on the way are made. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create) {
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map) && create) {
				section.put(keys[i], child = new LinkedHashMap<String, Object>());
			}
			section = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return section;
	}
}
