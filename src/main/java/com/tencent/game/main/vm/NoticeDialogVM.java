/*
 * Backs a notice dialog through data binding. A list adapter shows each notice's title, and
 * tapping a row calls setCheck, which records the row as checked, puts that notice's body into
 * content and redraws the list. The adapter reads the checked index every time it binds a row, so
 * only the checked title is drawn in the primary colour.
 */
package com.tencent.game.main.vm;

import androidx.databinding.ObservableField;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.game.R;
import com.tencent.game.entity.Notice;
import com.tencent.game.main.view.NoticeDialog;

public class NoticeDialogVM {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<BaseQuickAdapter<Notice, BaseViewHolder>> noticeAdapter = new ObservableField<>();
    private final NoticeDialog dialog;
    /**
     * Index of the highlighted row. It starts at 0, so row 0 is coloured before any tap, but
     * content stays unset until setCheck runs.
     */
    private int checked;

    public NoticeDialogVM(NoticeDialog dialog) {
        this.dialog = dialog;
        BaseQuickAdapter<Notice, BaseViewHolder> adapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice_title) {
            @Override
            protected void convert(BaseViewHolder holder, Notice notice) {
                // getItemPosition looks the notice up in the data list, so among equal notices
                // only the first index can match checked.
                holder.setText(R.id.noticeTitle, notice.getTitle())
                        .setTextColorRes(R.id.noticeTitle, getItemPosition(notice) == checked ? R.color.colorPrimary : R.color.text_color_02);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> setCheck(position));
        noticeAdapter.set(adapter);
    }

    /**
     * An index past the end gives a null notice and clears content. notifyDataSetChanged rebinds
     * every row, which also removes the old highlight.
     */
    public void setCheck(int position) {
        checked = position;
        Notice notice = noticeAdapter.get().getItemOrNull(position);
        content.set(notice == null ? null : notice.getNoticeContent());
        noticeAdapter.get().notifyDataSetChanged();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
