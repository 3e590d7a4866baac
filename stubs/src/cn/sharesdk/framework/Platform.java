// Stand-in for ShareSDK's Platform: share(), authorize() and showUser() succeed at once, reported on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * onError and onCancel are never called, and the result map is always empty, whereas the real
 * showUser fills it with the profile fields.
 */
public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    /** Signs in as a made-up account named after the platform, e.g. "QQ_user" / "QQ用户". */
    public void authorize() {
        db.fill(name + "_user", name + "用户", "http://" + name.toLowerCase() + ".example/icon.png");
        complete(ACTION_AUTHORIZING);
    }

    /** Reports the signed-in account's profile, signing in first as authorize() does when nobody is signed in. */
    public void showUser(String account) {
        if (db.getUserId() == null) {
            db.fill(name + "_user", name + "用户", "http://" + name.toLowerCase() + ".example/icon.png");
        }
        complete(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
        db.fill(null, null, null);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        });
    }

    /**
     * Every setter here discards its value, so no share content is kept or checked.
     */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setComment(String comment) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }
    }
}
