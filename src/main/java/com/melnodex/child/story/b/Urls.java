package com.melnodex.child.story.b;

import android.content.Context;

public class Urls {
    /**
     * The context is unused; both pages are assets packed with the app.
     */
    public static String policy(Context context) {
        return "file:///android_asset/policy.html";
    }

    public static String agreement(Context context) {
        return "file:///android_asset/agreement.html";
    }
}
