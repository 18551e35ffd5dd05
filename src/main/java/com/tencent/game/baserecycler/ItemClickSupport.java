/*
 * Adds item click handling to a RecyclerView by setting a click listener on each child view as it
 * attaches. A click reports the adapter position of the clicked child. The helper is stored in the
 * item_click_support tag, so one instance serves each RecyclerView and repeated addTo calls return
 * it instead of adding more attach listeners.
 */
package com.tencent.game.baserecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

public class ItemClickSupport {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        // The tag is set before the attach listener is registered, and that tag is what lets addTo
        // find this instance later.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // mListener is read when a click happens, so a listener must be set before the
                // first click. getChildAdapterPosition may return RecyclerView.NO_POSITION (-1)
                // while the adapter is changing, and that value is passed on unchanged.
                view.setOnClickListener(v -> mListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }
}
