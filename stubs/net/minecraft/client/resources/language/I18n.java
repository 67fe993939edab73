// Stand-in for Minecraft's I18n: the members Valvilor uses, plain behaviour (en_us.json files on the classpath).
package net.minecraft.client.resources.language;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

    public static boolean m_118936_(String key) { return lookup(key) != null; }

    /**
     * The minecraft file is searched, then the namespace named by the key's second dot segment,
     * whereas Minecraft searches one table merged from all loaded namespaces.
     */
    private static String lookup(String key) {
        String[] parts = key.split("\\.");
        String value = language("minecraft").get(key);
        return value != null || parts.length < 2 ? value : language(parts[1]).get(key);
    }

    private static Map<String, String> language(String namespace) {
        return BY_NAMESPACE.computeIfAbsent(namespace, ns -> {
            Map<String, String> entries = new HashMap<>();
            try (InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad language file for " + ns, e);
            }
            return entries;
        });
    }
}
