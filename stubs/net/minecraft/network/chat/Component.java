// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Component: chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /**
     * The text is the key itself; Minecraft translates it in getString.
     */
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
