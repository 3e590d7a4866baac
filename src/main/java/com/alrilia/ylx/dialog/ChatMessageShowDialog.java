/*
 * Shows one chat message's text in a full-screen dialog with a fade window animation. A copy
 * button puts the filtered text on the clipboard, and tapping the text closes the dialog. initUI
 * reads the message stored by setText.
 */
package com.alrilia.ylx.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.utils.FiltrationUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ChatMessageShowDialog extends BaseDialog {
    private String message;//信息

    private ClipboardManager clipboard;

    public ChatMessageShowDialog(Context c) {
        super(c);
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected void initUI() {
        CustomTypefaceTextView tv = (CustomTypefaceTextView)window.findViewById(R.id.chat_txt);
        CustomTypefaceTextView copy = (CustomTypefaceTextView)window.findViewById(R.id.chat_dialog_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is looked up on the first copy and reused after that.
                if (clipboard==null){
                    clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // String.valueOf turns a null message into the text "null", so
                // FiltrationUtils.replaceAll never receives null here; the same applies to the
                // displayed text below.
                ClipData clip = ClipData.newPlainText("COPY", FiltrationUtils.replaceAll(String.valueOf(message)));
                clipboard.setPrimaryClip(clip);
                String tip = "已复制到剪切板";
                // Inside a BaseActivity, the app's own toast is used; any other context gets a
                // plain short Toast.
                if(context instanceof BaseActivity) {((BaseActivity) context).showToast(tip);
                } else {
                    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv.setText(FiltrationUtils.replaceAll(String.valueOf(message)));
        tv.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
            dismiss();
        }});
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setText(String message) {
        this.message = message;
    }

    @Override
    protected int getContentView() {
        return R.layout.chat_message_txt;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }
}
