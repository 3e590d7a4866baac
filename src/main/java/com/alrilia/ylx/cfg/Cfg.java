package com.alrilia.ylx.cfg;

import android.text.TextUtils;

/**
 * App-wide settings.
 */
public class Cfg {

    /**
     * Screen size in pixels, set once by BaseApplication at start.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * Host that serves the image, voice and other files the server names by relative path.
     */
    private static final String IMAGE_URL = "http://api.service.example/";

    /**
     * Puts the file host in front of a relative path. Absolute URLs and empty paths pass through.
     */
    public static String GetImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return IMAGE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }
}
