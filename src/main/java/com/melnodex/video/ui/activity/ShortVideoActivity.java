package com.melnodex.video.ui.activity;

import android.app.Activity;

/**
 * A screen of the video library, which is not part of this project.
 */
public class ShortVideoActivity extends Activity {
}
