// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file read by dotted paths. A path missing from the file is read from the defaults, and
 * with copyDefaults on, save writes the missing defaults into the file.
 */
public class FileConfiguration {

	private final Yaml yaml;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults = false;

	public FileConfiguration(File file, InputStream defaults) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		yaml = new Yaml(options);
		Map<String, Object> loaded = null;
		if(file.exists()) {
			try(Reader reader = new FileReader(file)) {
				loaded = yaml.load(reader);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		values = loaded != null ? loaded : new LinkedHashMap<String, Object>();
		this.defaults = defaults != null ? yaml.load(defaults) : new LinkedHashMap<String, Object>();
	}

	public Options options() {
		return new Options();
	}

	public class Options {

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** Empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) {
		if(copyDefaults) {
			copy(defaults, values);
		}
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)) {
			yaml.dump(values, writer);
		} catch(IOException e) {
			// A failing write throws the unchecked UncheckedIOException in this stub, unlike
			// Bukkit, whose save(File) declares a checked IOException.
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for(String key : path.split("\\.")) {
			if(!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for(Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = to.get(entry.getKey());
			if(value == null) {
				to.put(entry.getKey(), entry.getValue());
			} else if(value instanceof Map && entry.getValue() instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}
}
