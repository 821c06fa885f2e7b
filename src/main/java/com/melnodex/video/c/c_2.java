package com.melnodex.video.c;

public class c_2 {
    // The interstitial's ad code id.
    public static final String TT_INTER_ID = "945123001";
}
