/*
 * Looks up the views of a PrivateChatActivity by id, stores them in the activity's fields, and
 * routes clicks on five of them to its onViewClicked. The constructor does all lookups and
 * listener wiring at once, so the views must already exist in the hierarchy it searches. unbind
 * later clears every field and listener the constructor set. The five clickable views are also
 * kept in fields of this object, because unbind must reach them after the activity's own
 * references are nulled. unbind may run only once per instance.
 */
package com.tencent.game.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.view.DragFloatActionButton;
import com.tencent.game.view.MarqueeTextView;
import com.tencent.game.view.UserIconView;
import com.tencent.game.view.chat.ChatInputView;

public class PrivateChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how unbind detects a second call.
     */
    private PrivateChatActivity target;

    /**
     * Kept apart from target's fields so unbind can still detach these click listeners after
     * target's references are cleared.
     */
    private View backView;
    private View settingView;
    private View touristView;
    private View iconView;
    private View nameView;

    /**
     * Searches the window's decor view, so it must run after the activity has set its content
     * view; otherwise the first required lookup throws.
     */
    public PrivateChatActivity_ViewBinding(PrivateChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all the ids below. Each required lookup throws if its
     * id is missing, or if the view is not of the expected class, so one bad id aborts the binding
     * with the earlier fields already assigned.
     */
    public PrivateChatActivity_ViewBinding(final PrivateChatActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the lookup or cast
        // fails.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener filters rapid repeated clicks. All five listeners pass the
        // clicked view itself, so onViewClicked can tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tourist, "field 'llTourist' and method 'onViewClicked'");
        target.llTourist = Utils.castView(view, R.id.ll_tourist, "field 'llTourist'", RelativeLayout.class);
        touristView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields with no listener start here; findRequiredViewAsType does the lookup and the
        // type cast in one call instead of the two-step form used for clickable views.
        target.userMoney = Utils.findRequiredViewAsType(source, R.id.userMoney, "field 'userMoney'", TextView.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.chatName = Utils.findRequiredViewAsType(source, R.id.chatName, "field 'chatName'", TextView.class);
        target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
        target.llOnlineNumber = Utils.findRequiredViewAsType(source, R.id.ll_online_number, "field 'llOnlineNumber'", LinearLayout.class);
        target.lbHeadView = Utils.findRequiredViewAsType(source, R.id.lb_head_view, "field 'lbHeadView'", RelativeLayout.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        target.rlSocketStatus = Utils.findRequiredViewAsType(source, R.id.rl_socket_status, "field 'rlSocketStatus'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
        target.moreChatRecycleView = Utils.findRequiredViewAsType(source, R.id.more_chat_recycleView, "field 'moreChatRecycleView'", RecyclerView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msgList, "field 'rvMsgList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'sliding'", FontAwesomeIcon.class);
        target.tvNewMsgNum = Utils.findRequiredViewAsType(source, R.id.newMsgNum, "field 'tvNewMsgNum'", TextView.class);
        target.rlNewMsg = Utils.findRequiredViewAsType(source, R.id.rlNewMsg, "field 'rlNewMsg'", RelativeLayout.class);
        target.isUP = Utils.findRequiredViewAsType(source, R.id.isUP, "field 'isUP'", ImageView.class);
        target.moreGroup = Utils.findRequiredViewAsType(source, R.id.moreGroup, "field 'moreGroup'", LinearLayout.class);
        target.tvToppingTextAv = Utils.findRequiredViewAsType(source, R.id.tv_toppingTextAv, "field 'tvToppingTextAv'", TextView.class);
        target.tvToppingText = Utils.findRequiredViewAsType(source, R.id.tv_toppingText, "field 'tvToppingText'", MarqueeTextView.class);
        target.tvCloseTopMessage = Utils.findRequiredViewAsType(source, R.id.tv_close_top_message, "field 'tvCloseTopMessage'", FontAwesomeIcon.class);
        target.rlToppingText = Utils.findRequiredViewAsType(source, R.id.rl_toppingText, "field 'rlToppingText'", RelativeLayout.class);
        target.boomLayout = Utils.findRequiredViewAsType(source, R.id.boomLayout, "field 'boomLayout'", RelativeLayout.class);
        target.rwardContent = Utils.findRequiredViewAsType(source, R.id.rwardContent, "field 'rwardContent'", TextView.class);
        target.rlRward = Utils.findRequiredViewAsType(source, R.id.rl_rward, "field 'rlRward'", RelativeLayout.class);
        target.ivLeaderboard = Utils.findRequiredViewAsType(source, R.id.iv_leaderboard, "field 'ivLeaderboard'", ImageView.class);
        target.ivSwitchMsg = Utils.findRequiredViewAsType(source, R.id.iv_switch_msg, "field 'ivSwitchMsg'", ImageView.class);
        target.ivCleanMsg = Utils.findRequiredViewAsType(source, R.id.iv_clean_msg, "field 'ivCleanMsg'", ImageView.class);
        target.llLeaderboard = Utils.findRequiredViewAsType(source, R.id.ll_leaderboard, "field 'llLeaderboard'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        target.noticeClose = Utils.findRequiredViewAsType(source, R.id.notice_close, "field 'noticeClose'", FontAwesomeIcon.class);
        target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", ChatInputView.class);
        target.btnDragFab = Utils.findRequiredViewAsType(source, R.id.btn_dragFab, "field 'btnDragFab'", DragFloatActionButton.class);
        // icon and name are bound after the plain fields but wired the same way as back, setting
        // and llTourist. Order matters only in that a throw stops all later assignments.
        view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
        target.icon = Utils.castView(view, R.id.icon, "field 'icon'", UserIconView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvDrawer = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'mRvDrawer'", RecyclerView.class);
        target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    }

    /**
     * Nulls the reference fields first, then detaches the listeners. The listener step relies on
     * the five view fields being non-null, which holds whenever the constructor finished.
     */
    @Override
    public void unbind() {
        PrivateChatActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so this object no longer holds the activity and a repeat
        // call is caught by the check above.
        this.target = null;

        target.back = null;
        target.setting = null;
        target.llTourist = null;
        target.userMoney = null;
        target.llBalance = null;
        target.chatName = null;
        target.tvOnlineNum = null;
        target.llOnlineNumber = null;
        target.lbHeadView = null;
        target.tvNetwork = null;
        target.rlSocketStatus = null;
        target.viewPager = null;
        target.fragmentLayout = null;
        target.moreChatRecycleView = null;
        target.iv = null;
        target.rvMsgList = null;
        target.mSwipeLayout = null;
        target.sliding = null;
        target.tvNewMsgNum = null;
        target.rlNewMsg = null;
        target.isUP = null;
        target.moreGroup = null;
        target.tvToppingTextAv = null;
        target.tvToppingText = null;
        target.tvCloseTopMessage = null;
        target.rlToppingText = null;
        target.boomLayout = null;
        target.rwardContent = null;
        target.rlRward = null;
        target.ivLeaderboard = null;
        target.ivSwitchMsg = null;
        target.ivCleanMsg = null;
        target.llLeaderboard = null;
        target.tvNotice = null;
        target.noticeClose = null;
        target.rlMarquee = null;
        target.inputView = null;
        target.btnDragFab = null;
        target.icon = null;
        target.name = null;
        target.mRvDrawer = null;
        target.drawerContent = null;
        target.mDrawerLayout = null;
        target.editText = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the activity reachable through them.
        backView.setOnClickListener(null);
        backView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        touristView.setOnClickListener(null);
        touristView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
