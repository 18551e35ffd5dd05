package com.tencent.game.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.TestSupport;
import com.tencent.game.main.activity.ContainerActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class WebAndYuEBaoTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void webPageRunsInH5ProcessWithBrowserButtonAndPageTitle() {
        MainActivity main = TestSupport.startApp();
        String url = "http://127.0.0.1:1/page";
        Router.startActivity(main, url);
        ContainerActivity page = TestSupport.nextActivity(main, ContainerActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rtMenu).getVisibility());
        TestSupport.login();
        assertEquals("", ((TextView) page.findViewById(R.id.userName)).getText().toString());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "开奖结果");
        assertEquals("开奖结果", ((TextView) page.findViewById(R.id.title)).getText().toString());
        View browser = page.findViewById(R.id.open_with_browser);
        assertEquals(View.VISIBLE, browser.getVisibility());
        browser.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void yuEBaoShowsBalanceAndRegistersUserBlockAfterFreeTransfer() {
        MainActivity main = TestSupport.startApp();
        TestSupport.login();
        // answers come in request order: user info, freeTransfer, balance
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        main.startActivity(new Intent(main, YuEBaoActivity.class));
        YuEBaoActivity yuebao = TestSupport.nextActivity(main, YuEBaoActivity.class);
        TextView balance = yuebao.findViewById(R.id.balance);
        TestSupport.idleUntil(() -> balance.length() > 0);
        assertEquals("1288.50", balance.getText().toString());
        View userBlock = yuebao.findViewById(R.id.userInfoLayout);
        assertEquals(View.GONE, userBlock.getVisibility());

        UserManager.getInstance().manualUpdate(yuebao);
        TestSupport.idleUntil(() -> userBlock.getVisibility() == View.VISIBLE);
        assertEquals("1234.50", ((TextView) yuebao.findViewById(R.id.userMoney)).getText().toString());
    }
}
