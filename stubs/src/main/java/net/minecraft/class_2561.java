// Stand-in for Minecraft's Text (class_2561): a literal string or a translation key read from the lang files.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    /** Adds the entries of one assets/NAMESPACE/lang/en_us.json file. */
    public static void loadLanguage(InputStream in) {
        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
    }

    /**
     * Gives plain text only; Minecraft's Text also carries styles, siblings and translation
     * arguments.
     */
    public String getString() {
        return translatable ? TRANSLATIONS.getOrDefault(text, text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
