package common.util.enums;

/**
 * Enum values kept as ints: 0 is none, and a value is its constant's ordinal plus one.
 */
public class EnumValues {

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("no enum value");
        }
        return value - 1;
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
