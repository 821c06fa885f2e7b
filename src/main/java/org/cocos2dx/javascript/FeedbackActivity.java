package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * The feedback screen. Its form is not part of this code.
 */
public class FeedbackActivity extends Activity {
}
