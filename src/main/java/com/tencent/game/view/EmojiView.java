package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

public class EmojiView extends GridView {
    private static final String[] EMOJI = {"😀", "😂", "😍", "😭", "😡", "👍", "🙏", "🎉"};

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
    }

    public void setEmojiClickListener(EmojiOnClickListener listener) {
        setOnItemClickListener((parent, view, position, id) -> listener.onClick(EMOJI[position]));
    }

    public interface EmojiOnClickListener {
        void onClick(String item);

        void onDelete();
    }
}
