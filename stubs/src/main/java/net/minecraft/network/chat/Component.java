// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

/** Ein Text; toString() übersetzt ihn mit den en_us.json-Dateien auf dem Klassenpfad. */
public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String text;
    private final Object[] args;
    private final boolean translate;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    /** Die Konsole zeigt keine Farben, daher bleibt der Text wie er ist. */
    public Component withStyle(ChatFormatting... formats) {
        return this;
    }

    /**
     * Unlike the game, whose toString prints the component's structure, this returns the finished
     * text. A key is looked up only in the language files of the namespace named by its second
     * dot-separated part, and String.format fills in the arguments.
     */
    @Override
    public String toString() {
        if (!translate) {
            return text;
        }
        // Schlüssel wie message.saroslogsaver.x: der zweite Teil ist der Namensraum
        String[] parts = text.split("\\.");
        String pattern = parts.length > 1 ? language(parts[1]).getOrDefault(text, text) : text;
        return String.format(pattern, args);
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            Map<String, String> entries = new HashMap<>();
            try {
                Enumeration<URL> files = Thread.currentThread().getContextClassLoader()
                        .getResources("assets/" + ns + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return entries;
        });
    }
}
