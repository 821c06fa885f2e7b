package c.b.a.g;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.App;

public class Store {
    /**
     * Throws ActivityNotFoundException when no store app is there.
     */
    public static void openDetails(String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Started from the application context, not an activity, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
