package com.melnodex.child.story.b;

import android.content.Context;

public class d_2 {
    // The privacy policy's URL.
    public static String a(Context context) {
        return "file:///android_asset/policy.html";
    }

    // The user agreement's URL.
    public static String b(Context context) {
        return "file:///android_asset/agreement.html";
    }
}
