// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item name and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("Air", 0);
    /** The count as a varint, 0 for an empty stack, then the item. */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56438(
            (stack, buf) -> {
                buf.method_10804(stack.method_7947());
                if (!stack.method_7960()) {
                    buf.method_10814(stack.name);
                }
            },
            buf -> {
                int count = buf.method_10816();
                return count <= 0 ? field_8037 : new class_1799(buf.method_19772(), count);
            }
    );

    private final String name;
    private final int count;

    public class_1799(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(name, count);
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }
}
