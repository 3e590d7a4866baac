// Stand-in for the wq.photo MediaChose PickConfig: its Builder starts the photo picker for request code 10607, with the crop settings.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    /** The picked paths come back to the activity's onActivityResult under this code, in the "data" extra. */
    private static final int PICK_REQUEST_CODE = 10607;

    PickConfig(Activity activity, boolean needCrop, boolean squareCrop, UCrop.Options options) {
        Intent intent = new Intent(activity, MediaChoseActivity.class)
                .putExtra(MediaChoseActivity.EXTRA_CROP, needCrop)
                .putExtra(MediaChoseActivity.EXTRA_SQUARE, squareCrop);
        if (options != null) {
            intent.putExtra(MediaChoseActivity.EXTRA_OPTIONS, options.getOptionBundle());
        }
        activity.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /**
     * Only single picking is offered; the camera, colour and grid settings are accepted and not
     * used by this stand-in.
     */
    public static class Builder {
        private final Activity activity;
        private boolean needCrop;
        private boolean squareCrop;
        private UCrop.Options options;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder maxPickSize(int maxPickSize) {
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            this.options = options;
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            this.squareCrop = squareCrop;
            return this;
        }

        public Builder pickMode(int pickMode) {
            return this;
        }

        public PickConfig build() {
            return new PickConfig(activity, needCrop, squareCrop, options);
        }
    }
}
