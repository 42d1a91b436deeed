// Stand-in for Minecraft: a text with an optional colour; translation keys resolve through the game's
// English language file on the classpath and fall back to the key itself.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final ChatFormatting style;

    private Component(String text, ChatFormatting style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key) {
        // Resolved once, at creation; Minecraft resolves translations when the text is shown.
        return new Component(language().getOrDefault(key, key), null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(this.text, style);
    }

    public String getString() {
        return this.text;
    }

    /** The colour of the style, or null when the text has none. */
    public ChatFormatting getStyle() {
        // Minecraft returns a Style, never null, rather than a colour.
        return this.style;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try (InputStream in = Component.class.getResourceAsStream("/assets/minecraft/lang/en_us.json")) {
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
