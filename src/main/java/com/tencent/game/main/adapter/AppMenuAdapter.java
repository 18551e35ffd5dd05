package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.AppMenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角菜单；音效项按 sound/isOpen 显示开或关
 */
public class AppMenuAdapter extends RecyclerView.Adapter<AppMenuAdapter.Holder> {
    private final Context mContext;
    private final List<AppMenuEntity> mList = new ArrayList<>();

    public AppMenuAdapter(Context context) {
        mContext = context;
    }

    public void fillList(List<AppMenuEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public AppMenuEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_app_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppMenuEntity entity = mList.get(position);
        if ("#/gameVoice".equals(entity.getMenuLink())) {
            boolean open = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", true);
            holder.name.setText(open ? "音效/开" : "音效/关");
        } else {
            holder.name.setText(entity.getMenuName());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
