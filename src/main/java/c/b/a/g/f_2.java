package c.b.a.g;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.App;

public class f_2 {
    /**
     * Opens the app store's page for pkg. Throws ActivityNotFoundException when no store handles it.
     */
    public static void a(String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
