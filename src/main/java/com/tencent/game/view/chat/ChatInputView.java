/*
 * Builds the chat input bar: a text field, an emoji panel, send and add buttons, and a tool row
 * for recharge, withdrawal, a lottery bottom sheet and the profile screen. The host wires it up
 * through setters and listener interfaces, and setActivity, setEditTextSendListener,
 * setOnAddClickListener, setOnSendEmoticonsListener and setChoosePhotoListener must be called
 * before the matching controls are tapped, because their handlers use those fields without checks.
 * A room role object, userRoom, holds isSpeak and isSendImg flags, where 1 allows and 0 blocks.
 * Those flags gate the emoji, add and photo actions, while setUserRoom and the setXxxSpeak methods
 * also enable or disable the text field. A soft-keyboard listener hides the tool row while typing
 * and broadcasts each keyboard change on RxBus.
 */
package com.tencent.game.view.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.activity.BottomChatLotteryFragment;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.utils.SoftKeyboardStateHelper;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.rxevent.SoftKeyboardStateEvent;
import com.tencent.game.service.OnPromotionListener;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.view.EmojiView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ChatInputView extends LinearLayout {

    OnAddClickListener onAddClickListener;
    PhotoChooseListener photoChooseListener;
    OnSendEmoticonsListener onSendEmoticonsListener;
    EditText editText;
    ImageView emoji;
    ImageView add;
    EmojiView emojiView;
    Button sendMsg;
    LinearLayout photoAndRedPacket;
    LinearLayout ll_tools;

    LinearLayout photo;
    LinearLayout redPacket;
    LinearLayout buycp;
    LinearLayout mine;
    RecyclerView mMsgList;

    List<String> emojiList = new ArrayList<>();
    InputMethodManager imm;
    private Context mContext;
    private String imagePath;

    public static final int WRITE_EXTERNAL_STORAGE = 100;
    int editIndex = 0;

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Appends the given text to whatever is already typed and moves the cursor to the end.
     */
    public void setAiteSome(String aite) {
        if (editText != null) {
            editText.setText(MessageFormat.format("{0}{1}", editText.getText().toString(), aite));
            editText.setSelection(editText.getText().length());
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mMsgList = recyclerView;
    }

    /**
     * Runs after the field initializers, so flags such as canShowBottom and isChangeList already
     * hold false here. It inflates the layout, looks up the child views and attaches every click
     * handler.
     */
    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.chat_input_view, this);
        imagePath = Environment.getDownloadCacheDirectory() + "image";
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = findViewById(R.id.editText);
        add = findViewById(R.id.add);
        emoji = findViewById(R.id.emoji);
        emojiView = findViewById(R.id.emojiView);

        sendMsg = findViewById(R.id.sendMsg);

        photoAndRedPacket = findViewById(R.id.photoAndRedPacket);
        photo = findViewById(R.id.photo);
        redPacket = findViewById(R.id.redPacket);
        ll_tools = findViewById(R.id.ll_tools);
        // These fields are declared further down the class but are assigned here like the others.
        recharge = findViewById(R.id.recharge);
        withdraw = findViewById(R.id.withdraw);
        buycp = findViewById(R.id.buycp);
        mine = findViewById(R.id.mine);
        // Created up front so that isAdded can be checked on the first tap; it is replaced only
        // after the game list changes.
        sheetDialog = BottomChatLotteryFragment.newInstance();
        recharge.setOnClickListener(new OnPromotionListener(v -> {
            recharge.getContext().startActivity(new Intent(recharge.getContext(), RechargeActivity.class));
        }));
        withdraw.setOnClickListener(new OnPromotionListener(v -> {
            // Fetches user info asynchronously. A user with no bank, virtual or direct account is
            // sent to account management with the user info attached, and any other user goes to
            // the withdrawal screen.
            UserManager.getInstance().getUserInfo(null, null, userInfo -> {
                Intent intent = new Intent();
                if (userInfo.getUserBank() == null && userInfo.getUserVirtual() == null && userInfo.getUserDirect() == null) {
                    intent.putExtra("userInfoV0", userInfo);
                    intent.setClass(v.getContext(), UserBankManagerActivity.class);
                } else {
                    intent.setClass(v.getContext(), DrawActivity.class);
                }
                withdraw.getContext().startActivity(intent);
            });
        }));
        buycp.setOnClickListener(v -> {
            // Shows the sheet only when it is not already attached and no fragment tagged "dialog"
            // exists, which prevents stacking duplicates on repeated taps.
            if (!sheetDialog.isAdded() && activity.getSupportFragmentManager().findFragmentByTag("dialog") == null) {
                // A new game list since the last show needs a fresh sheet instance, and the flag
                // is reset so later taps reuse it. Without setGameList, the sheet is shown with a
                // null list.
                if (isChangeList) {
                    sheetDialog = BottomChatLotteryFragment.newInstance();
                    isChangeList = false;
                }
                sheetDialog.setGameList(gameList);
                sheetDialog.show(activity.getSupportFragmentManager(), "dialog");

            }
        });
        mine.setOnClickListener(v -> {
            mine.getContext().startActivity(new Intent(mine.getContext(), MainActivity.class).putExtra("position", 5));
        });


        emojiView.setEmojiClickListener(new EmojiView.EmojiOnClickListener() {
            @Override
            public void onClick(String item) {
                // Trims the current text before appending, so trailing spaces are lost: "hi "
                // becomes "hi" followed by the emoji.
                editText.setText(MessageFormat.format("{0}{1}", editText.getText().toString().trim(), item));
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void onDelete() {

            }
        });


        redPacket.setOnClickListener(new OnPromotionListener(v1 -> ToastUtils.showShortToast(redPacket.getContext(), "暂未开放")));
        photo.setOnClickListener(v -> showPhotoDialog());

        emoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A muted user gets a toast and the panel does not toggle.
                if (userRoom != null && userRoom.getIsSpeak() == 0) {
                    ToastUtils.showShortToast(emoji.getContext(), "当前被禁止发言");
                    return;
                }
                // Opening the panel closes the photo panel and makes the text field unfocusable,
                // which stops the keyboard from reappearing over the emoji grid.
                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                } else {
                    emojiView.setVisibility(View.VISIBLE);
                    photoAndRedPacket.setVisibility(View.GONE);
                    editText.setFocusable(false);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                // The keyboard is hidden on every tap, in both the open and close cases.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(emoji.getWindowToken(), 0);
                }

            }
        });

        // Focus is disabled at start and whenever the emoji panel opens, so a tap must re-enable
        // it before showing the keyboard.
        editText.setOnClickListener(view -> {
            emojiView.setVisibility(View.GONE);
            photoAndRedPacket.setVisibility(View.GONE);
            if (imm != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
        // Consumes every keyboard action such as Enter or Send, so a message can only be sent with
        // the send button.
        editText.setOnEditorActionListener((view, i, keyEvent) -> true);

        // Passes the raw text, even when it is empty, and then clears the field.
        sendMsg.setOnClickListener((view) -> {
            editTextSendListener.editTextSendMessage(editText.getText().toString());
            editText.setText("");
        });


        add.setOnClickListener(view -> {
            // Image sending is blocked only when a role exists with isSendImg set to 0; with no
            // role, the action is allowed.
            if (userRoom != null && userRoom.getIsSendImg() == 0) {
                ToastUtils.showShortToast(add.getContext(), "当前禁止发图");
                return;
            }
            // The key is fetched asynchronously. An empty key hands the tap to the host listener,
            // and any other key opens the emoticon dialog.
            ConstantManager.getInstance().getImageKey(s -> {
                if (TextUtils.isEmpty(s)) {
                    onAddClickListener.addClick();
                } else {
                    showImageDialog();
                }
            });
        });

        editText.setOnKeyListener((v, keyCode, event) -> false);

        // 设置软键盘的监听
        new SoftKeyboardStateHelper(this.findViewById(R.id.chat_input_layout)).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // The tool row is hidden while the keyboard is up so the two do not stack.
                findViewById(R.id.ll_tools).setVisibility(View.GONE);
                RxBus.getInstance().post(new SoftKeyboardStateEvent(true));
            }

            @Override
            public void onSoftKeyboardClosed() {
                // The tool row comes back only if setIsShowBottom has enabled it; the default is
                // false.
                if (canShowBottom) {
                    findViewById(R.id.ll_tools).setVisibility(View.VISIBLE);
                }
                RxBus.getInstance().post(new SoftKeyboardStateEvent(false));
            }
        });
        // Starts unfocusable so the keyboard does not open by itself; the text field's click
        // handler turns focus back on.
        editText.setFocusable(false);


    }

    /**
     * Opens a dialog with three actions: open the full emoticon picker, send a chosen emoticon
     * directly, or open the photo chooser.
     */
    public void showImageDialog() {
        new LBDialog.sendChatEmoticonsDialog(mContext).create(() -> {
            new LBDialog.chatEmoticonsDialog(mContext).creat(item -> {
                onSendEmoticonsListener.sendEmoticons(item);
            });
        }, item -> {
            onSendEmoticonsListener.sendEmoticons(item);
        }, () -> {
            // The photo option follows the same rule as the add button, so it is allowed with no
            // role or when isSendImg is 1.
            if (userRoom == null || userRoom.getIsSendImg() == 1) {
                showPhotoDialog();
            }
        });
    }

    /**
     * Choice 0 or 1 is forwarded to photoChooseListener, and either choice closes the photo panel.
     */
    private void showPhotoDialog() {
        new LBDialog.PhotoDialog(mContext).create(context -> {
            photoAndRedPacket.setVisibility(View.GONE);
            photoChooseListener.choosePhotoType(0);
        }, context -> {
            photoAndRedPacket.setVisibility(View.GONE);
            photoChooseListener.choosePhotoType(1);
        });
    }

    LinearLayout recharge;
    LinearLayout withdraw;
    private BottomChatLotteryFragment sheetDialog;
    private List<Integer> gameList;

    /**
     * Mutes the field. The hint comes from the chat float config's gag title, and the default text
     * is used when that title is empty or the request fails.
     */
    public void setNoSpeak() {
        if (userRoom != null) {
            userRoom.setIsSpeak(0);
        }
        editText.setEnabled(false);
        editText.setFocusable(false);
        // The hint is set asynchronously, so the field may briefly keep its previous hint.
        ConstantManager.getInstance().getChatFloat(chatFloatJson -> {
            editText.setHint(TextUtils.isEmpty(chatFloatJson.getApp_gag_title()) ? "当前被禁言" : chatFloatJson.getApp_gag_title());
        }, throwable -> {
            editText.setHint("当前被禁言");
        });
    }

    /**
     * Re-enables typing and takes focus, which differs from the initial unfocused state set in
     * init.
     */
    public void setYeSpeak() {
        if (userRoom != null) {
            userRoom.setIsSpeak(1);
        }
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHint("说点什么...");
    }

    /**
     * Clears the text and then applies the mute state. With a role present the flag was just set
     * to 0, so setNoSpeak runs; with no role, setYeSpeak runs.
     */
    public void setSpeak() {
        if (userRoom != null) {
            userRoom.setIsSpeak(0);
        }
        editText.setText("");
        if (userRoom != null && userRoom.getIsSpeak() == 0) {
            setNoSpeak();
        } else {
            setYeSpeak();
        }
    }

    /**
     * Only updates the flag, and does nothing when no role is set; later add and photo taps read
     * it.
     */
    public void setSendImg() {
        if (userRoom != null) {
            userRoom.setIsSendImg(0);
        }
    }

    public void setYeSendImg() {
        if (userRoom != null) {
            userRoom.setIsSendImg(1);
        }
    }

    /**
     * Shared permission state. A null role means the add and photo actions are not blocked and
     * emoji is not blocked, but setUserRoom still mutes the text field.
     */
    ChatListResponse.RoleInfoBean userRoom;

    /**
     * isSpeak equal to 1 enables typing, and any other value, or a null role, mutes. isSendImg is
     * normalised so that anything but 1 becomes 0; for example, 2 becomes 0.
     */
    public void setUserRoom(ChatListResponse.RoleInfoBean userRoom) {
        this.userRoom = userRoom;
        if (userRoom != null && userRoom.getIsSpeak() == 1) {
            setYeSpeak();
        } else {
            setNoSpeak();
        }
        if (userRoom != null && userRoom.getIsSendImg() == 1) {
            userRoom.setIsSendImg(1);
        } else if (userRoom != null) {
            userRoom.setIsSendImg(0);
        }
    }

    /**
     * Changes only the flags and leaves the text field's enabled state and hint as they are.
     */
    public void setUserRoomIs(int isSpeak, int isSendImg) {
        if (this.userRoom != null) {
            this.userRoom.setIsSpeak(isSpeak);
            this.userRoom.setIsSendImg(isSendImg);
        }
    }

    private AppCompatActivity activity;

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * A null entity, or a user whose isSpeak is not 1, is muted.
     */
    public void setUserInfo(ChatInitEntity chatInitEntity) {
        if (chatInitEntity != null && chatInitEntity.getUserInfo().getIsSpeak() == 1) {
            setYeSpeak();
        } else {
            setNoSpeak();
        }
    }

    private boolean canShowBottom = false;

    /**
     * Reads the "isOpenBottom" preference, which defaults to true when it is missing, and applies
     * it at once. It also sets whether the row returns after the keyboard closes.
     */
    public void setIsShowBottom() {
        SharedPreferences preferences = App.getContext().getSharedPreferences("isOpenBottom", Context.MODE_PRIVATE);
        canShowBottom = preferences.getBoolean("isOpenBottom", true);
        ll_tools.setVisibility(canShowBottom ? View.VISIBLE : View.GONE);
    }

    private boolean isChangeList = false;

    /**
     * Only stores the list and marks it changed; the sheet is rebuilt lazily on the next tap of
     * the lottery button.
     */
    public void setGameList(List<Integer> gameList) {
        isChangeList = true;
        this.gameList = gameList;
    }

    EditTextSendListener editTextSendListener;
    EditTextOnClickListener editTextOnClickListener;

    public void setEditTextSendListener(EditTextSendListener editTextSendListener) {
        this.editTextSendListener = editTextSendListener;
    }

    public void setEditTextOnClickListener(EditTextOnClickListener editTextOnClickListener) {
        this.editTextOnClickListener = editTextOnClickListener;
    }

    public void setChoosePhotoListener(PhotoChooseListener photoChooseListener) {
        this.photoChooseListener = photoChooseListener;
    }

    public void setOnSendEmoticonsListener(OnSendEmoticonsListener onSendEmoticonsListener) {
        this.onSendEmoticonsListener = onSendEmoticonsListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }


    public interface EditTextSendListener {
        void editTextSendMessage(String str);
    }

    public interface EditTextOnClickListener {
        void editTextOnClick();
    }

    public interface PhotoChooseListener {
        void choosePhotoType(int tag);
    }

    public interface OnSendEmoticonsListener {
        void sendEmoticons(ChatEmotionsEntity.ChatEmoticons item);
    }

    public interface OnAddClickListener {
        void addClick();
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public String deleteEmoji() {
        return null;
    }

}
