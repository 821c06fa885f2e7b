/*
 * Static entry points that the Cocos JavaScript layer calls to reach Android: opening screens,
 * showing banner and full-screen video ads, sending analytics events, querying device and network
 * state, reading and writing files, and patching a bundled JSON asset. Many methods reach the
 * running activity through AppActivity.Instance, and only endGame and showInterAD check it for
 * null. Dialog and toast work is posted to the UI thread, and a dialog's JS callback is run back
 * on the GL thread with evalString. Two static fields are shared between calls: the cached JSON
 * text used by chgJsog and the isInterShow flag guarding the interstitial ad.
 */
package com.melnodex.child.story.thirdparty.cocos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import c.b.a.d.FileUtil;
import c.b.a.d.PathUtil;
import c.b.a.g.AppUtil;
import c.b.a.g.Prefs;
import c.b.a.g.Store;
import c.b.a.g.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.melnodex.child.story.b.AppInfo;
import com.melnodex.child.story.b.Urls;
import com.melnodex.video.DuoVideoLib;
import com.melnodex.video.c.AdIds;
import com.melnodex.video.c.Config;
import com.melnodex.video.g.DirUtil;
import com.melnodex.video.m.MarketUtil;
import com.melnodex.video.ui.activity.ShortVideoActivity;
import com.melnodex.video.ui.activity.VideoListActivity;
import com.melnodex.video.ui.activity.VideoPlayActivity;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.cocos2dx.javascript.App;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.FeedbackActivity;
import org.cocos2dx.javascript.WebViewActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * 功能：cocos 与原生交互接口
 * <p>
 * 功能：用于给cocos js 交互的类
 */
@SuppressWarnings({"ResultOfMethodCallIgnored"})
public class NativeInteraction {
    // Holds the asset JSON text, read on the first chgJsog call and then replaced by the patched
    // JSON after each patch, so each patch builds on the earlier ones; once it is non-empty, the
    // assetPath given to later calls is not read.
    private static String SPINE_BOY = "";

    // Preload options for getImgLocalPath: images go only to the disk cache, so a later call can
    // find the file there, and none are kept in memory.
    private static DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(true).build();

    // The version code is appended to the key, so a build with a new version code reads a fresh,
    // unset flag and OpenPraise offers the prompt again.
    private static String KEY_PRAISED = "key_has_praised" + DuoVideoLib.VERSION_CODE;

    // Set by the ad's show callback and cleared by its close callback; showInterAD reads it so no
    // second interstitial is requested while one is on screen.
    public static boolean isInterShow = false;

    public static boolean IsAppInstalled(String pkgName) {
        // Also true for every package when the channel equals the "hht" literal.
        return AppUtil.isInstalled(AppActivity.Instance, pkgName) || "hht".equals(DuoVideoLib.UMENG_CHANNEL);
    }

    public static void OpenMarket(String marketPkg) {
        MarketUtil.open(AppActivity.Instance, marketPkg);
    }

    // True only when the praise feature is enabled and Praise has not yet succeeded under the
    // current KEY_PRAISED.
    public static boolean OpenPraise() {
        if (!Config.PRAISE_ENABLE) {
            return false;
        }
        return !Prefs.getBoolean(KEY_PRAISED, false);
    }

    public static void PlayVideo() {
        Intent intent = new Intent(AppActivity.Instance, VideoListActivity.class);
        // SINGLE_TOP reuses the list screen if it is already on top instead of stacking another
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppActivity.Instance.startActivity(intent);
    }

    public static void PlayVideoById(int vid) {
        Intent intent = new Intent(AppActivity.Instance, VideoPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The video id travels under the extra name "cid".
        intent.putExtra("cid", vid);
        AppActivity.Instance.startActivity(intent);
    }

    public static void Praise() {
        try {
            Store.openDetails(DuoVideoLib.PACKAGE_NAME);
            // The flag is written only after openDetails returns without throwing, so when no
            // store is found the prompt stays eligible and a toast is shown.
            Prefs.putBoolean(KEY_PRAISED, true);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("未找到合适的应用商店");
        }
    }

    public static void UmengEvent(String id, String lab) {
        MobclickAgent.onEvent(AppActivity.Instance, id, lab);
    }

    public static void UmengEvent(String id) {
        MobclickAgent.onEvent(AppActivity.Instance, id);
    }

    public static boolean adEnable() {
        return Config.AD_ENABLE;
    }

    public static void alertDialog(final String title, final String message, final String ok, final String callback) {
        // Posting to the main looper builds the dialog on the UI thread, whichever thread made
        // this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AppActivity.Instance).
                        setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(ok, null)
                        .show()
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The callback is JS source text; an empty one is skipped, and a
                                // non-empty one is evaluated on the GL thread, where the Cocos JS
                                // engine runs.
                                if (!TextUtils.isEmpty(callback))
                                    AppActivity.Instance.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString(callback);
                                        }
                                    });
                            }
                        });
            }
        });
    }

    // key is a "|"-separated path of nested object names and content holds "|"-separated
    // name:value pairs; for example key "skin|slot" with content "a:1|b:2" sets "a":"1" and
    // "b":"2" on obj["skin"]["slot"]. The result is written to spineboy.json.out in the image disk
    // cache directory. It returns null on empty key or content, an unread asset, a missing path or
    // a failed write.
    public static String chgJsog(String assetPath, String key, String content) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return null;
        }

        if (TextUtils.isEmpty(SPINE_BOY)) {
            StringBuilder sb = new StringBuilder();
            try {
                InputStream inputStream = App.getContext().getAssets().open(assetPath);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String str;
                while ((str = reader.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined with no newline between
                    // them, which JSON parsing does not need.
                    sb.append(str);
                }
                SPINE_BOY = sb.toString();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If the asset could not be read there is nothing to patch.
        if (TextUtils.isEmpty(SPINE_BOY))
            return null;

        JSONObject spineBoyObj;
        try {
            String[] vals = content.split("\\|");
            spineBoyObj = new JSONObject(SPINE_BOY);
            String[] ks = key.split("\\|");
            JSONObject temObj = spineBoyObj;
            for (String k : ks) {
                // getJSONObject throws when a segment is missing or not an object, and the outer
                // catch turns that into null.
                temObj = temObj.getJSONObject(k);
            }
            for(String item : vals){
                if(TextUtils.isEmpty(item)){
                    continue;
                }
                // Entries without a colon are skipped, and only the first two colon pieces are
                // used, so "a:b:c" sets a to "b".
                String[] split = item.split(":");
                if(split.length < 2)
                    continue;
                // Values are always stored as JSON strings: "w:10" becomes "w":"10", not a number.
                temObj.put(split[0], split[1]);
            }

            DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
            String path = PathUtil.join( diskCache.getDirectory().getAbsolutePath(), "spineboy.json.out");
            // The cache is updated before the write, so the patch stays in memory even when
            // writing fails.
            SPINE_BOY = spineBoyObj.toString();
            File file = new File(path);
            try {
                // createNewFile returns false for an existing file, but the stream that follows
                // truncates and overwrites it anyway.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try{
                    fos.write(SPINE_BOY.getBytes());
                }finally {
                    fos.close();
                }
            } catch (IOException e) {
                // A partly written file is removed before returning null.
                FileUtil.delete(path);
                return null;
            }

        } catch (Exception e) {
            return null;
        }
        // Only the file name comes back; the full path is the disk cache directory joined with it.
        return "spineboy.json.out";

    }

    public static void endGame() {
        // A call made when no activity instance is set does nothing.
        AppActivity activity = AppActivity.Instance;
        if (activity != null) {
            activity.endGame();
        }
    }


    public static String getAdId() {
        // The ad id comes from AppInfo parsed from the package name.
        return AppInfo.parse(DuoVideoLib.PACKAGE_NAME).getAdId();
    }


    // Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI or
    // TYPE_MOBILE, or -1 when none is active or it is not available.
    public static int getConnectedType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return networkInfo.getType();
        } else {
            return -1;
        }
    }

    // On a disk cache hit only the file's name is returned. On a miss an asynchronous load into
    // the disk cache starts with no listener and null is returned, so a later call for the same
    // url can hit.
    public static String getImgLocalPath(String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DiskCache diskCache = imageLoader.getDiskCache();
        if (diskCache != null) {
            File file = diskCache.get(url);
            if (file != null && file.exists()) {
                return file.getName();
            }
        }
        imageLoader.loadImage(url, mDefaultOptions, null);
        return null;
    }

    public static String getScreenSize() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        // getRealSize includes system bar areas, while getSize on older releases excludes them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(p);
        } else {
            display.getSize(p);
        }
        // Width is always the longer side: a portrait 1080x2340 screen reports
        // {"width":2340,"height":1080}.
        if (p.x >= p.y) {
            return "{\"width\":" + p.x + ",\"height\":" + p.y + "}";
        } else {
            return "{\"width\":" + p.y + ",\"height\":" + p.x + "}";
        }
    }

    public static int getVersionCode() {
        try {
            // Any failure, including a missing activity, yields 0.
            return AppActivity.Instance.getPackageManager().getPackageInfo(AppActivity.Instance.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 安装类型
     */
    public static int installType() {
        return Config.INSTALL_TYPE;
    }


    public static boolean isFullScreenDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager wm = (WindowManager) AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float min = Math.min(point.x, point.y);
            float max = Math.max(point.x, point.y);
            // Long side over short side: 1080x2160 gives 2.0 and counts as full screen, 1080x1920
            // gives about 1.78 and does not; below Lollipop the answer is always false.
            if (max / min >= 1.97f) {
                return true;
            }
        }
        return false;
    }

    // Unlike getConnectedType this reports only whether the active network is available, not its
    // type.
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }


    // Needs both a large or xlarge layout bucket and an aspect ratio under 1.5: 1536x2048 gives
    // 1.33 and counts as a pad, 1200x1920 gives 1.6 and does not.
    public static boolean isPad() {
        boolean isLarge = ((AppActivity.Instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        boolean isXLarge = ((AppActivity.Instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

        if (isLarge || isXLarge) {
            WindowManager wm = (WindowManager) AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(point);
                } else {
                    display.getSize(point);
                }
                float min = Math.min(point.x, point.y);
                float max = Math.max(point.x, point.y);
                //屏幕长宽比小于1.5才视为平板
                return max / min < 1.5;
            }
            return false;
        }
        return false;
    }

    /**
     * 读取应用目录下指定文件的内容
     */
    public static String readFile(String name) {
        // Uses the same directory and name joining as saveToFile, so a file saved there under a
        // name is read back with that name.
        String filePath = PathUtil.join(DirUtil.getDir(11), name);
        return FileUtil.read(filePath);
    }

    public static void requestPermission() {
    }

    public static void saveImage(String path) {
        if (TextUtils.isEmpty(path)) return;

        // The name is the text after the last slash; with no slash lastIndexOf is -1 and the whole
        // path is the name.
        String name = path.substring(path.lastIndexOf("/") + 1);
        try {
            // A FileNotFoundException is only logged; the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(App.getContext().getContentResolver(), path, name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

    }

    public static void saveToFile(String name, String content) {
        String path = PathUtil.join(DirUtil.getDir(11), name);
        // Any existing file is deleted first so the new content fully replaces it.
        if (FileUtil.exists(path)) {
            FileUtil.delete(path);
        }

        File file = new File(path);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try{
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                fos.write(content.getBytes());
            }finally {
                fos.close();
            }
        } catch (IOException e) {
            // On failure the partly written file is removed so none remains at the path.
            FileUtil.delete(path);
        }
    }

    // xr and yr are fractions of the screen size: 0.5 on a 1080 pixel wide screen gives 540. Both
    // the banner flag and the global ad flag must be on.
    public static void showADBanner(boolean show, float xr, float yr) {
        if (Config.V_BANNER_CONF.enable && Config.AD_ENABLE) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            AppActivity.Instance.showBanner(show, (int) (dm.widthPixels * xr), (int) (dm.heightPixels * yr));
        }
    }

    public static void showInterAD() {
        // Requests a new ad only when interstitials are enabled, an activity exists and none is
        // currently showing.
        if (Config.interEnable() && AppActivity.Instance != null && !isInterShow) {
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.Instance);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdIds.TT_INTER_ID)
                    .setExpressViewAcceptedSize(500f, 500f).setSupportDeepLink(true).setOrientation(2).build();

            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdShow() {
                    isInterShow = true;
                }

                @Override
                public void onAdClose() {
                    isInterShow = false;
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {
                }

            };

            TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The interaction listener is attached before showing, so onAdShow sets the
                    // flag.
                    ad.setFullScreenVideoAdInteractionListener(listener);
                    // The ad is shown as soon as it loads, without waiting for the cached
                    // callback.
                    ad.showFullScreenVideoAd(AppActivity.Instance, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    // The cached callback only reattaches the same listener and does not show the
                    // ad again.
                    ad.setFullScreenVideoAdInteractionListener(listener);
                }

                @Override
                public void onError(int code, String message) {

                }
            };

            ttAdNative.loadFullScreenVideoAd(adSlot, loadListener);

        }
    }

    public static void showADBanner(boolean show, int r, int b) {
        if (Config.V_BANNER_CONF.enable && Config.AD_ENABLE) {
            // This overload hands the values to showBanner unchanged, with no screen scaling.
            AppActivity.Instance.showBanner(show, r, b);
        }
    }

    public static void starPolicyActivity() {
        Intent intent = new Intent(AppActivity.Instance, WebViewActivity.class);
        intent.putExtra("url", Urls.policy(AppActivity.Instance));
        intent.putExtra("title", "隐私政策");
        AppActivity.Instance.startActivity(intent);
    }


    public static void startAgreementActivity() {
        Intent intent = new Intent(AppActivity.Instance, WebViewActivity.class);
        intent.putExtra("url", Urls.agreement(AppActivity.Instance));
        intent.putExtra("title", "用户协议");
        AppActivity.Instance.startActivity(intent);
    }

    public static void startFeedbackActivity() {
        // Started from the application context rather than an activity, which is why NEW_TASK is
        // added.
        Intent intent = new Intent(App.getContext(), FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    public static void startShortVideoActivity() {
        Intent intent = new Intent(AppActivity.Instance, ShortVideoActivity.class);
        AppActivity.Instance.startActivity(intent);
    }

    public static void toast(final String message) {
        // The toast is posted to the UI thread whichever thread calls this.
        AppActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(message);
            }
        });
    }

}
