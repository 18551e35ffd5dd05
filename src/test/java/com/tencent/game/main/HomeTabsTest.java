/*
 * Robolectric tests of MainActivity's tabs (home, live games, chess, lottery, the two web tabs and
 * mine) against the server's data. The @Before method launches the app and waits until home shows
 * both the online count and a credit-lottery name, so every test starts with home loaded. The
 * local text helper flattens a view tree into its TextView texts, each followed by '|', and
 * clickAndUrl and startedClass click a view and read the next started intent.
 */
package com.tencent.game.main;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.tencent.game.*;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.fragment.*;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private MainActivity main;
    private View home;

    @Before
    public void start() {
        main = startApp();
        home = fragment(IndexFragment.class).getView();
        idleUntil(() -> text(home).contains("1024") && text(home).contains("北京赛车[信用]"));
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        // First attached fragment of the given class; get() throws if none is attached.
        return main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast).findFirst().get();
    }

    private static String text(View v) {
        // A '|' ends each label, so 'A|B|' matches a label ending in A directly followed by a
        // label reading B.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static void await(BooleanSupplier condition) {
        idleUntil(condition);
        // idleUntil returns quietly on timeout, so this assertion is what turns a timeout into a
        // test failure.
        assertTrue(condition.getAsBoolean());
    }

    private String clickAndUrl(View v) {
        v.performClick();
        return awaitStarted(main).getStringExtra("url");
    }

    private String startedClass(View v) {
        v.performClick();
        return awaitStarted(main).getComponent().getClassName();
    }

    @Test
    public void homeShowsEverySection() {
        String shown = text(home);
        for (String s : new String[]{"新人首存送礼", "欢迎光临，祝您游戏愉快", "真人视讯", "体育赛事", "恭喜 ab***1 在重庆时时彩中奖 888元",
                "幸运转盘", "充值送好礼", "重庆时时彩[官方]", "电子|视讯|", "在线人数：1024"}) {
            assertTrue(s, shown.contains(s));
        }
        // A loading progress dialog was shown during start and has been dismissed by the time home
        // is loaded.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()
                && "加载中...".equals(shadowOf((ProgressDialog) d).getMessage().toString())));
        ViewGroup banners = home.findViewById(R.id.bannerLayout);
        assertEquals(App.getBaseUrl() + "/#/activity", clickAndUrl(banners.getChildAt(0)));
        // The third banner has no click handler, so performClick returns false.
        assertFalse(banners.getChildAt(2).performClick());
    }

    @Test
    public void liveGamesShowIconsByPlatformAndNeedLogin() {
        AdapterView<?> grid = home.findViewById(R.id.liveGrid);
        var adapter = grid.getAdapter();
        // Icon URLs are the base URL plus /data/ plus a per-platform folder; for example, the
        // first entry expects base + '/data/gamePicture/ag1.png'.
        String base = App.getBaseUrl() + "/data/";
        String[][] expected = {{"AG捕鱼", "gamePicture/ag1.png"}, {"MG老虎机", "mgPicture/mg1.png"},
                {"幸运棋牌", "luckyPicture/lucky1.png"}, {"CQ9跳高高", "gamePicture/cq/cq1.png"}, {"MG 捕鱼达人", "mgPicture/fish1.png"}};
        for (int i = 0; i < expected.length; i++) {
            View item = adapter.getView(i, null, grid);
            assertEquals(expected[i][0], ((TextView) item.findViewById(R.id.live_game_name)).getText().toString());
            // A Glide target built on the icon view returns the request Glide attached to it, and
            // its string holds the model URL.
            String request = new DrawableImageViewTarget(item.findViewById(R.id.live_game_icon)).getRequest().toString();
            assertTrue(request, request.contains("[model=" + base + expected[i][1] + ","));
        }
        // Clicking a live game before login opens LoginActivity; after login the same item opens
        // the play URL with the platform and game codes.
        View ag = adapter.getView(0, null, grid);
        assertEquals(LoginActivity.class.getName(), startedClass(ag));
        login();
        assertEquals(App.getBaseUrl() + "/api/game/play?liveCode=ag&gameCode=agby", clickAndUrl(ag));

        ((ViewGroup) home.findViewById(R.id.liveTabs)).getChildAt(1).performClick();
        // The second live tab narrows the grid to two games.
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void homeActions() throws Exception {
        // A malformed app_config leaves the online service button hidden on a fresh MainActivity;
        // startServer then restores the files for the rest of the test.
        putFile("views/app_config.json", "{");
        View waiting = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.onlineService);
        idleFor(300);
        assertEquals(View.GONE, waiting.getVisibility());
        startServer();
        assertEquals(App.getBaseUrl() + "/views/service.html", clickAndUrl(home.findViewById(R.id.onlineService)));
        assertEquals(App.getBaseUrl() + "/#/activity", clickAndUrl(home.findViewById(R.id.seeActivity)));
        // Recharge starts hidden; tapping freePlay reloads the online count from the rewritten
        // online.json and hides freePlay.
        assertEquals(View.GONE, home.findViewById(R.id.recharge).getVisibility());
        putFile("api/online.json", "{\"count\": 2048}");
        home.findViewById(R.id.freePlay).performClick();
        await(() -> text(home).contains("在线人数：2048"));
        assertEquals(View.GONE, home.findViewById(R.id.freePlay).getVisibility());
        assertEquals(RechargeActivity.class.getName(), startedClass(home.findViewById(R.id.recharge)));
        assertEquals(DrawActivity.class.getName(), startedClass(home.findViewById(R.id.withdraw)));

        // An empty chatServers list hides online service on a new MainActivity; main is reassigned
        // so fragment() searches that activity.
        putFile("views/app_config.json", "{\"chatServers\": []}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View other = fragment(IndexFragment.class).getView();
        await(() -> other.findViewById(R.id.onlineService).getVisibility() == View.GONE);
    }

    @Test
    public void chessOpensItsItems() {
        AdapterView<?> grid = (AdapterView<?>) fragment(ChessFragment.class).getView();
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("乐游棋牌", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // Chess items open their own absolute URL rather than one under the base URL.
        assertEquals("https://chess.example/lyqp", clickAndUrl(item.findViewById(R.id.itemView)));
    }

    @Test
    public void lotteryShowsGamesByType() {
        LotteryFragment lottery = fragment(LotteryFragment.class);
        AdapterView<?> list = (AdapterView<?>) lottery.getView();
        idleUntil(() -> list.getAdapter() != null);
        // The lottery list has four entries, and home's 'more' link switches the pager to index 2.
        assertEquals(4, list.getAdapter().getCount());
        home.findViewById(R.id.lotteryMore).performClick();
        assertEquals(2, main.getViewPager().getCurrentItem());
        assertEquals("北京赛车[官方]", list.getAdapter().getItem(1));
        // setTypeView(1) swaps the list to the other game type, whose first entry is a credit
        // game.
        lottery.setTypeView(1);
        assertEquals("重庆时时彩[信用]", list.getAdapter().getItem(0));
    }

    @Test
    public void trendAndTrophyTabsShowTheirSitePages() {
        for (String[] tab : new String[][]{{"动态", "/#/trend"}, {"奖杯", "/#/trophy"}}) {
            ArrayList<View> found = new ArrayList<>();
            // Each tab is found by its label text and clicked through the label's parent, which
            // carries the id.
            main.getWindow().getDecorView().findViewsWithText(found, tab[0], View.FIND_VIEWS_WITH_TEXT);
            TextView label = (TextView) found.get(0);
            click(main, ((View) label.getParent()).getId());
            Fragment page = ((FragmentPagerAdapter) main.getViewPager().getAdapter()).getItem(main.getViewPager().getCurrentItem());
            // The tab's fragment is a WebView loading the base URL plus the tab's hash route, and
            // the selected label turns 0xFFD32F2F red.
            assertEquals(App.getBaseUrl() + tab[1], shadowOf((WebView) page.getView()).getLastLoadedUrl());
            assertEquals(0xFFD32F2F, label.getCurrentTextColor());
        }
    }

    @Test
    public void mineShowsUserAndActions() throws Exception {
        login();
        View mine = fragment(MineFragment.class).getView();
        // The mine tab lists the account, then the balance with two decimals.
        assertTrue(text(mine).startsWith("test001|余额：1234.50|"));
        assertEquals(RechargeActivity.class.getName(), startedClass(mine.findViewById(R.id.recharge)));
        assertEquals(DrawActivity.class.getName(), startedClass(mine.findViewById(R.id.withdraw)));

        // With the reduced user record and a fresh login, withdraw opens bank management instead.
        putFile("api/user/info.json", "{\"userInfo\": {\"account\": \"test001\"}, \"extInfo\": {\"money\": 1}}");
        login();
        assertEquals(UserBankManagerActivity.class.getName(), startedClass(mine.findViewById(R.id.withdraw)));

        // Logging out clears the session, and the tab falls back to the not-logged-in label.
        mine.findViewById(R.id.logout).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(text(mine).startsWith("未登录|"));
    }
}
