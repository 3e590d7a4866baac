// Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK): platforms that share and sign in at once.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
