// Stand-in for the game's key mapping: keeps what the keyboard did to its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {

    public enum Category { MOVEMENT, MISC, MULTIPLAYER, GAMEPLAY, INVENTORY, CREATIVE }

    private final String name;
    private final int key;
    private final Category category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** The keyboard's part: marks the key held, and counts one click per press. */
    public void setDown(boolean down) {
        // Counts a click here; the game's setDown only sets the held state.
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    public boolean isDown() { return down; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() { return name; }

    public int getDefaultKey() { return key; }

    public Category getCategory() { return category; }
}
