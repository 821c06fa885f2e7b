/*
 * Joins a folder and a name with the platform's separator through java.io.File.
 */
package c.b.a.d;

import java.io.File;

public class PathUtil {
    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
