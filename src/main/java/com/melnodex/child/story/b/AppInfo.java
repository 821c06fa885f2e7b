/*
 * Enum of known apps that pairs a package name with its ad id; parse scans every constant and
 * gives null for an unknown package.
 */
package com.melnodex.child.story.b;

/**
 * The apps, each with its package and ad id.
 */
public enum AppInfo {
    STORY("com.melnodex.child.story", "5123001");

    private final String packageName;
    private final String adId;

    AppInfo(String packageName, String adId) {
        this.packageName = packageName;
        this.adId = adId;
    }

    public static AppInfo parse(String packageName) {
        for (AppInfo app : values()) {
            // A null packageName argument just fails to match, giving null.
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
