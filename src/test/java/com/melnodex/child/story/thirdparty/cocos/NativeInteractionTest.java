/*
 * Tests each static bridge method of NativeInteraction under Robolectric, with the stub ad,
 * analytics and engine classes in place of the libraries. setUp builds a resumed AppActivity so
 * that calls needing AppActivity.Instance or the banner find them. Effects are read back through
 * shadows: started intents, toasts, dialogs, inserts, broadcasts and the logs the stub classes
 * write, with idle run first so that posted main-looper tasks have finished.
 */
package com.melnodex.child.story.thirdparty.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.melnodex.video.DuoVideoLib;
import com.melnodex.video.c.Config;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.WebViewActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeInteractionTest {
    private Application app;
    private AppActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // App classes keep their static state from one test to the next.
    @After
    public void tearDown() {
        Config.PRAISE_ENABLE = Config.AD_ENABLE = Config.V_BANNER_CONF.enable = true;
        // After destroy, the next App.onCreate can init the loader again; a second init on a live
        // loader is ignored.
        ImageLoader.getInstance().destroy();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ShadowLog.LogItem> logs(String tag) {
        idle();
        return ShadowLog.getLogsForTag(tag);
    }

    @Test
    public void isAppInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(NativeInteraction.IsAppInstalled("com.other"));
        assertFalse(NativeInteraction.IsAppInstalled("com.none"));
        DuoVideoLib.UMENG_CHANNEL = "hht";
        // With the channel set to hht, even a missing package is expected to count as installed.
        assertTrue(NativeInteraction.IsAppInstalled("com.none"));
    }

    @Test
    public void openMarket() {
        NativeInteraction.OpenMarket("com.store");
        Intent intent = nextStarted();
        // The store page is for this app's own package, as read by DuoVideoLib.init, and the
        // intent is bound to the given store.
        assertEquals("market://details?id=com.melnodex.child.story", intent.getDataString());
        assertEquals("com.store", intent.getPackage());
        shadowOf(app).checkActivities(true);
        // With activity checks on, no app handles the intent, so the start throws inside
        // OpenMarket, which must return quietly.
        NativeInteraction.OpenMarket("com.none");
    }

    @Test
    public void praise() {
        shadowOf(app).checkActivities(true);
        NativeInteraction.Praise();
        // With no store app to handle the intent, Praise is expected to show a toast instead.
        assertEquals("未找到合适的应用商店", ShadowToast.getTextOfLatestToast());
        assertTrue(NativeInteraction.OpenPraise());
        Config.PRAISE_ENABLE = false;
        assertFalse(NativeInteraction.OpenPraise());
        Config.PRAISE_ENABLE = true;
        shadowOf(app).checkActivities(false);
        NativeInteraction.Praise();
        assertEquals("market://details?id=com.melnodex.child.story", nextStarted().getDataString());
        // After a successful Praise, OpenPraise is expected to give false even with PRAISE_ENABLE
        // on.
        assertFalse(NativeInteraction.OpenPraise());
    }

    // checkActivities fails a start of a screen that the manifest does not name.
    @Test
    public void screens() {
        shadowOf(app).checkActivities(true);
        NativeInteraction.PlayVideo();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("VideoListActivity"));
        NativeInteraction.PlayVideoById(7);
        // PlayVideoById is expected to pass its id in the int extra cid; 0 is the fallback when
        // the extra is missing.
        assertEquals(7, nextStarted().getIntExtra("cid", 0));
        NativeInteraction.startShortVideoActivity();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ShortVideoActivity"));
        NativeInteraction.startFeedbackActivity();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("FeedbackActivity"));

        NativeInteraction.starPolicyActivity();
        Intent intent = nextStarted();
        assertEquals("file:///android_asset/policy.html", intent.getStringExtra("url"));
        assertEquals("隐私政策", Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().getTitle());
        NativeInteraction.startAgreementActivity();
        assertEquals("file:///android_asset/agreement.html", nextStarted().getStringExtra("url"));
    }

    @Test
    public void umengEventAndSettings() {
        NativeInteraction.UmengEvent("open");
        NativeInteraction.UmengEvent("play", "p1");
        // The stub agent logs the id, or 'id label' for the two-argument form; get(1) is the
        // second event.
        assertEquals("play p1", logs("MobclickAgent").get(1).msg);
        assertTrue(NativeInteraction.adEnable());
        assertEquals(0, NativeInteraction.installType());
    }

    @Test
    public void alertDialog() {
        NativeInteraction.alertDialog("T", "M", "OK", "cb()");
        // The dialog is expected to be built on the main looper, so it exists only after idle.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("M", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(0, logs("Cocos2dxJsBridge").size());
        dialog.dismiss();
        // Dismissal is expected to hand the callback to the engine's GL thread; the stub bridge
        // prefixes the thread name.
        assertEquals("GLThread: cb()", logs("Cocos2dxJsBridge").get(0).msg);

        NativeInteraction.alertDialog("T", "M", "OK", "");
        idle();
        ShadowAlertDialog.getLatestDialog().dismiss();
        assertEquals(1, logs("Cocos2dxJsBridge").size());
    }

    @Test
    public void chgJsog() throws Exception {
        // 'skins|default|head' is expected to walk three keys and 'x:5|bad|' to set x to the text
        // '5', with 'bad' and the empty entry not failing the call; the edited copy gets a .out
        // suffix.
        assertEquals("spineboy.json.out", NativeInteraction.chgJsog("spineboy.json", "skins|default|head", "x:5|bad|"));
        NativeInteraction.chgJsog("spineboy.json", "skeleton", "width:9");
        File out = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "spineboy.json.out");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(out.toPath())));
        // Both calls' edits are expected in the same .out file, and keys not named, such as head's
        // y of 150, keep their original numbers.
        assertEquals("9", json.getJSONObject("skeleton").get("width"));
        JSONObject head = json.getJSONObject("skins").getJSONObject("default").getJSONObject("head");
        assertEquals("5", head.get("x"));
        assertEquals(150, head.get("y"));

        // A key path that is missing, or an empty one, is expected to give null.
        assertNull(NativeInteraction.chgJsog("spineboy.json", "skins|none", "x:1"));
        assertNull(NativeInteraction.chgJsog("spineboy.json", "", "x:1"));
    }

    @Test
    public void endGameAndIds() {
        assertEquals("5123001", NativeInteraction.getAdId());
        assertEquals(1, NativeInteraction.getVersionCode());
        NativeInteraction.endGame();
        assertTrue(activity.isFinishing());
        AppActivity.Instance = null;
        // With no game activity, endGame is expected to do nothing instead of throwing.
        NativeInteraction.endGame();
    }

    @Test
    public void network() {
        // Robolectric starts with a connected mobile network; with no active network, the type is
        // expected to be -1.
        assertEquals(ConnectivityManager.TYPE_MOBILE, NativeInteraction.getConnectedType());
        assertTrue(NativeInteraction.isNetworkConnected());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(-1, NativeInteraction.getConnectedType());
        assertFalse(NativeInteraction.isNetworkConnected());
    }

    @Test
    public void getImgLocalPath() throws Exception {
        String url = "assets://spineboy.json";
        // The first request is expected only to start the download into the loader's disk cache,
        // so it gives null.
        assertNull(NativeInteraction.getImgLocalPath(url));
        File cached = null;
        // Polls at most 100 times at 50 ms, about 5 seconds, until the cached file exists.
        for (int i = 0; i < 100 && (cached == null || !cached.exists()); i++) {
            Thread.sleep(50);
            cached = ImageLoader.getInstance().getDiskCache().get(url);
        }
        assertEquals(cached.getName(), NativeInteraction.getImgLocalPath(url));
    }

    @Test
    public void screenSize() {
        RuntimeEnvironment.setQualifiers("w1080dp-h2340dp-normal-mdpi");
        // Qualifiers apply to activities built after the change, so each size gets a new
        // AppActivity.
        Robolectric.buildActivity(AppActivity.class).setup();
        // At mdpi, 1 dp is 1 px, and the expected JSON gives the longer side, 2340, as the width.
        assertEquals("{\"width\":2340,\"height\":1080}", NativeInteraction.getScreenSize());
        // A 2340 by 1080 screen, a ratio of about 2.17, is expected to count as full screen, and
        // 2048 by 1536, about 1.33, not to.
        assertTrue(NativeInteraction.isFullScreenDevice());
        assertFalse(NativeInteraction.isPad());

        RuntimeEnvironment.setQualifiers("w2048dp-h1536dp-xlarge-mdpi");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(NativeInteraction.isFullScreenDevice());
        assertTrue(NativeInteraction.isPad());

        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-large-mdpi");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(NativeInteraction.isPad());
    }

    @Test
    public void saveToFileAndReadFile() {
        assertNull(NativeInteraction.readFile("a.txt"));
        NativeInteraction.saveToFile("a.txt", "第一页");
        assertEquals("第一页", NativeInteraction.readFile("a.txt"));
        NativeInteraction.saveToFile("a.txt", "2");
        // A second save is expected to replace the text, not add to it.
        assertEquals("2", NativeInteraction.readFile("a.txt"));
    }

    // Decoding a real image needs Robolectric's native graphics.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void saveImage() {
        NativeInteraction.saveImage("src/test/resources/photo.png");
        // The insert is expected to use the file's name as DISPLAY_NAME, and the scan broadcast to
        // carry its path as a file URI.
        assertEquals("photo.png", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("file://src/test/resources/photo.png", shadowOf(app).getBroadcastIntents().get(0).getDataString());
        NativeInteraction.saveImage("");
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void showADBanner() {
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        NativeInteraction.showADBanner(true, 0.5f, 0.25f);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Float arguments are expected to be parts of the screen: 0.5 of the width and 0.25 of the
        // height become the right and bottom margins.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 2, lp.rightMargin);
        assertEquals((int) (app.getResources().getDisplayMetrics().heightPixels * 0.25f), lp.bottomMargin);
        NativeInteraction.showADBanner(false, 10, 20);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(20, lp.bottomMargin);

        Config.V_BANNER_CONF.enable = false;
        NativeInteraction.showADBanner(true, 1, 2);
        Config.V_BANNER_CONF.enable = true;
        Config.AD_ENABLE = false;
        NativeInteraction.showADBanner(true, 0.1f, 0.1f);
        // With the banner config or ads turned off, a show request is expected to leave the banner
        // hidden.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void showInterAD() {
        NativeInteraction.showInterAD();
        // The stub ad shows at once and posts its close, so isInterShow stays true until the
        // looper runs.
        assertTrue(NativeInteraction.isInterShow);
        NativeInteraction.showInterAD();
        assertEquals(2, logs("TTAdNative").size());
        // The second call, made while an ad is on screen, is expected to log nothing new; logs
        // idles, which delivers the close.
        assertFalse(NativeInteraction.isInterShow);

        Config.AD_ENABLE = false;
        NativeInteraction.showInterAD();
        assertEquals(2, logs("TTAdNative").size());
    }

    @Test
    public void toast() {
        NativeInteraction.toast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }
}
