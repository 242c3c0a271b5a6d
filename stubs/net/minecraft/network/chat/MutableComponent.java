// Minecraft stand-in: keys are looked up in the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.neoforged.fml.ModList;

public record MutableComponent(String key, Object[] args) implements Component {
    private static Map<String, String> language;

    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray();
        // Uses String.format and only the mods' en_us.json files, read once, while Minecraft
        // accepts only %s-style arguments and loads its own language files too.
        return String.format(language().getOrDefault(key, key), shown);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String modId : ModList.get().mods()) {
                InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
                if (in != null) language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        return language;
    }
}
