// Stand-in for the analytics service: it logs each event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String id) {
        Log.i("MobclickAgent", id);
    }

    public static void onEvent(Context context, String id, String label) {
        Log.i("MobclickAgent", id + " " + label);
    }
}
