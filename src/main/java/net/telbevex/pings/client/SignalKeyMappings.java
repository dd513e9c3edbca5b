/*
 * Holds the two keyboard mappings for pinging, both under one custom controls category and named
 * by translation keys. The client initializer registers them, and the tick and screen handlers
 * read presses from them.
 */
package net.telbevex.pings.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class SignalKeyMappings {
    private static final String CATEGORY = "key.categories.ams_pings";

    // Default key: V
    public static final class_304 PING_SELF = new class_304(
            "key.ams_pings.ping_self",
            class_3675.class_307.field_1668,
            86,
            CATEGORY
    );

    // Default key: B
    public static final class_304 PING_TARGET = new class_304(
            "key.ams_pings.ping_target",
            class_3675.class_307.field_1668,
            66,
            CATEGORY
    );

    private SignalKeyMappings() {
    }
}
