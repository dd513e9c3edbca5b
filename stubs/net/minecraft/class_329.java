// Stand-in for Minecraft's InGameHud (intermediary class_329): records the overlay messages as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    public final List<String> overlayMessages = new ArrayList<>();

    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessages.add(message.getString());
    }
}
