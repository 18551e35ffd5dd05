package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.AppMenuEntity;

import java.util.List;

public class AppMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<AppMenuEntity> mList;

    public AppMenuAdapter(Context context) {
        mContext = context;
    }

    public void fillList(List<AppMenuEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public AppMenuEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMenuEntity entity = mList.get(position);
        TextView name = (TextView) holder.itemView;
        if ("#/gameVoice".equals(entity.getMenuLink())) {
            boolean open = mContext.getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", true);
            name.setText(open ? "音效/开" : "音效/关");
        } else {
            name.setText(entity.getMenuName());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
