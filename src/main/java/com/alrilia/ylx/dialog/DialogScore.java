/*
 * Slides up a choice of four amounts, with one selected at a time, and reports the selected amount
 * when the buy button is pressed. initUI finds the four views, preselects the first and gives each
 * one a click listener that moves the selection. The buy button maps the selected position to an
 * amount string through getMoney and hands it to the listener.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;

public class DialogScore extends BaseDialog
{
    private Button mBuy;
    private View[] scoreViews = null;
    private OnMoneySelectListener listener;
    private int tag = -1;
    public DialogScore(Context context)
    {
        super(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animDialogFromBottom);
    }

    @Override
    protected void initUI()
    {
        mBuy = (Button)window.findViewById(R.id.enter_buy);
        scoreViews = new View[4];
        scoreViews[0] = window.findViewById(R.id.score_0);
        scoreViews[1] = window.findViewById(R.id.score_1);
        scoreViews[2] = window.findViewById(R.id.score_2);
        scoreViews[3] = window.findViewById(R.id.score_3);

        // The first option starts selected, so the buy button always finds a selection.
        scoreViews[0].setSelected(true);
        scoreViews[1].setSelected(false);
        scoreViews[2].setSelected(false);
        scoreViews[3].setSelected(false);

        for (int i = 0 ; i < scoreViews.length ; i ++)
        {
            final int index = i;
            scoreViews[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Clearing all views before selecting the clicked one keeps exactly one option
                    // selected.
                    for (int i = 0 ; i < scoreViews.length; i++)
                    {
                        scoreViews[i].setSelected(false);
                    }
                    scoreViews[index].setSelected(true);
                }
            });
        }
        mBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a listener the click does nothing and the dialog stays open.
                if (listener != null)
                {
                    for (int i = 0 ; i < scoreViews.length; i++)
                    {
                        // The first selected view decides the amount; for example, the third view,
                        // index 2, sends "50".
                        if (scoreViews[i].isSelected())
                        {
                            listener.onEnterBuy(getMoney(i));
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView()
    {
        return R.layout.score_dh_layout;
    }

    @Override
    protected boolean isFullWidth()
    {
        return true;
    }

    @Override
    protected boolean isFullHeight()
    {
        return true;
    }

    private String getMoney(int index)
    {
        // Positions 0 to 3 give 10, 30, 50 and 100; any other index gives null.
        return index == 0 ?"10":index == 1?"30":index == 2?"50":index==3?"100":null;
    }

    public void setOnMoneySelectListener(OnMoneySelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Receives the chosen amount as a string; the dialog does not close itself on buy.
     */
    public interface OnMoneySelectListener
    {
        void onEnterBuy(String money);
    }
}
