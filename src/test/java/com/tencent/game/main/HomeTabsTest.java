package com.tencent.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.TestSupport;
import com.tencent.game.main.activity.ContainerActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.fragment.IndexFragment;
import com.tencent.game.main.fragment.LotteryFragment;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.main.fragment.TrendFragment;
import com.tencent.game.main.fragment.TrophyFragment;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private MainActivity main;
    private View home;

    @Before
    public void start() {
        main = TestSupport.startApp();
        home = page(IndexFragment.class);
        TestSupport.idleUntil(() -> text(home).contains("1024") && text(home).contains("北京赛车[信用]"));
    }

    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getName());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private String clickAndUrl(View v, Activity from) {
        v.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private String startedClass(View v) {
        v.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsEverySection() {
        String shown = text(home);
        for (String s : new String[]{"新人首存送礼", "欢迎光临，祝您游戏愉快", "真人视讯", "体育赛事", "恭喜 ab***1 在重庆时时彩中奖 888元",
                "幸运转盘", "充值送好礼", "重庆时时彩[官方]", "电子|视讯|", "在线人数：1024"}) {
            assertTrue(s, shown.contains(s));
        }
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog
                && "加载中...".equals(shadowOf((ProgressDialog) d).getMessage().toString())).findFirst().get();
        assertFalse(loading.isShowing());
        assertEquals(App.getBaseUrl() + "/#/activity", clickAndUrl(((ViewGroup) home.findViewById(R.id.bannerLayout)).getChildAt(0), main));

        WebView head = home.findViewById(R.id.headWeb);
        assertEquals(App.getBaseUrl() + "/views/mobile_include_head.html", shadowOf(head).getLastLoadedUrl());
        ValueCallback<Uri[]> picked = uris -> { };
        shadowOf(head).getWebChromeClient().onShowFileChooser(head, picked, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        });
        assertEquals(1001, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertSame(picked, ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).getValueCallback());
    }

    @Test
    public void liveGamesShowIconsByPlatformAndNeedLogin() {
        AdapterView<?> grid = home.findViewById(R.id.liveGrid);
        Adapter adapter = grid.getAdapter();
        String base = App.getBaseUrl() + "/data/";
        String[][] expected = {{"AG捕鱼", "gamePicture/ag1.png"}, {"MG老虎机", "mgPicture/mg1.png"},
                {"幸运棋牌", "luckyPicture/lucky1.png"}, {"CQ9跳高高", "gamePicture/cq/cq1.png"}, {"MG 捕鱼达人", "mgPicture/fish1.png"}};
        for (int i = 0; i < expected.length; i++) {
            View item = adapter.getView(i, null, grid);
            assertEquals(expected[i][0], ((TextView) item.findViewById(R.id.live_game_name)).getText().toString());
            String request = new DrawableImageViewTarget(item.findViewById(R.id.live_game_icon)).getRequest().toString();
            assertTrue(request, request.contains("[model=" + base + expected[i][1] + ","));
        }
        View ag = adapter.getView(0, null, grid);
        assertEquals(LoginActivity.class.getName(), startedClass(ag));
        TestSupport.login();
        assertEquals(App.getBaseUrl() + "/api/game/play?liveCode=ag&gameCode=agby", clickAndUrl(ag, main));

        ((ViewGroup) home.findViewById(R.id.liveTabs)).getChildAt(1).performClick();
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void homeActions() throws Exception {
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof NoticeDialog).findFirst().get();
        assertTrue(notice.isShowing());
        assertTrue(text(notice.getWindow().getDecorView()).contains("公告|"));
        assertTrue(text(notice.getWindow().getDecorView()).contains("充值即送红包|"));
        assertEquals(2, ((RecyclerView) notice.findViewById(R.id.noticeList)).getAdapter().getItemCount());

        assertEquals(App.getBaseUrl() + "/views/service.html", clickAndUrl(home.findViewById(R.id.onlineService), main));
        assertEquals(App.getBaseUrl() + "/#/activity", clickAndUrl(home.findViewById(R.id.seeActivity), main));
        AdapterView<?> games = (AdapterView<?>) page(LotteryFragment.class);
        TestSupport.idleUntil(() -> games.getAdapter() != null);
        home.findViewById(R.id.lotteryMore).performClick();
        assertEquals(2, main.getViewPager().getCurrentItem());
        assertEquals(2, games.getAdapter().getCount());

        assertEquals(View.GONE, home.findViewById(R.id.recharge).getVisibility());
        TestSupport.putFile("api/online.json", "{\"count\": 2048}");
        home.findViewById(R.id.freePlay).performClick();
        TestSupport.idleUntil(() -> text(home).contains("2048"));
        assertTrue(text(home).contains("在线人数：2048"));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(View.GONE, home.findViewById(R.id.freePlay).getVisibility());
        assertEquals(RechargeActivity.class.getName(), startedClass(home.findViewById(R.id.recharge)));
        assertEquals(DrawActivity.class.getName(), startedClass(home.findViewById(R.id.withdraw)));

        TestSupport.putFile("views/app_config.json", new String(Files.readAllBytes(Paths.get("stubs/server/www/views/app_config.json")),
                StandardCharsets.UTF_8).replace("\"showOnlineService\": true", "\"showOnlineService\": false"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View other = page(IndexFragment.class);
        TestSupport.idleUntil(() -> other.findViewById(R.id.onlineService).getVisibility() == View.GONE);
        assertEquals(View.GONE, other.findViewById(R.id.onlineService).getVisibility());
    }

    @Test
    public void chessOpensItsItems() {
        AdapterView<?> grid = (AdapterView<?>) page(ChessFragment.class);
        assertEquals(2, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("乐游棋牌", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("https://chess.example/lyqp", clickAndUrl(item.findViewById(R.id.itemView), main));
    }

    @Test
    public void lotteryShowsGamesByType() {
        AdapterView<?> list = (AdapterView<?>) page(LotteryFragment.class);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        LotteryFragment lottery = (LotteryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LotteryFragment).findFirst().get();
        lottery.setTypeView(1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("重庆时时彩[信用]", list.getAdapter().getItem(0));
        lottery.setTypeView(0);
        assertEquals("北京赛车[官方]", list.getAdapter().getItem(1));
    }

    @Test
    public void trendAndTrophyShowSitePages() {
        assertEquals(App.getBaseUrl() + "/#/trend", shadowOf((WebView) page(TrendFragment.class)).getLastLoadedUrl());
        assertEquals(App.getBaseUrl() + "/#/trophy", shadowOf((WebView) page(TrophyFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void mineShowsUserAndActions() throws Exception {
        TestSupport.login();
        main.findViewById(R.id.userLayout).performClick();
        View mine = page(MineFragment.class);
        assertEquals(5, main.getViewPager().getCurrentItem());
        assertTrue(text(mine).startsWith("test001|余额：1234.50|"));
        assertEquals(RechargeActivity.class.getName(), startedClass(mine.findViewById(R.id.recharge)));
        assertEquals(DrawActivity.class.getName(), startedClass(mine.findViewById(R.id.withdraw)));

        TestSupport.putFile("api/user/info.json", "{\"userInfo\": {\"account\": \"test001\"}, \"extInfo\": {\"money\": 1}}");
        TestSupport.login();
        assertEquals(UserBankManagerActivity.class.getName(), startedClass(mine.findViewById(R.id.withdraw)));

        mine.findViewById(R.id.logout).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(0, main.getViewPager().getCurrentItem());
        assertTrue(text(mine).startsWith("未登录|"));
    }
}
