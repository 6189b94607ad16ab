// Stand-in for the Bukkit 1.8.8 API's FileConfiguration: YAML settings on dotted paths, read and
// written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root;
    private final FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    /** Reads the YAML, or starts empty when there is none; a path not set here is read from the defaults. */
    public FileConfiguration(InputStream yaml, FileConfiguration defaults) {
        this.root = yaml == null ? new LinkedHashMap<>() : section(new Yaml().load(new InputStreamReader(yaml, StandardCharsets.UTF_8)));
        this.defaults = defaults;
    }

    /** Keys become text, as paths are, so that a faction id such as 12 is found under "12". */
    private static Map<String, Object> section(Object value) {
        Map<String, Object> section = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                section.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? section(entry.getValue()) : entry.getValue());
            }
        }
        return section;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** The value as text, a section included, or null when nothing is there. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /** Creates the sections on the path; a null value removes what is there, a whole section included. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(dumperOptions).dump(options.copyDefaults() && defaults != null ? merged(defaults.root, root) : root);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merged(Map<String, Object> defaults, Map<String, Object> values) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object fallback = merged.get(entry.getKey());
            merged.put(entry.getKey(), fallback instanceof Map && entry.getValue() instanceof Map
                    ? merged((Map<String, Object>) fallback, (Map<String, Object>) entry.getValue()) : entry.getValue());
        }
        return merged;
    }
}
