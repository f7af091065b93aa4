package net.selreren.api.util.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a meta file that every mod may ship under the same resource name. A line "[NAME]" starts
 * the section NAME; each following line is one entry of it. Blank lines and lines starting with
 * '#' are skipped, as are entries before the first section. The sections of every copy on the
 * class path are merged, in class path order.
 */
public final class MetaFileParser {
    private MetaFileParser() {
    }

    public static Map<String, List<String>> parse(String resource) {
        Map<String, List<String>> sections = new LinkedHashMap<>();
        try {
            Enumeration<URL> urls = MetaFileParser.class.getClassLoader().getResources(resource);
            while (urls.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    List<String> current = null;
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        if (line.startsWith("[") && line.endsWith("]")) {
                            String name = line.substring(1, line.length() - 1).trim();
                            current = sections.computeIfAbsent(name, k -> new ArrayList<>());
                        } else if (current != null) {
                            current.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + resource, e);
        }
        return sections;
    }
}
