// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and creates its entry points.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** {@code config/} under the game directory (the working directory), created when asked for. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("config"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject points = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (points == null || !points.has(key)) continue;
                    for (JsonElement name : points.getAsJsonArray(key)) {
                        // In this stub each call creates new instances, and every entry must be a
                        // plain class name. Fabric Loader reuses one instance per entry and also
                        // accepts object entries with a value.
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not create entry points '" + key + "'", e);
        }
        return entrypoints;
    }
}
