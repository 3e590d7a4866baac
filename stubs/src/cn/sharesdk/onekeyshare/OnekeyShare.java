// Stand-in for ShareSDK's OnekeyShare: a plain list of platforms (plus the customer item); a tapped platform shares.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Every content setter and disableSSOWhenAuthorize ignore their arguments, so a tapped platform
 * shares empty ShareParams; unlike the real OnekeyShare grid, the list is fixed to these five
 * platforms whatever is configured.
 */
public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME};
    private static final String[] LABELS = {"微信", "微信朋友圈", "新浪微博", "QQ", "QQ空间"};

    private PlatformActionListener callback;
    private String customerLabel;
    private View.OnClickListener customerListener;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * The logo bitmap is dropped; only the label is listed.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLabel = label;
        customerListener = listener;
    }

    public void show(Context context) {
        String[] items = LABELS;
        if (customerLabel != null) {
            items = new String[LABELS.length + 1];
            System.arraycopy(LABELS, 0, items, 0, LABELS.length);
            items[LABELS.length] = customerLabel;
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == LABELS.length) {
                            customerListener.onClick(null);
                            return;
                        }
                        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                        platform.setPlatformActionListener(callback);
                        platform.share(new Platform.ShareParams());
                    }
                })
                .show();
    }
}
