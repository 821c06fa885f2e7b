package com.melnodex.video.g;

import java.io.File;

import org.cocos2dx.javascript.App;

public class DirUtil {
    /**
     * The app's own folder for the given kind of file, made when it is missing.
     */
    public static String getDir(int type) {
        File dir = new File(App.getContext().getFilesDir(), String.valueOf(type));
        // An existing folder is left as is; the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
