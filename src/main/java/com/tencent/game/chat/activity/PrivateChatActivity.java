/*
 * A chat screen that shows each message as a 'name: text' row, loads past messages and sends typed
 * text or emoticons to the chat server. Both history loading and successful sends go through
 * addMessage, which appends a row and scrolls to it. onResume refreshes the guest banner, the
 * balance and the sender label from the user manager, so messages sent after a login are labeled
 * with the account. Header and profile taps are routed by view id in onViewClicked.
 */
package com.tencent.game.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.game.App;
import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.util.MathUtil;
import com.tencent.game.view.DragFloatActionButton;
import com.tencent.game.view.MarqueeTextView;
import com.tencent.game.view.UserIconView;
import com.tencent.game.view.chat.ChatInputView;

import butterknife.ButterKnife;

public class PrivateChatActivity extends AppCompatActivity {
    LinearLayout back;
    RelativeLayout setting;
    RelativeLayout llTourist;
    TextView userMoney;
    LinearLayout llBalance;
    TextView chatName;
    TextView tvOnlineNum;
    LinearLayout llOnlineNumber;
    RelativeLayout lbHeadView;
    TextView tvNetwork;
    RelativeLayout rlSocketStatus;
    ViewPager viewPager;
    FrameLayout fragmentLayout;
    RecyclerView moreChatRecycleView;
    ImageView iv;
    RecyclerView rvMsgList;
    SwipeRefreshLayout mSwipeLayout;
    FontAwesomeIcon sliding;
    TextView tvNewMsgNum;
    RelativeLayout rlNewMsg;
    ImageView isUP;
    LinearLayout moreGroup;
    TextView tvToppingTextAv;
    MarqueeTextView tvToppingText;
    FontAwesomeIcon tvCloseTopMessage;
    RelativeLayout rlToppingText;
    RelativeLayout boomLayout;
    TextView rwardContent;
    RelativeLayout rlRward;
    ImageView ivLeaderboard;
    ImageView ivSwitchMsg;
    ImageView ivCleanMsg;
    LinearLayout llLeaderboard;
    MarqueeTextView tvNotice;
    FontAwesomeIcon noticeClose;
    RelativeLayout rlMarquee;
    ChatInputView inputView;
    DragFloatActionButton btnDragFab;
    UserIconView icon;
    TextView name;
    RecyclerView mRvDrawer;
    LinearLayout drawerContent;
    DrawerLayout mDrawerLayout;
    EditText editText;

    /**
     * Renders each message as one string row in the stock single-line layout. Rows are only ever
     * appended.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        @Override
        protected void convert(BaseViewHolder holder, String message) {
            holder.setText(android.R.id.text1, message);
        }
    };
    /**
     * A single API proxy created with the activity and shared by history loading and sending.
     */
    private final Api api = RetrofitFactory.get(Api.class);
    /**
     * The author label used for this user's own sends. It keeps this default until onResume finds
     * a user object.
     */
    private String sender = "游客";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat);
        ButterKnife.bind(this);
        // The layout manager and adapter are set before any history can arrive, so addMessage can
        // append and scroll immediately.
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        rvMsgList.setAdapter(adapter);
        inputView.setActivity(this);
        inputView.setIsShowBottom();
        // Typed text and emoticons both go through send, so each gets the blank check and the
        // server request.
        inputView.setEditTextSendListener(this::send);
        // The add button only switches the photo and red packet panel between VISIBLE and GONE, so
        // a second tap hides it again.
        inputView.setOnAddClickListener(() -> {
            View panel = inputView.findViewById(R.id.photoAndRedPacket);
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // An emoticon is sent as its name in square brackets: a name of smile sends '[smile]'.
        inputView.setOnSendEmoticonsListener(item -> send("[" + item.name + "]"));
        inputView.setChoosePhotoListener(type -> startActivity(type == Constant.CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE) : new Intent(Intent.ACTION_PICK).setType("image/*")));
        // History is requested only from the callback passed to startService, so loading waits on
        // that callback. The response fills the title, appends past messages in list order, passes
        // the role info and game ids to the input view, and records the number of messages as
        // seen.
        ChatServiceManaeger.getInstance().startService(this, () ->
                RequestObserver.buildRequest(api.getChatHistory(App.getChatUrl() + "/chat/history"), history -> {
                    chatName.setText(history.title);
                    for (ChatListResponse.ChatMessage message : history.list) {
                        addMessage(message.name, message.content);
                    }
                    inputView.setUserRoom(history.roleInfo);
                    inputView.setGameList(history.gameList);
                    // The seen count is the size of this response's list: for example, 20 past
                    // messages records 20.
                    ChatServiceManaeger.getInstance().setSeenCount(this, history.list.size());
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager userManager = UserManager.getInstance();
        // The guest banner depends only on the login state, and the balance row depends only on
        // whether a user object exists. The two checks are independent.
        llTourist.setVisibility(userManager.isLogin() ? View.GONE : View.VISIBLE);
        UserInfoV0 user = userManager.getUser();
        llBalance.setVisibility(user != null ? View.VISIBLE : View.GONE);
        if (user != null) {
            // Because sender is updated here, later sends are labeled with the logged-in account.
            sender = user.getUserInfo().getAccount();
            name.setText(sender);
            // The money value is passed to MathUtil.formatDecimal with 2 as the digit count.
            userMoney.setText(MathUtil.formatDecimal(user.getExtInfo().getMoney(), 2));
        }
    }

    private void send(String text) {
        // Text that is empty or only whitespace is dropped without a request. Other text is sent
        // as typed, without trimming.
        if (text.trim().isEmpty()) return;
        // The row is added inside the request callback, using the local sender and text. The
        // callback's argument s is ignored.
        RequestObserver.buildRequest(api.sendChatMessage(App.getChatUrl() + "/chat/send", text), s -> addMessage(sender, text));
    }

    private void addMessage(String from, String content) {
        adapter.addData(from + ": " + content);
        // Scrolls to index itemCount - 1, which is the row just appended.
        rvMsgList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed do nothing. Both icon and name open
     * MainActivity with 5 as the position extra.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting:
                // The settings button opens the drawer panel that holds drawerContent.
                mDrawerLayout.openDrawer(drawerContent);
                break;
            case R.id.ll_tourist:
                Router.startActivity(this, "#/login");
                break;
            case R.id.icon:
            case R.id.name:
                startActivity(new Intent(this, MainActivity.class).putExtra("position", 5));
                break;
        }
    }
}
