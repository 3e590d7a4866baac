// Stand-in for ShareSDK's WechatFavorite platform: its NAME and ShareParams.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";

    public static class ShareParams extends Platform.ShareParams {
    }
}
