/*
 * Application entry point that keeps the application context in a static field and sets up the
 * image loader and DuoVideoLib once per process.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.melnodex.video.DuoVideoLib;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getContext gives null.
        sContext = getApplicationContext();
        // getImgLocalPath and chgJsog use the image loader's disk cache.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DuoVideoLib.init(this);
    }
}
