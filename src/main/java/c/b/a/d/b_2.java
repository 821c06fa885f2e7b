package c.b.a.d;

import java.io.File;

public class b_2 {
    /**
     * The path of the file name inside dir.
     */
    public static String a(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
