// Stand-in for Minecraft's Perspective (intermediary class_5498).
package net.minecraft;

public enum class_5498 {
    FIRST_PERSON,
    THIRD_PERSON_BACK;

    public boolean method_31034() {
        return this == FIRST_PERSON;
    }
}
