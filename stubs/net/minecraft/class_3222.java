// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): records its chat lines and the payloads sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final List<String> chat = new ArrayList<>();
    public final List<class_8710> payloads = new ArrayList<>();
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name, class_243 pos) {
        super(name, world, pos);
        this.server = server;
    }

    public void method_43496(class_2561 message) {
        chat.add(message.getString());
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
