package com.melnodex.video.m;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melnodex.video.DuoVideoLib;

public class MarketUtil {
    /**
     * Opens this app's page in the store app marketPkg; does nothing when that store is missing.
     */
    public static void open(Activity activity, String marketPkg) {
        // Needs DuoVideoLib.init first, or the id reads "null".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DuoVideoLib.PACKAGE_NAME));
        // Limited to that store; when it is missing the start throws and is caught below.
        intent.setPackage(marketPkg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
