/*
 * Small, fading status dialog that cannot be cancelled by the back button or by touching outside
 * it. It shows a status text, a left icon and a right level image. Callers switch between two
 * states with setCancel and setResume, step the right image through seven resources with
 * setRightImage, and tint the status background with setStatusColor. All of these need initUI to
 * have found the views first.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class RecordingDialog extends BaseDialog {

    private CustomTypefaceTextView status ;
    private ImageView rightImage ;
    /**
     * The index equals the level, so level 0 picks the first resource and level 6 picks the last.
     */
    private int [] images ={R.mipmap.toast_vol_,R.mipmap.toast_vol_2,R.mipmap.toast_vol_3,R.mipmap.toast_vol_42x,
            R.mipmap.toast_vol_52x,R.mipmap.toast_vol_62x,R.mipmap.toast_vol_72x};
    private ImageView leftImage;

    public RecordingDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogAlpha);
        // With both set, the dialog closes only when code calls dismiss, not through user
        // gestures.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initUI() {
        status = (CustomTypefaceTextView) window.findViewById(R.id.status);
        rightImage = (ImageView) window.findViewById(R.id.rightImage);
        leftImage = (ImageView) window.findViewById(R.id.leftImage);
    }

    /**
     * Levels above 6 leave the image unchanged; a negative level reaches the array and throws.
     */
    public void setRightImage(int level){
        if(level<=(images.length-1))
            rightImage.setImageResource(images[level]);
    }

    public void setCancel(){
        // GONE frees the right image's space as well as hiding it; setResume makes it visible
        // again.
        rightImage.setVisibility(View.GONE);
        leftImage.setImageResource(R.mipmap.toast_cancelsend);
    }

    public void setResume(){
        rightImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.toast_microphone);
    }

    public void setStatus(String text){
        // Appending an empty string turns null into the text "null".
        status.setText(text+"");
    }

    public void setStatusColor(boolean isCancel){
        if(isCancel) {
            // Red at alpha 34 out of 255, about 13 percent opacity, behind the status text.
            status.setBackgroundColor(Color.argb(34, 255, 0, 0));
        }else{
            status.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.recording_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected boolean isFullHeight() {
        return false;
    }
}
