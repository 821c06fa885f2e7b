package c.b.c.d;

public class d_2 {
    /**
     * Whether the string is null or empty.
     */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
