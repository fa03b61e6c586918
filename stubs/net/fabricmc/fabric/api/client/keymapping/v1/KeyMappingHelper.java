// Stand-in for Fabric API's key mapping registry.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

    private KeyMappingHelper() {}

    private static final Map<String, KeyMapping> mappings = new LinkedHashMap<>();

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        mappings.put(mapping.getName(), mapping);
        return mapping;
    }

    /** The registered mapping of that name, or null. */
    public static KeyMapping find(String name) {
        return mappings.get(name);
    }
}
