/*
 * Binds each master entry to a row of one fixed item layout. It loads the photo through the shared
 * image loader, using default display options fetched once in the constructor. It then fills in
 * the name with its title, the price, the city, and a location line. The adapter is created with
 * no data, so items are supplied later through the base adapter.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.AlriLiaBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlriLiaAdapter extends BaseQuickAdapter<AlriLiaBean.MasterInfo> {

    private DisplayImageOptions options;

    public AlriLiaAdapter() {
        super(R.layout.master_meet_item_layout, null);
        this.options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    protected void convert(BaseViewHolder holder, AlriLiaBean.MasterInfo bean) {
        ImageView imageView = holder.getView(R.id.master_meet_item_header);
        // Cfg.GetImageUrl turns the stored photo value into the address the loader fetches. The
        // same options object is reused for every row.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getIDphotos()), imageView, options);

        //老师名字 / 标签
        holder.setText(R.id.master_meet_item_nickname, bean.getByName() + " / " + bean.getTitle());
        //价格
        holder.setText(R.id.master_meet_item_price, bean.getPrice() + "元/次");
        // The city appears alone here and again in the middle of the area · city · county line
        // below.
        holder.setText(R.id.master_meet_item_city, bean.getCity());
        holder.setText(R.id.master_meet_item_city_description, bean.getArea() + " · " + bean.getCity() + " · " + bean.getCounty());
    }
}
