// Part of the su.nexmedia.engine library stand-in: a YAML file read by dotted paths, handed on to SnakeYAML.
package su.nexmedia.engine.config.api;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfig {
	
	private final Yaml                yaml;
	private final File                file;
	private final Map<String, Object> root;
	
	public YamlConfig(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		this.yaml = new Yaml(options);
		this.file = file;
		Map<String, Object> data = null;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				data = this.yaml.load(reader);
			}
			catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		this.root = data == null ? new LinkedHashMap<>() : data;
	}
	
	private Object get(String path) {
		Object node = this.root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}
	
	public String getString(String path) {
		return this.getString(path, null);
	}
	
	public String getString(String path, String def) {
		Object value = this.get(path);
		return value == null ? def : value.toString();
	}
	
	public boolean getBoolean(String path) {
		return this.getBoolean(path, false);
	}
	
	public boolean getBoolean(String path, boolean def) {
		Object value = this.get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
	
	public int getInt(String path) {
		return this.getInt(path, 0);
	}
	
	public int getInt(String path, int def) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}
	
	/** The entries of a list, or an empty set where there is none. */
	public Set<String> getStringSet(String path) {
		Set<String> set = new LinkedHashSet<>();
		Object value = this.get(path);
		if (value instanceof Collection) {
			((Collection<?>) value).forEach(item -> set.add(String.valueOf(item)));
		}
		return set;
	}
	
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = this.root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		node.put(keys[keys.length - 1], value);
	}
	
	/** Writes the key into the file when it is missing there. */
	public void addMissing(String path, Object value) {
		if (this.get(path) != null) return;
		this.set(path, value);
		this.save();
	}
	
	public void save() {
		this.file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(this.file.toPath(), StandardCharsets.UTF_8)) {
			this.yaml.dump(this.root, writer);
		}
		catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
