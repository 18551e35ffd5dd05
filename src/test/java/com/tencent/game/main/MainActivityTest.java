/*
 * Robolectric tests of the main screen: tab and swipe navigation with the matching highlighted
 * label, the login check on the last tab, the unread-chat dot driven by a replaced RxJava
 * computation scheduler, the first-start chat guide, back twice to exit, start and new intents
 * choosing a page, the web file chooser result, and download cleanup with touch forwarding. Each
 * test starts from startApp and drives the activity through the TestSupport helpers, and
 * assertPage is the shared check that the pager index and the six tab labels agree. Tests that
 * change global hooks (RxJava scheduler handler, security manager) put them back in finally
 * blocks, so later tests run with the defaults.
 */
package com.tencent.game.main;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.tencent.game.*;
import com.tencent.game.chat.activity.PrivateChatActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.user.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.security.Permission;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tab container ids in pager order: the tab at index i must show page i, and assertPage reads
     * each tab's label as the second child of its container.
     */
    static final int[] TABS = {R.id.indexLayout, R.id.chessLayout, R.id.lotteryLayout, R.id.trendLayout, R.id.trophyLayout, R.id.userLayout};

    static void assertPage(MainActivity a, int page) {
        // The condition is always true, so idleUntil runs just once before the pager index is
        // read.
        idleUntil(() -> true);
        assertEquals(page, a.getViewPager().getCurrentItem());
        for (int i = 0; i < 6; i++) {
            TextView label = (TextView) ((ViewGroup) a.findViewById(TABS[i])).getChildAt(1);
            // Only the label of the current page may have the highlight colour, so a highlight
            // left on an earlier tab also fails the check.
            assertEquals(i == page, label.getCurrentTextColor() == 0xFFD32F2F);
        }
    }

    @Test
    public void tabsAndSwipesShowAndHighlightTheirPage() {
        var a = startApp();
        // Login comes first because without a session the last tab (index 5) asks for login
        // instead of switching, as mineTabOpensAfterLoginOnly shows.
        login();
        for (int i = 0; i < 6; i++) {
            click(a, TABS[i]);
            assertPage(a, i);
        }
        // Swipe path: a smooth setCurrentItem to page 3 must move the highlight as well, not only
        // tab clicks.
        a.getViewPager().setCurrentItem(3, true);
        assertPage(a, 3);
    }

    @Test
    public void mineTabOpensAfterLoginOnly() {
        var a = startApp();
        click(a, R.id.userLayout);
        // Without a session the mine tab starts an activity for a result instead of changing page.
        Intent ask = awaitStarted(a);
        // Cancelling that request must leave the pager on page 0.
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertPage(a, 0);
        click(a, R.id.userLayout);
        // The second attempt goes through LoginActivity, whose result code is then replayed to the
        // main activity with the first request intent, and that result switches to page 5.
        var login = nextActivity(a, LoginActivity.class);
        click(login, R.id.login);
        idleUntil(login::isFinishing);
        shadowOf(a).receiveResult(ask, shadowOf(login).getResultCode(), null);
        assertPage(a, 5);
    }

    @Test
    public void unreadDotCountsChatMessagesNotYetSeenAndLogoutLeavesMinePage() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request now gets the TestScheduler, so the chat poll runs
        // only when the test triggers actions or advances this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            var a = startApp();
            View dot = a.findViewById(R.id.message_count_dont);
            // triggerActions runs the work already due on the test clock without moving time, and
            // this is repeated until the dot is visible.
            idleUntil(() -> {
                clock.triggerActions();
                return dot.getVisibility() == View.VISIBLE;
            });
            click(a, R.id.chatIcon);
            nextActivity(a, PrivateChatActivity.class);
            // Opening private chat counts the messages as seen, which hides the dot.
            idleUntil(() -> dot.getVisibility() == View.GONE);
            assertEquals(View.GONE, dot.getVisibility());
            putFile("chat/history.json", "{\"list\": [{}, {}, {}, {}]}");
            // Four entries in the served history, then one poll interval of virtual time, must
            // bring the dot back.
            clock.advanceTimeBy(ChatServiceManaeger.POLL_SECONDS, TimeUnit.SECONDS);
            idleUntil(() -> dot.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, dot.getVisibility());
            login();
            click(a, R.id.userLayout);
            // Logging out while on page 5 must return the pager to page 0 and hide the dot.
            UserManager.getInstance().logout();
            assertPage(a, 0);
            assertEquals(View.GONE, dot.getVisibility());
        } finally {
            // Restores the default scheduler handlers so that no later test runs on the test
            // clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void chatGuideRingOverChatIconOnFirstStartOnly() {
        var a = startApp();
        // The guide ring is added after start, so the test waits until the view exists.
        idleUntil(() -> a.findViewById(R.id.chat_guide_round) != null);
        View ring = a.findViewById(R.id.chat_guide_round), icon = a.findViewById(R.id.chatIcon);
        int[] r = new int[2], i = new int[2];
        ring.getLocationInWindow(r);
        icon.getLocationInWindow(i);
        // The horizontal centres of the ring and the chat icon must agree within one pixel.
        assertEquals(i[0] + icon.getWidth() / 2f, r[0] + ring.getWidth() / 2f, 1);
        ring.performClick();
        assertEquals(PrivateChatActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        click(a, R.id.btn_close_guide);
        assertEquals(View.GONE, a.findViewById(R.id.layout_guide).getVisibility());
        // A second MainActivity, built after the guide was closed, must show the chat dot but no
        // ring, which shows the guide appears on the first start only.
        var again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> again.findViewById(R.id.message_count_dont).getVisibility() == View.VISIBLE);
        assertNull(again.findViewById(R.id.chat_guide_round));
    }

    @Test
    public void backTwiceExits() {
        var a = startApp();
        var back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit hint toast.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", latestToastText());
        // A non-empty chat URL lets the test check that exiting clears it.
        App.setChatUrl("http://chat");
        // checkExit throws so that the second back press cannot stop the test JVM, and
        // checkPermission allows everything so no other call is blocked.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) { }
            public void checkExit(int status) { throw new SecurityException(); }
        });
        try {
            assertThrows(SecurityException.class, () -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            System.setSecurityManager(null);
        }
        // Before exiting, the activity kills its own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals("", App.getChatUrl());
    }

    @Test
    public void startIndexAndNewPositionOpenTheirPage() {
        startApp();
        // After the app start, a separate MainActivity is built with extra index 3 and must open
        // on page 3.
        var c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup();
        assertPage(c.get(), 3);
        // A new intent with position 5 switches the page, and without a session that page asks for
        // login, hence the LoginActivity.
        c.newIntent(new Intent().putExtra("position", 5));
        assertEquals(5, c.get().getViewPager().getCurrentItem());
        nextActivity(c.get(), LoginActivity.class);
    }

    /**
     * Makes FileChooserParams.parseResult return the data URI of the result intent, so the URI
     * that reaches the callback can be compared.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return new Uri[]{data.getData()};
        }
    }

    @Test
    @Config(shadows = ShadowChooserParams.class)
    public void fileChooserResultReachesIndexFragment() {
        var a = startApp();
        WebView web = a.findViewById(R.id.headWeb);
        Uri[][] picked = {null};
        // Calls the chooser directly on the chrome client of the head web view, and the callback
        // keeps whatever URI array it is given.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(); }
        });
        Uri uri = Uri.parse("content://media/1");
        // The result goes to the activity, which has to pass it on to the callback the index
        // fragment registered.
        shadowOf(a).receiveResult(awaitStarted(a), Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new Uri[]{uri}, picked[0]);
    }

    @Test
    public void grantedStorageCleansDownloadsAndTabAndTouchWork() throws Exception {
        // The storage permission is granted before start, so start-up deletes the app's folder
        // under Downloads, which is seeded here with an old APK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        var dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), App.getCode());
        assertTrue(new File(dir, "old").mkdirs() && new File(dir, "old/app.apk").createNewFile());
        var a = startApp();
        assertFalse(dir.exists());
        // tab(2) switches to page 2, and the test waits for its game list to hold two rows.
        a.tab(2);
        ListView games = a.findViewById(R.id.gameList);
        idleUntil(() -> games.getCount() == 2);
        assertPage(a, 2);
        assertEquals(2, games.getCount());
        List<MotionEvent> touched = new ArrayList<>();
        // The listener must get the very event dispatched to the activity.
        a.registerMyTouchListener(touched::add);
        var down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        a.dispatchTouchEvent(down);
        assertEquals(List.of(down), touched);
    }
}
