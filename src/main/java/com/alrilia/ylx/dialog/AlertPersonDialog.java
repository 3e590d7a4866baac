/*
 * Shows a dialog that lists masters in a RecyclerView so the user can pick some to @-mention,
 * capping new picks at maxSize minus those already chosen. Callers pass the full list and current
 * picks through setData, and may also set a title, a cap and a limit message; initUI builds the
 * adapter from these fields. The confirm button gathers the positions the adapter marked true. If
 * at least one was picked, it dismisses the dialog and passes the matching beans and a text buffer
 * to the OnPersonSelect listener.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.AiteMasterAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.view.CustomTypefaceTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlertPersonDialog extends BaseDialog {
    private OnPersonSelect personSelectListener;
    /**
     * mList is the full choice list, and its positions match the adapter's selection map.
     * alertPerson holds masters picked earlier and only lowers the remaining count.
     */
    private List<AlertPersonBean.MasterBean> mList,alertPerson;
    private CustomTypefaceTextView textView;
    private int maxSize=3;
    private String title,alert;

    public AlertPersonDialog(Context c) {
        super(c);
    }

    @Override
    protected void initUI() {
        textView = (CustomTypefaceTextView) window.findViewById(R.id.alert_size);
        if ( alertPerson!=null && alertPerson.size()>0) {
            // With the default cap of 3 and two earlier picks, the header says that 1 more may be
            // chosen.
            textView.setText("请选择想要@的大师（还可以选择"+(maxSize-alertPerson.size())+"个）");
        }
        // A non-empty title replaces the remaining-count header.
        if (!TextUtils.isEmpty(title)){
            textView.setText(title);
        }
        final AiteMasterAdapter adapter = new AiteMasterAdapter(mList,(BaseActivity)context);
        adapter.setAlert(alert);
        RecyclerView recycle = (RecyclerView) window.findViewById(R.id.ten_problem_listview);
        // A null alertPerson counts as zero picks, so the adapter's limit is then the full
        // maxSize.
        adapter.setMaxSize(maxSize-(alertPerson==null?0:alertPerson.size()));
        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapter);
        View enter = window.findViewById(R.id.ten_problem_btn);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<Integer, Boolean> map = adapter.getMap();
                List<AlertPersonBean.MasterBean> selected = new ArrayList<>();
                StringBuilder builder=new StringBuilder();
                // Index i runs from 0 to the map size minus one, and each entry that is present
                // and true selects mList at the same position. For example, {0:true, 1:false}
                // yields only the first master.
                for (int i = 0; i < map.size(); i++) {
                    if (map.containsKey(i) && map.get(i)) {
                        selected.add(mList.get(i));
                        builder.append(mList.get(i));
                    }
                }
                // When nothing is selected, the dialog stays open and a toast asks for at least
                // one choice.
                if (selected.size() > 0) {
                    AlertPersonDialog.this.dismiss();
                    if (personSelectListener != null) {
                        personSelectListener.onPersonSelect(selected,builder);
                    }
                } else {
                    ((BaseActivity)context).showToast("请至少选择一项！");
                }
            }
        });
    }

    public void setOnPersonSelect(OnPersonSelect personSelectListener) {
        this.personSelectListener = personSelectListener;
    }

    public interface OnPersonSelect {
        void onPersonSelect(List<AlertPersonBean.MasterBean> selected,StringBuilder builder);
    }

    @Override
    protected int getContentView() {
        return R.layout.alert_person_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return false;
    }

    /**
     * Stores the two lists that initUI reads to build the adapter and the remaining-count header.
     */
    public void setData(List<AlertPersonBean.MasterBean> list,List<AlertPersonBean.MasterBean> alertPerson){
        this.mList=list;
        this.alertPerson=alertPerson;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void setMaxSize(int size){
        this.maxSize=size;
    }
    public void setMaxAlert(String alert){
        this.alert=alert;
    }
}
