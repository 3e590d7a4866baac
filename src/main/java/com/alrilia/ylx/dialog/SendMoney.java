/*
 * Full-width bottom sheet for sending a monetary tip with a message. A RadioGroup picks the
 * amount, an EditText holds the message, and the enter button checks both before building a
 * SendMoneyBean. The amount comes from the checked button's tag and is kept in a field between
 * events, so the enter handler sees whichever button was checked last. On success the bean goes to
 * the optional OnSendMoneyListener and the dialog is dismissed; on failure a toast is shown
 * through the hosting BaseActivity.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.SendMoneyBean;

public class SendMoney extends BaseDialog {

    private static final int DURATION = 200;

    private View mScoreLog;
    private View mScorePay;
    private View mScoreRule;
    private RadioGroup rgMoney;
    private String amount;
    private EditText editText;
    private OnSendMoneyListener sendMoneyListener;

    private View mEnter;
    private View title;

    public void setOnSendMoneyListener(OnSendMoneyListener sendMoneyListener){
        this.sendMoneyListener = sendMoneyListener;
    }

    public SendMoney(Context context) {
        super(context);
        // Together with the animation style, this anchors the dialog at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animDialogFromBottom);
    }

    @Override
    protected int getContentView() {
        return  R.layout.send_money ;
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
     * Every RadioButton in rgMoney needs a tag; the tag's toString becomes amount, and a button
     * without a tag throws here.
     */
    protected RadioGroup.OnCheckedChangeListener onRgMoneyCheckedChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
            amount = rb.getTag().toString();
            // Moves the cursor to the end of the current message text after each amount change.
            Selection.setSelection(editText.getText(), editText.getText().length());
        }
    };

    @Override
    public void initUI() {
        // Sets the send_money layout directly on the window before the lookups below, then widens
        // the window to the full display width.
        window.setContentView(R.layout.send_money);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp.width = windowManager.getDefaultDisplay().getWidth(); // 设置宽度
        // This assignment replaces all window flags with FLAG_DIM_BEHIND alone instead of adding
        // it to the existing flags.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        rgMoney = (RadioGroup) window.findViewById(R.id.rgMoney);
        rgMoney.setOnCheckedChangeListener(onRgMoneyCheckedChange);
        editText = (EditText) window.findViewById(R.id.editText);

        title =  window.findViewById(R.id.qc_tv_title);
        mEnter = window.findViewById(R.id.btn_enter);
        mEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amount is null only until a radio button is checked, and nothing here resets it.
                // Both toast branches cast context to BaseActivity, so the dialog must be created
                // with a BaseActivity context or this throws ClassCastException.
                if (amount == null) {
                    ((BaseActivity)context).showToast("请输入赞赏金额");
                } else if (TextUtils.isEmpty(editText.getText())) {
                    ((BaseActivity)context).showToast("请输入祝福语");
                } else {
                    SendMoneyBean sendMoneyBean = new SendMoneyBean();
                    sendMoneyBean.setContent(editText.getText().toString());
                    sendMoneyBean.setMoney(amount);
                    // The listener runs before dismiss, and the dialog closes even when no
                    // listener is registered.
                    if (sendMoneyListener != null) {
                        sendMoneyListener.onClick(sendMoneyBean);
                    }
                    dismiss();
                }
            }
        });
    }
    public interface OnSendMoneyListener{
        void onClick(SendMoneyBean sendMoneyBean);
    }

}
