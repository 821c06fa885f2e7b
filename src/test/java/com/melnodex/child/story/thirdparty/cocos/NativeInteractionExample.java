/*
 * Replays a script of bridge calls against NativeInteraction under Robolectric and prints a
 * readable trace. Each non-blank line names a public static method and its arguments, and call
 * picks a fitting overload by reflection. After each call the loop lets queued work run, then
 * prints only what changed: started screens, broadcasts, a new toast, an open dialog (whose
 * positive button it presses), new INFO logs and the banner, game and ad state.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Does the engine's part: starts the app, then makes the calls in the file named by -Dcalls.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeInteractionExample {
    @Test
    public void run() throws Exception {
        // setup takes the activity to resumed, so onCreate has added the banner and set
        // AppActivity.Instance before the first call.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // getChildAt(0) relies on the banner being the first view that addContentView put in the
        // content frame.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        Toast toast = null;
        String app = "";
        int logs = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A call that ends in '&' is followed by the next one before the main looper's next turn.
            boolean pause = !line.trim().endsWith("&");
            // For example, 'showADBanner true 0.5 0.25 &' gives the name showADBanner, three
            // arguments and no pause.
            String[] words = line.replaceAll("&\\s*$", "").trim().split(" +");
            // A blank line, or one that is only '&', splits to one empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            String result = call(words[0], args);
            // Background work, such as an image download, goes on between the script's calls.
            if (pause) {
                // The sleep lets background threads finish; idle then runs tasks due on the main
                // looper, such as an ad's posted close.
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println(words[0] + "(" + String.join(", ", args) + ") -> " + result);

            // Only one intent is taken off the queue per call, so a second screen started by the
            // same call is reported after the next call.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("  started " + started.toUri(0));
                if (started.getComponent() != null) {
                    Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup().get();
                    System.out.println("  opened " + screen.getLocalClassName() + ": " + screen.getTitle());
                }
            }
            for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                System.out.println("  broadcast " + broadcast.toUri(0));
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            // The check compares by identity, so a new toast with the same text is still reported.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                        + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "], pressed");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // The click dismisses through a main-looper message, so idle is needed for the
                // dialog to close and its callback to run.
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (; logs < ShadowLog.getLogs().size(); logs++) {
                ShadowLog.LogItem item = ShadowLog.getLogs().get(logs);
                if (item.type == Log.INFO) {
                    System.out.println("  log " + item.tag + ": " + item.msg);
                }
            }
            String state = "banner " + (banner.isShown() ? "shown" : "hidden") + " at right " + place.rightMargin
                    + ", bottom " + place.bottomMargin + (activity.isFinishing() ? ", game finishing" : "")
                    + (NativeInteraction.isInterShow ? ", ad on screen" : "");
            if (!state.equals(app)) {
                app = state;
                System.out.println("  " + state);
            }
        }
    }

    // Takes the public static method of that name and argument count whose parameters the
    // arguments fit; a number with a '.' is a float.
    private static String call(String name, String[] args) throws Exception {
        for (Method method : NativeInteraction.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            try {
                for (int i = 0; i < args.length; i++) {
                    // '7' becomes an int, '0.5' a float, any text a boolean (only 'true', ignoring
                    // case, gives true) and '""' the empty string; any other text passes as it is.
                    values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                            : types[i] == float.class ? Float.valueOf(args[i].contains(".") ? args[i] : "-")
                            : types[i] == boolean.class ? Boolean.valueOf(args[i])
                            : args[i].equals("\"\"") ? "" : args[i];
                }
            } catch (NumberFormatException e) {
                // An integer given for a float is replaced by '-' and fails to parse, so '10' fits
                // only int parameters and the search moves on.
                continue;
            }
            Object result = method.invoke(null, values);
            return method.getReturnType() == void.class ? "void" : String.valueOf(result);
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }
}
