// Stand-in for Minecraft's Text and MutableText (intermediary class_2561): plain text; formatting is not rendered here.
package net.minecraft;

public class class_2561 {
    private final StringBuilder text;

    private class_2561(String text) {
        this.text = new StringBuilder(text);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
