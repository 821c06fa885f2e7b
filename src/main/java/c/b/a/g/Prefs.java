/*
 * Reads and writes booleans in the default SharedPreferences, reached through App's static
 * context, so App.onCreate must have run first.
 */
package c.b.a.g;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.javascript.App;

public class Prefs {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply saves asynchronously, but reads see the new value at once.
        prefs().edit().putBoolean(key, value).apply();
    }
}
