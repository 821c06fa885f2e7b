package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

// The game's view belongs to the Cocos2d-x engine; the banner is a placeholder for the ad's.
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in each onCreate and never cleared here; the newest activity wins.
     */
    public static AppActivity Instance;

    private View mBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        mBanner = new View(this);
        mBanner.setBackgroundColor(Color.GRAY);
        mBanner.setVisibility(View.GONE);
        float density = getResources().getDisplayMetrics().density;
        // 320×50 dp at the bottom right; at density 3 that is 960×150 px.
        addContentView(mBanner, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density),
                Gravity.RIGHT | Gravity.BOTTOM));
    }

    public void endGame() {
        finish();
    }

    /**
     * Shows or hides the banner, r px from the right edge and b px from the bottom edge.
     */
    public void showBanner(final boolean show, final int r, final int b) {
        // View changes must run on the UI thread; callers may be on another.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBanner.getLayoutParams();
                // Margins are pixels from the bottom right corner, as set by Gravity.
                lp.rightMargin = r;
                lp.bottomMargin = b;
                mBanner.setLayoutParams(lp);
                mBanner.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
