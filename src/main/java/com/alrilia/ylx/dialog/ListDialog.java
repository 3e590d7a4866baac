/*
 * Full-screen menu dialog that lists DialogSelectBean items through a PayAdapter and reports the
 * tapped item to an OnMenuClickListener. setData must supply the list before initUI runs, because
 * at that point the adapter is built from the list field and the click handler starts reading it.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.PayAdapter;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.DialogSelectBean;

import java.util.List;

public class ListDialog extends BaseDialog {

    private List<DialogSelectBean> list ;

    private OnMenuClickListener menuClickListener;

    @Override
    protected void initUI() {
        // The click handler below indexes this same list field with the clicked position.
        PayAdapter adapter = new PayAdapter(list,context);
        ListView listview=(ListView) window.findViewById(R.id.menu_listview);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap does nothing and the dialog stays open; with one, the
                // listener receives the item before the dialog is dismissed.
                if(menuClickListener!=null){
                    menuClickListener.onMenuClick(list.get(position));
                    dismiss();
                }
            }
        });
    }

    public ListDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    /**
     * Call before initUI; the adapter receives whatever list this field holds at that moment.
     */
    public void setData(List<DialogSelectBean> list){
        this.list = list ;
    }

    @Override
    protected int getContentView() {
        return R.layout.menu_list_adapter;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener){
        this.menuClickListener = menuClickListener ;
    }

    public interface OnMenuClickListener{
        void onMenuClick(DialogSelectBean dialogSelectBean);
    }
}
