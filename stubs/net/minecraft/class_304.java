// Stand-in for Minecraft's KeyBinding (intermediary class_304): queues presses of its key until wasPressed consumes them.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }

    /**
     * A key went down: queued when it is this binding's key.
     */
    public void press(int keyCode) {
        if (keyCode == code) {
            timesPressed++;
        }
    }
}
