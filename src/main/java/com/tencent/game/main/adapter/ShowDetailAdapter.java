/*
 * Fills a list view with rows built from AppDpData.DpDataItem entries. Each row shows the item's
 * name and an icon, which GlideApp loads from the path that ViewUtil.getWebLocalImage returns.
 * Tapping a row passes that item's URL to Router.startActivity. The adapter keeps the list it was
 * given, so count, lookup and row binding all read that same list.
 */
package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.service.Router;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.util.List;

public class ShowDetailAdapter extends BaseAdapter {
    List<AppDpData.DpDataItem> mData;
    Context mContext;


    public ShowDetailAdapter(Context context, List<AppDpData.DpDataItem> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        // mData must be non-null, because every adapter call reads it directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_detail_item_view, null);
        LinearLayout linearLayout = view.findViewById(R.id.itemView);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        TextView textView = view.findViewById(R.id.tv_name);
        AppDpData.DpDataItem dpDataItem = mData.get(position);
        textView.setText(dpDataItem.getName());
        GlideApp.with(parent.getContext()).load(ViewUtil.getWebLocalImage(dpDataItem.getIcon())).into(imageView);
        // The lambda captures this position's item, so each row opens its own URL.
        linearLayout.setOnClickListener(view2 -> Router.startActivity(mContext, dpDataItem.getUrl()));
        return view;
    }
}
