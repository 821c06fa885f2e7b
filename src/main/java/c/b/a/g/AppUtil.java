/*
 * Checks whether a package is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not.
 */
package c.b.a.g;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
