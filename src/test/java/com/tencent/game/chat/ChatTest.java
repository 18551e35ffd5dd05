/*
 * Robolectric tests of the private chat screen, each starting from a MainActivity that setUp
 * launches through startApp. openChat routes to the chat page, builds the PrivateChatActivity the
 * router started and waits for the two history rows. The helpers work together: rows reads each
 * visible message row as text, dialogAfter waits for a dialog other than the last one, and pick
 * taps an entry of a list dialog. Several tests rewrite server files with putFile mid-test, and
 * those changes hold until the next startServer call.
 */
package com.tencent.game.chat;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.*;
import com.tencent.game.chat.activity.PrivateChatActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.rxevent.SoftKeyboardStateEvent;
import com.tencent.game.service.*;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.*;
import com.tencent.game.view.EmojiView;
import com.tencent.game.view.chat.ChatInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private MainActivity main;
    private PrivateChatActivity chat;
    private ActivityController<PrivateChatActivity> controller;

    @Before
    public void setUp() {
        main = startApp();
    }

    private void openChat() {
        Router.startActivity(main, "#/chat/index.html");
        // Router only queues the activity on main; the intent is taken from that queue and the
        // activity is built here by hand.
        controller = Robolectric.buildActivity(PrivateChatActivity.class, awaitStarted(main)).setup();
        chat = controller.get();
        // Both the default history and the one written in speakingRightsOfTheRoom have two
        // messages, so this wait fits either.
        idleUntil(() -> rows().size() == 2);
    }

    private List<String> rows() {
        RecyclerView list = chat.findViewById(R.id.rv_msgList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's root must be a TextView for text() to read it.
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * idleFor(0) runs the main looper once, so work posted by the click has run before the next
     * assertion.
     */
    private void click(int id) {
        chat.findViewById(id).performClick();
        idleFor(0);
    }

    private String startedClass() {
        return awaitStarted(chat).getComponent().getClassName();
    }

    /**
     * Compares by identity with the dialog that was latest before the action, so it waits for a
     * new dialog even when the same kind was shown before; the result is cast to AlertDialog.
     */
    private static AlertDialog dialogAfter(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // Passes the item index as both position and id.
        list.performItemClick(list.getChildAt(item), item, item);
        idleFor(0);
    }

    @Test
    public void chatScreenShowsTheRoomFromTheFastestChatServer() {
        login();
        openChat();
        // After login the chat probe picked the server, which is also the base URL.
        assertEquals(App.getBaseUrl(), App.getChatUrl());
        assertEquals(List.of("小明: 大家好", "阿强: 今天手气不错"), rows());
        assertEquals("彩票交流群", text(chat.findViewById(R.id.chatName)));
        assertEquals("1234.50", text(chat.findViewById(R.id.userMoney)));
        assertEquals(View.GONE, chat.findViewById(R.id.ll_tourist).getVisibility());
        assertEquals("说点什么...", ((EditText) chat.findViewById(R.id.editText)).getHint().toString());
    }

    @Test
    public void loginFromTouristBarThenSendTitleBarAndDrawerClicks() {
        // Without login the tourist bar shows, and tapping it leads to LoginActivity.
        openChat();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_tourist).getVisibility());
        click(R.id.ll_tourist);
        var login = nextActivity(chat, LoginActivity.class);
        TestSupport.click(login, R.id.login);
        idleUntil(login::isFinishing);
        // Pausing and resuming makes the chat screen pick up the new login, hiding the tourist bar
        // and showing the account name.
        controller.pause().resume();
        assertEquals(View.GONE, chat.findViewById(R.id.ll_tourist).getVisibility());
        assertEquals("test001", text(chat.findViewById(R.id.name)));
        ((EditText) chat.findViewById(R.id.editText)).setText("你好");
        click(R.id.sendMsg);
        idleUntil(() -> rows().size() == 3);
        assertEquals("test001: 你好", rows().get(2));
        // Sending appends the message as a third row and empties the box.
        assertEquals("", text(chat.findViewById(R.id.editText)));
        click(R.id.setting);
        DrawerLayout drawer = chat.findViewById(R.id.drawer_layout);
        // One second of looper time lets the drawer animation run; computeScroll then applies the
        // settled position so that isDrawerVisible sees it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(chat.findViewById(R.id.drawer_content)));
        // Both the drawer icon and the name open MainActivity at tab position 5.
        for (int id : new int[]{R.id.icon, R.id.name}) {
            click(id);
            Intent intent = awaitStarted(chat);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(5, intent.getIntExtra("position", 0));
        }
        click(R.id.back);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void speakingRightsOfTheRoom() throws Exception {
        // isSpeak and isSendImg set to 0 revoke both rights, and two messages keep openChat's wait
        // valid.
        putFile("chat/history.json", "{\"roleInfo\": {\"isSpeak\": 0, \"isSendImg\": 0}, "
                + "\"list\": [{\"name\": \"a\", \"content\": \"1\"}, {\"name\": \"b\", \"content\": \"2\"}]}");
        openChat();
        EditText box = chat.findViewById(R.id.editText);
        // The rights arrive after the history rows, so the hint is waited for separately.
        idleUntil(() -> "管理员已禁言".equals(String.valueOf(box.getHint())));
        assertFalse(box.isEnabled());
        assertEquals("管理员已禁言", box.getHint().toString());
        click(R.id.emoji);
        assertEquals("当前被禁止发言", latestToastText());
        click(R.id.add);
        assertEquals("当前禁止发图", latestToastText());
    }

    @Test
    public void emojiPanelAppendsToTheTrimmedText() {
        openChat();
        EditText box = chat.findViewById(R.id.editText);
        EmojiView panel = chat.findViewById(R.id.emojiView);
        // Trailing spaces are trimmed before the emoji is added: '哈哈  ' becomes '哈哈' followed by
        // the first emoji.
        box.setText("哈哈  ");
        click(R.id.emoji);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // While the panel is open the box is not focusable; tapping the box hides the panel and
        // restores focusability.
        assertFalse(box.isFocusable());
        panel.performItemClick(panel.getChildAt(0), 0, 0);
        assertEquals("哈哈😀", text(box));
        click(R.id.editText);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(box.isFocusable());
    }

    @Test
    public void addOffersEmoticonsAndPhotosOrTheHostPanel() throws Exception {
        login();
        openChat();
        // Entry 0 of the add dialog sends an emoticon message at once.
        pick(dialogAfter(() -> click(R.id.add)), 0);
        idleUntil(() -> rows().size() == 3);
        assertEquals("test001: [点赞]", rows().get(2));
        // Entry 2 opens a second list, and its entry 1 sends another emoticon.
        pick(dialogAfter(() -> pick(dialogAfter(() -> click(R.id.add)), 2)), 1);
        idleUntil(() -> rows().size() == 4);
        assertEquals("test001: [大笑]", rows().get(3));
        // Entry 3 asks for a photo source: choice 0 starts the camera capture intent and choice 1
        // the gallery pick intent.
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK};
        for (int type = 0; type < 2; type++) {
            pick(dialogAfter(() -> pick(dialogAfter(() -> click(R.id.add)), 3)), type);
            assertEquals(actions[type], awaitStarted(chat).getAction());
        }

        // With this app_config, add opens the photoAndRedPacket panel instead of the dialog; its
        // photo button offers the same two sources, and choosing one hides the panel.
        putFile("views/app_config.json", "{\"chatServers\": [\"${self}\"], \"imageKey\": \"\"}");
        View panel = chat.findViewById(R.id.photoAndRedPacket);
        for (int type = 0; type < 2; type++) {
            click(R.id.add);
            idleUntil(() -> panel.getVisibility() == View.VISIBLE);
            pick(dialogAfter(() -> click(R.id.photo)), type);
            assertEquals(actions[type], awaitStarted(chat).getAction());
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void toolRowAndKeyboard() throws Exception {
        login();
        openChat();
        click(R.id.recharge);
        assertEquals(RechargeActivity.class.getName(), startedClass());
        click(R.id.withdraw);
        assertEquals(DrawActivity.class.getName(), startedClass());
        // No new login follows, yet the next withdraw click sees this reduced user record and
        // opens bank management instead of DrawActivity.
        putFile("api/user/info.json", "{\"userInfo\": {\"account\": \"test001\"}, \"extInfo\": {\"money\": 1}}");
        click(R.id.withdraw);
        assertEquals(UserBankManagerActivity.class.getName(), startedClass());
        click(R.id.mine);
        assertEquals(5, awaitStarted(chat).getIntExtra("position", 0));
        click(R.id.redPacket);
        assertEquals("暂未开放", latestToastText());

        click(R.id.buycp);
        // The game sheet is a fragment tagged 'dialog', and its view is the game list.
        Fragment sheet = chat.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView games = (ListView) sheet.getView();
        idleUntil(() -> games.getChildCount() == 2);
        assertEquals("北京赛车[官方]", text(games.getChildAt(1)));
        // A second tap while the sheet exists reuses the same fragment.
        click(R.id.buycp);
        assertSame(sheet, chat.getSupportFragmentManager().findFragmentByTag("dialog"));
        games.performItemClick(games.getChildAt(1), 1, 1);
        // Choosing a game opens its lottery page under the base URL.
        assertEquals(App.getBaseUrl() + "/#/lottery/2", awaitStarted(chat).getStringExtra("url"));
        ((ChatInputView) chat.findViewById(R.id.inputView)).setGameList(List.of(1));
        // After setGameList replaces the game list, this tap builds a new sheet.
        click(R.id.buycp);
        assertNotSame(sheet, chat.getSupportFragmentManager().findFragmentByTag("dialog"));

        List<Boolean> keyboard = new ArrayList<>();
        // Collects every keyboard state the chat screen posts on RxBus.
        RxBus.getInstance().toFlowable(SoftKeyboardStateEvent.class).subscribe(e -> keyboard.add(e.isOpen()));
        View root = chat.getWindow().getDecorView();
        View tools = chat.findViewById(R.id.ll_tools);
        // Laying out the decor view 1000 px taller and dispatching a global layout counts as the
        // keyboard opening, which hides the tool row; the normal relayout after requestLayout
        // counts as it closing and shows the row again.
        root.layout(0, 0, root.getWidth(), root.getHeight() + 1000);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, tools.getVisibility());
        root.requestLayout();
        idleFor(0);
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(List.of(true, false), keyboard);
    }
}
