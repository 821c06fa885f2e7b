/*
 * Holds the interstitial ad placement id as a string constant.
 */
package com.melnodex.video.c;

public class AdIds {
    public static final String TT_INTER_ID = "945123001";
}
