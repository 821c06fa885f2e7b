package com.melnodex.child.story.b;

/**
 * The apps, each with its package and ad id.
 */
public enum b_2 {
    STORY("com.melnodex.child.story", "5123001");

    private final String packageName;
    private final String adId;

    b_2(String packageName, String adId) {
        this.packageName = packageName;
        this.adId = adId;
    }

    public static b_2 parse(String packageName) {
        for (b_2 app : values()) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    public String getAdId() {
        return adId;
    }
}
