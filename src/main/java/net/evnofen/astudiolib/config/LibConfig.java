package net.evnofen.astudiolib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Per-mod JSON config loader/saver.
 *
 * <p>Config files live in {@code <gameDir>/config/<modId>.json}.<br>
 * Example lib agnostic configuration usage:
 * <pre>{@code
 * // Saving
 * LibConfig.write("irisbar", new IrisBarConfig(false, Color.BLUE));
 *
 * // Loading
 * var cfg = LibConfig.read("irisbar", IrisBarConfig.class);
 * if (cfg != null) { ... }
 * }</pre>
 *
 * <p>{@link #read} returns {@code null} if the file does not yet exist, so callers
 * can fall back to their in-code defaults with a simple null-check.
 */
public final class LibConfig {

    /**
     * Pretty printing keeps the saved files readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private LibConfig() {}

    /**
     * Serialise {@code data} to {@code <configDir>/<modId>.json}, overwriting any existing file.
     *
     * @param modId  the mod's id (used as the filename)
     * @param data   object to serialise
     * @param <T>    config type
     */
    public static <T> void write(String modId, T data) {
        // The modId is used as the file name as given. The whole file is replaced. An IOException
        // is only printed, so the caller gets no signal that saving failed.
        File file = FabricLoader.getInstance().getConfigDir().resolve(modId + ".json").toFile();
        try (Writer w = new FileWriter(file)) {
            GSON.toJson(data, w);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deserialise {@code <configDir>/<modId>.json} into an instance of {@code clazz}.
     *
     * @param modId  the mod's id (used as the filename)
     * @param clazz  target class
     * @param <T>    config type
     * @return the loaded config, or {@code null} if the file does not exist or is unreadable
     */
    public static <T> T read(String modId, Class<T> clazz) {
        File file = FabricLoader.getInstance().getConfigDir().resolve(modId + ".json").toFile();
        // A missing file and an unreadable file both give null, so callers cannot tell the two
        // apart.
        if (!file.exists()) return null;
        try (Reader r = new FileReader(file)) {
            return GSON.fromJson(r, clazz);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
