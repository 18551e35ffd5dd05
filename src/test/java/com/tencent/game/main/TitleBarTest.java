/*
 * Robolectric tests of the title bar and the screens reached from it: the home logo and user block
 * that change with login, the no-network dialog for chat, the popup menu entries, custom title
 * attributes, withdrawal and YuEBao balance, web pages in ContainerActivity, and the bank route.
 * openMenu is shared by the menu test, and its field menuShown lets it tell a newly opened popup
 * from the one shown before. Responses come from files written with putFile or from a server
 * started with startServer, and the draw test changes that server's delay for one path.
 */
package com.tencent.game.main;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.*;
import com.tencent.game.main.activity.*;
import com.tencent.game.main.view.ClearCacheDialog;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.service.*;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    /**
     * Adapter of the menu that openMenu last returned; null until the first call.
     */
    RecyclerView.Adapter<?> menuShown;

    RecyclerView openMenu(Activity a) {
        click(a, R.id.menu);
        var menu = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits for a popup whose adapter differs from the previous one and which has laid out all
        // five rows, so a reopened menu is never mistaken for the old one.
        idleUntil(() -> menu.getAdapter() != menuShown && menu.getChildCount() == 5);
        menuShown = menu.getAdapter();
        return menu;
    }

    @Test
    public void homeTitleLogoAndUserBlockFollowLogin() {
        var a = startApp();
        ImageView logo = a.findViewById(R.id.logo);
        // getRules returns the params' own array, so after login this same array shows the new
        // LEFT_OF rule.
        int[] rules = ((RelativeLayout.LayoutParams) logo.getLayoutParams()).getRules();
        idleUntil(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
        // Logged out, the logo has no LEFT_OF anchor, which is stored as 0.
        assertEquals(0, rules[RelativeLayout.LEFT_OF]);
        login();
        assertEquals(R.id.rtMenu, rules[RelativeLayout.LEFT_OF]);
        assertEquals("1234.50", text(a.findViewById(R.id.userMoney)));
        // After login the first click on the user block opens page 5, and a second click must
        // leave the name shown as ****.
        click(a, R.id.userInfoLayout);
        assertEquals(5, a.getViewPager().getCurrentItem());
        click(a, R.id.userInfoLayout);
        assertEquals("****", text(a.findViewById(R.id.userName)));
    }

    @Test
    public void chatIconNeedsNetwork() {
        var a = startApp();
        // With no active network, tapping chat shows a dialog whose positive button opens wireless
        // settings and finishes the activity.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(a, R.id.chatIcon);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", awaitStarted(a).getAction());
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuListsAppMenuAndRoutesEachKind() throws Exception {
        var a = startApp();
        // 1258291 bytes in the cache directory: 1258291 / 1048576 is about 1.2, which the
        // clear-cache dialog shows as 1.2M.
        Files.write(new File(a.getCacheDir(), "big").toPath(), new byte[1258291]);
        openMenu(a).getChildAt(1).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ClearCacheDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.2M", text(dialog.findViewById(R.id.message)));
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        // Confirming the dialog closes it and empties the cache directory.
        assertEquals(0, a.getCacheDir().list().length);

        var menu = openMenu(a);
        // The window is dimmed to alpha 0.7 while the menu is shown and goes back to 1 once an
        // entry is chosen.
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0.01);
        // Row 2 toggles sound: its label and the isOpen flag in the sound preferences both turn
        // off.
        menu.getChildAt(2).performClick();
        assertEquals("音效/关", text(menu.getChildAt(2)));
        assertFalse(a.getSharedPreferences("sound", 0).getBoolean("isOpen", true));
        menu.getChildAt(0).performClick();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
        // Logged out, rows 0 and 3 lead to LoginActivity, and row 4 opens the base URL plus
        // /#/activity.
        nextActivity(a, LoginActivity.class);
        openMenu(a).getChildAt(3).performClick();
        nextActivity(a, LoginActivity.class);
        openMenu(a).getChildAt(4).performClick();
        assertEquals(App.getBaseUrl() + "/#/activity", awaitStarted(a).getStringExtra("url"));
        login();
        // Logged in, row 0 switches the main pager to page 5 instead.
        openMenu(a).getChildAt(0).performClick();
        assertEquals(5, a.getViewPager().getCurrentItem());
    }

    @Test
    public void customTitleShowsTitlesAndBackFinishes() {
        var a = startApp();
        // Type 2 with only a title keeps rtMenu visible, while adding rtTitle hides rtMenu and
        // shows the right-hand text after the title.
        var attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.type, "2").addAttribute(R.attr.titleText, "标题");
        assertEquals(View.VISIBLE, new LBTitleHeadView(a, attrs.build()).findViewById(R.id.rtMenu).getVisibility());
        var head = new LBTitleHeadView(a, attrs.addAttribute(R.attr.rtTitle, "说明").build());
        View rtTitle = head.findViewById(R.id.rtTitle);
        assertEquals("标题说明", text(head.findViewById(R.id.title)) + text(rtTitle));
        assertEquals(View.GONE, head.findViewById(R.id.rtMenu).getVisibility());
        View[] clicked = {null};
        // The listener passed to setRigthTopTitleClick receives the rtTitle view itself.
        head.setRigthTopTitleClick(v -> clicked[0] = v);
        rtTitle.performClick();
        assertSame(rtTitle, clicked[0]);
        // Tapping realTitle finishes the hosting activity.
        head.findViewById(R.id.realTitle).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawWaitsForFreeTransferThenWithdrawsAndYuEBaoShowsBalance() throws Exception {
        var main = startApp();
        login();
        // A free-transfer response of just an opening brace cannot be parsed, and the user block
        // must stay hidden.
        putFile("api/user/freeTransfer.json", "{");
        View blocked = Robolectric.buildActivity(DrawActivity.class).setup().get().findViewById(R.id.userInfoLayout);
        // The screen gets 500 ms of idling and the block is still GONE afterwards.
        idleFor(500);
        assertEquals(View.GONE, blocked.getVisibility());
        startServer();
        // With the server running, the free-transfer reply is held 800 ms, and the block only
        // shows once it arrives.
        server().delay("/api/user/freeTransfer", 800);
        click(main, R.id.withdraw);
        var a = nextActivity(main, DrawActivity.class);
        View block = a.findViewById(R.id.userInfoLayout);
        idleUntil(() -> block.getVisibility() == View.VISIBLE);
        // The delay goes back to 0 so that later calls are not slowed.
        server().delay("/api/user/freeTransfer", 0);
        assertEquals("1234.50", text(a.findViewById(R.id.userMoney)));
        click(a, R.id.userInfoLayout);
        // Tapping the user block starts an activity with position 5, the mine page.
        assertEquals(5, awaitStarted(a).getIntExtra("position", 0));
        click(a, R.id.draw);
        idleUntil(() -> latestToastText() != null);
        assertEquals("提现申请已提交", latestToastText());

        TextView balance = Robolectric.buildActivity(YuEBaoActivity.class).setup().get().findViewById(R.id.balance);
        // The balance is filled in asynchronously, so the test waits for any text before
        // comparing.
        idleUntil(() -> balance.length() > 0);
        assertEquals("1288.50", text(balance));
    }

    @Test
    public void webPageRunsInH5ProcessWithBrowserButtonAndPageTitle() {
        var main = startApp();
        String url = "http://127.0.0.1:1/page";
        // A full http URL passed to Router opens ContainerActivity, which loads exactly that URL.
        Router.startActivity(main, url);
        var page = nextActivity(main, ContainerActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rtMenu).getVisibility());
        login();
        // Logging in after the page opened must leave the page's user name empty.
        assertEquals("", text(page.findViewById(R.id.userName)));

        // A received page title replaces the title text, and the browser button then sends the
        // same URL out with ACTION_VIEW.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "开奖结果");
        assertEquals("开奖结果", text(page.findViewById(R.id.title)));
        View browser = page.findViewById(R.id.open_with_browser);
        assertEquals(View.VISIBLE, browser.getVisibility());
        browser.performClick();
        Intent intent = awaitStarted(page);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void bankRouteBindsTheBank() {
        var a = startApp();
        login();
        // The hash route opens the bank manager showing the card number, and submitting finishes
        // it with a success toast.
        Router.startActivity(a, "#/userBankSet");
        var bank = nextActivity(a, UserBankManagerActivity.class);
        assertEquals("6222000011112222", text(bank.findViewById(R.id.cardNo)));
        click(bank, R.id.submit);
        idleUntil(bank::isFinishing);
        assertEquals("银行卡绑定成功", latestToastText());
    }
}
