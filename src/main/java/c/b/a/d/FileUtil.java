/*
 * Small static file helpers over java.io: delete and exists wrap File, and read collects a whole
 * file's text in 4096-char chunks, giving null on any IOException.
 */
package c.b.a.d;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil {
    public static void delete(String path) {
        new File(path).delete();
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String read(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so read gives
            // null; the default charset decodes the text.
            FileReader reader = new FileReader(path);
            try {
                char[] buf = new char[4096];
                int n;
                while ((n = reader.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
        return sb.toString();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
