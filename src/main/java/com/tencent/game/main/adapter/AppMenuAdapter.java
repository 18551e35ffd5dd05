/*
 * Binds app menu entries to item_app_menu rows and shows each entry's name. The one exception is
 * the sound entry, whose label reflects the stored sound setting.
 */
package com.tencent.game.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.game.R;
import com.tencent.game.entity.AppMenuEntity;

import java.util.List;

public class AppMenuAdapter extends BaseQuickAdapter<AppMenuEntity, BaseViewHolder> {

    public AppMenuAdapter(Context context) {
        super(R.layout.item_app_menu);
    }

    public void fillList(List<AppMenuEntity> list) {
        setNewInstance(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppMenuEntity entity) {
        String name = entity.getMenuName();
        // The gameVoice entry reads isOpen from the sound preferences and shows the on label when
        // the value was never set, because the default is true.
        if ("#/gameVoice".equals(entity.getMenuLink())) {
            boolean open = getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", true);
            name = open ? "音效/开" : "音效/关";
        }
        holder.setText(R.id.item_name, name);
    }
}
