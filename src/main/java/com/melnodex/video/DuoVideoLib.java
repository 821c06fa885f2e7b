/*
 * Holds the running app's package name, version code and UMENG_CHANNEL meta-data in public static
 * fields, which App.onCreate fills through init.
 */
package com.melnodex.video;

import android.content.Context;
import android.content.pm.PackageManager;

public class DuoVideoLib {
    public static String PACKAGE_NAME;
    public static int VERSION_CODE;
    public static String UMENG_CHANNEL;

    /**
     * Reads the app's package name, versionCode and UMENG_CHANNEL meta-data.
     */
    public static void init(Context context) {
        PACKAGE_NAME = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            VERSION_CODE = pm.getPackageInfo(PACKAGE_NAME, 0).versionCode;
            UMENG_CHANNEL = pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException, the fields not yet set keep their defaults, 0 or null.
            e.printStackTrace();
        }
    }
}
