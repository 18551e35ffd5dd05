package com.tencent.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.GrayKeepAliveService;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.CrashHandler;
import com.tencent.game.util.PingTaskManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String REFUSED = "http://127.0.0.1:1";

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void appStartPreparesDatabaseCrashLogServiceAndSdks() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, JPushInterface.initContext);
        assertSame(app, JAnalyticsInterface.initContext);
        assertEquals(GrayKeepAliveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SQLiteDatabase db = app.openOrCreateDatabase("chatHb.db", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS HongBaoModel (id TEXT, time INTEGER)");
        long day = 1000L * 60 * 60 * 24;
        db.execSQL("INSERT INTO HongBaoModel VALUES ('old', ?), ('new', ?)", new Object[]{System.currentTimeMillis() - 31 * day, System.currentTimeMillis() - 29 * day});
        Field liteOrm = App.class.getDeclaredField("sLiteOrm");
        liteOrm.setAccessible(true);
        liteOrm.set(null, null);
        app.onCreate();
        assertTrue(app.getDatabasePath("chatHb.db").exists());
        assertEquals("new", android.database.DatabaseUtils.stringForQuery(db, "SELECT group_concat(id) FROM HongBaoModel", null));

        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(app);
        RuntimeException boom = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertEquals(Arrays.asList(boom), handedOn);
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath())).contains("RuntimeException: boom"));
    }

    @Test
    public void splashPicksTheAnsweringLineAndOpensMain() {
        String server = TestSupport.startServer();
        MainActivity main = TestSupport.startApp();
        assertNotNull(main);
        assertEquals(server, App.getBaseUrl());
        assertEquals(server, ConstantManager.getInstance().getBaseUrl(main));
    }

    @Test
    public void noLineAnswersFallsBackToTheStoredUrlOrAsksToCheckTheNetwork() throws Exception {
        String server = TestSupport.startServer();
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        TestSupport.putFile("five000.json", "{\"domain\": \"" + REFUSED + ";http://127.0.0.1:2\"}");

        ConstantManager.getInstance().setBaseUrl(RuntimeEnvironment.getApplication(), REFUSED);
        assertEquals("当前网络异常，请切换网络或稍后重试。", splashFallback(time, true));
        assertEquals(REFUSED, App.getBaseUrl());

        ConstantManager.getInstance().setBaseUrl(RuntimeEnvironment.getApplication(), server);
        assertEquals("无法连接服务器，请检查网络后重试。", splashFallback(time, true));
        assertEquals(server, App.getBaseUrl());

        ConstantManager.getInstance().setBaseUrl(RuntimeEnvironment.getApplication(), "");
        Field dialog = PingTaskManager.class.getDeclaredField("mNetCheckDialog");
        dialog.setAccessible(true);
        dialog.set(PingTaskManager.getInstance(), null);
        assertEquals("无法连接服务器，请检查网络后重试。", splashFallback(time, false));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        AppAdminBean empty = new AppAdminBean();
        empty.domain = "";
        try {
            PingTaskManager.getInstance().newPingTask(empty, RuntimeEnvironment.getApplication(), b -> { });
            throw new AssertionError("no exception");
        } catch (NullPointerException e) {
            assertEquals("domain is null when ping.", e.getMessage());
        }
    }

    private static String splashFallback(TestScheduler time, boolean opensMain) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(() -> {
            time.advanceTimeBy(10, TimeUnit.SECONDS);
            return TestSupport.latestToastText() != null && !TestSupport.latestToastText().isEmpty() && splash.isFinishing() == opensMain;
        });
        assertEquals(opensMain, splash.isFinishing());
        assertEquals(opensMain, shadowOf(splash).getNextStartedActivity() != null);
        String text = TestSupport.latestToastText();
        org.robolectric.shadows.ShadowToast.reset();
        return text;
    }

    @Test
    public void comingBackFromTheBackgroundChecksTheLinesAgain() {
        String server = TestSupport.startServer();
        App.setBaseUrl(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        assertTrue(App.getAppGoBackGround());
        App.setBaseUrl(REFUSED);
        main.start();
        TestSupport.idleUntil(() -> server.equals(App.getBaseUrl()));
        assertFalse(App.getAppGoBackGround());
        assertEquals(server, App.getBaseUrl());
    }

    @Test
    public void pingTaskAndChatServerProbe() {
        String server = TestSupport.startServer();
        AppAdminBean bean = new AppAdminBean();
        bean.domain = REFUSED + ";" + server;
        List<AppAdminBean> calls = new ArrayList<>();
        PingTaskManager.getInstance().pingTask(bean, RuntimeEnvironment.getApplication(), calls::add);
        TestSupport.idleUntil(() -> !calls.isEmpty());
        TestSupport.idleFor(1000);
        assertEquals(1, calls.size());
        assertEquals(server, App.getBaseUrl());

        App.setBaseUrl(REFUSED);
        ConstantManager.getInstance().setBaseUrl(RuntimeEnvironment.getApplication(), server);
        bean.domain = REFUSED;
        PingTaskManager.getInstance().pingTask(bean, RuntimeEnvironment.getApplication(), calls::add);
        TestSupport.idleUntil(() -> calls.size() == 2);
        assertEquals(server, App.getBaseUrl());
        assertEquals("无法连接服务器，请检查网络后重试。", TestSupport.latestToastText());

        List<String> chat = new ArrayList<>();
        PingTaskManager.getInstance().getFastestChatUrl(Arrays.asList(REFUSED, server), chat::add);
        TestSupport.idleUntil(() -> !chat.isEmpty());
        PingTaskManager.getInstance().getFastestChatUrl(Arrays.asList(REFUSED), chat::add);
        TestSupport.idleFor(1000);
        assertEquals(Arrays.asList(server), chat);
    }
}
