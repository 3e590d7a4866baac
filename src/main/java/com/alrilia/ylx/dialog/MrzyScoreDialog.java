/*
 * Full-screen, fading score dialog that shows a title, a summary, a remote background image, two
 * description lines, an added credit value and a total credit value. Callers fill its content
 * through setContent and setBtnOK, which only store strings. initUI then binds the views with
 * ButterKnife and copies the stored values into them, so the setters must run before initUI.
 * Either button dismisses the dialog, notifies the optional OnClickListener and opens
 * MainActivity.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MrzyScoreDialog extends BaseDialog {

    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.iv_background_image)
    ImageView ivBackgroundImage;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tvDes1)
    TextView tvDes1;
    @BindView(R.id.tvAddCredit)
    TextView tvAddCredit;
    @BindView(R.id.tvDes2)
    TextView tvDes2;
    @BindView(R.id.tvTotalCredit)
    TextView tvTotalCredit;
    @BindView(R.id.tv_share)
    CustomTypefaceTextView btnOK;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Optional; when it is null, both buttons still dismiss the dialog and open MainActivity.
     */
    private OnClickListener clickListener;
    private String title;
    private String des1;
    private String des2;
    private String alert;
    private String btnOKText;
    private String score;
    private String totalScore;
    private DisplayImageOptions options;
    private String zyImagesURL;
    private String zySubject;
    private String zySummary;

    @Override
    protected void initUI() {
        ButterKnife.bind(this, window.findViewById(R.id.root));
        // Rounded-image options, used for the background image load below.
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);

        // Concatenating with an empty string turns null into the text "null", so an unset des1,
        // des2, score or totalScore appears as the word null.
        tvDes1.setText(des1 + "");
        tvDes2.setText(des2 + "");
        tvAddCredit.setText(score + "");
        tvTotalCredit.setText(totalScore + "");
        tvSummary.setText(zySummary);
        tvTitle.setText(zySubject);
        // The stored URL is passed through Cfg.GetImageUrl first. ImageLoader loads the image
        // asynchronously and fills ivBackgroundImage when it arrives.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(zyImagesURL), ivBackgroundImage, options);

        // A null or empty label leaves the button text from the layout in place.
        if (!TextUtils.isEmpty(btnOKText))
            btnOK.setText(btnOKText);

    }

    @OnClick({R.id.close, R.id.tv_share})
    public void onClick(View v) {
        // Both cases follow the same order: dismiss first, then the listener callback if one is
        // set, then start MainActivity. MainActivity is started whether or not a listener exists.
        switch (v.getId()) {
            case R.id.close:
                if (clickListener == null) {
                    dismiss();
                    context.startActivity(new Intent(context, MainActivity.class));
                } else {
                    dismiss();
                    clickListener.onClose();
                    context.startActivity(new Intent(context, MainActivity.class));
                }
                break;

            case R.id.tv_share:
                if (clickListener == null) {
                    dismiss();
                    context.startActivity(new Intent(context, MainActivity.class));
                } else {
                    dismiss();
                    clickListener.onOk();
                    context.startActivity(new Intent(context, MainActivity.class));
                }
                break;
            default:
                break;
        }
    }

    public void setOnClick(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MrzyScoreDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_credit_alert;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    /**
     * Stores the description and credit values that initUI displays; calling it after initUI does
     * not update the views.
     */
    public void setContent(String title, String des1, String des2, String alert, String score, String totalScore) {
        this.title = title;
        this.des1 = des1;
        this.des2 = des2;
        this.alert = alert;
        this.score = score;
        this.totalScore = totalScore;
    }

    /**
     * Overload for the heading, summary and image URL; like the other overload, it only stores
     * values for initUI to read.
     */
    public void setContent(String zySubject, String zySummary, String zyImagesURL) {
        this.zySubject = zySubject;
        this.zySummary = zySummary;
        this.zyImagesURL = zyImagesURL;
    }

    /**
     * Stores the label; initUI applies it only when it is non-empty.
     */
    public void setBtnOK(String btnOK) {
        this.btnOKText = btnOK;
    }

    public interface OnClickListener {
        void onOk();

        void onClose();
    }
}
