package com.melnodex.video.c;

/**
 * The app's switches.
 */
public class b_2 {
    public static boolean PRAISE_ENABLE = true;
    public static boolean AD_ENABLE = true;
    public static int INSTALL_TYPE = 0;
    public static BannerConf V_BANNER_CONF = new BannerConf();

    public static class BannerConf {
        // Whether the banner is on.
        public boolean f = true;
    }

    /**
     * Whether an interstitial may show.
     */
    public static boolean e() {
        return AD_ENABLE;
    }
}
