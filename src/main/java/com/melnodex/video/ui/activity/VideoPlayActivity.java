package com.melnodex.video.ui.activity;

import android.app.Activity;

/**
 * A screen of the video library, which is not part of this project.
 */
public class VideoPlayActivity extends Activity {
}
