/*
 * Shows a short toast from App's application context, which App.onCreate sets.
 */
package c.b.a.g;

import android.widget.Toast;

import org.cocos2dx.javascript.App;

public class ToastUtil {
    public static void show(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
