/*
 * Stand-in for the desugared JDK library's j$.util.Objects (Android's core-library desugaring
 * renames java.util.Objects to this name); forwards to java.util.Objects.
 */
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }
}
