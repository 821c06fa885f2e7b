/*
 * Mutable public static ad and praise switches read at run time; interEnable simply follows
 * AD_ENABLE.
 */
package com.melnodex.video.c;

public class Config {
    public static boolean PRAISE_ENABLE = true;
    public static boolean AD_ENABLE = true;
    public static int INSTALL_TYPE = 0;
    public static BannerConf V_BANNER_CONF = new BannerConf();

    public static class BannerConf {
        public boolean enable = true;
    }

    public static boolean interEnable() {
        return AD_ENABLE;
    }
}
