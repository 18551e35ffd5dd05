/*
 * Robolectric tests of launch behaviour: Application setup, the splash screen choosing a line that
 * answers from the semicolon-separated domain list in five000.json, the fallbacks when none
 * answers, re-checking after a return from the background, and PingTaskManager called directly.
 * The tests share static state in App (base and switch URLs, background flag), the URL
 * ConstantManager stores, and the server files that each startServer call resets. One test
 * replaces RxJava's computation scheduler and relies on resetRx to undo it.
 */
package com.tencent.game;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.GrayKeepAliveService;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.util.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Loopback port 1, used as a line that fails to connect.
     */
    private static final String REFUSED = "http://127.0.0.1:1";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test so a TestScheduler installed through RxJavaPlugins cannot drive timers
     * in later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Sets a possibly private field by reflection; a null target is passed for a static field, as
     * for App.sLiteOrm.
     */
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void appStartPreparesDatabaseCrashLogServiceAndSdks() throws Exception {
        // Robolectric creates the Application before the test body runs, so these lines check what
        // its first onCreate did: both SDKs received the Application, and the first service it
        // started is GrayKeepAliveService.
        assertSame(app, JPushInterface.initContext);
        assertSame(app, JAnalyticsInterface.initContext);
        assertEquals(GrayKeepAliveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SQLiteDatabase db = app.openOrCreateDatabase("chatHb.db", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS HongBaoModel (id TEXT, time INTEGER)");
        long day = 1000L * 60 * 60 * 24, now = System.currentTimeMillis();
        // One row 31 days old and one 29 days old, one on each side of the age onCreate purges;
        // only 'new' is expected to remain.
        db.execSQL("INSERT INTO HongBaoModel VALUES ('old', ?), ('new', ?)", new Object[]{now - 31 * day, now - 29 * day});
        // Clears App's static sLiteOrm so the second onCreate starts without it and works on the
        // table just filled.
        setField(App.class, null, "sLiteOrm", null);
        app.onCreate();
        assertEquals("new", DatabaseUtils.stringForQuery(db, "SELECT group_concat(id) FROM HongBaoModel", null));

        List<Throwable> handedOn = new ArrayList<>();
        // The previous default handler is installed before CrashHandler.init, so the assertions
        // below show the crash handler writes crash.log in the files directory and passes the same
        // exception on exactly once.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(app);
        RuntimeException boom = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertEquals(List.of(boom), handedOn);
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath())).contains("RuntimeException: boom"));
    }

    @Test
    public void splashPicksTheAnsweringLineAndOpensMain() throws Exception {
        startServer();
        // Three candidate lines: a refused one, a slow one and the server itself; the assertions
        // below expect the third to be chosen.
        putFile("five000.json", "{\"domain\": \"" + REFUSED + ";${self}/slow;${self}\"}");
        // A 15-second delay on the slow line's menu exceeds idleUntil's 10-second wait, so that
        // line cannot answer in time.
        server().delay("/slow/views/app_menu.json", 15_000);
        // With notifications off, the dialog asking to open notification settings is expected
        // among the shown dialogs.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        MainActivity main = nextActivity(splash, MainActivity.class);
        assertEquals(App.getSwitchUrl(), App.getBaseUrl());
        assertEquals(App.getSwitchUrl(), ConstantManager.getInstance().getBaseUrl(main));
        // Main asks for storage write permission when it starts.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
                && "通知权限未开启，是否前往设置开启？".equals(text(d.findViewById(android.R.id.message)))));
        assertNull(((App) app).getGame(1));
    }

    @Test
    public void noLineAnswersFallsBackToTheStoredUrlOrAsksToCheckTheNetwork() throws Exception {
        String server = startServer();
        // Rx timers on the computation scheduler now fire only when the test advances this virtual
        // clock, which splashFallback does 10 seconds per loop.
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        // Neither candidate answers, so the outcome depends only on the URL ConstantManager has
        // stored.
        putFile("five000.json", "{\"domain\": \"" + REFUSED + ";http://127.0.0.1:2\"}");

        // Stored line also refused: the network-error toast appears, main still opens and App
        // keeps the stored URL as its base.
        ConstantManager.getInstance().setBaseUrl(app, REFUSED);
        assertEquals("当前网络异常，请切换网络或稍后重试。", splashFallback(time, true));
        assertEquals(REFUSED, App.getBaseUrl());

        // Stored line reachable: a different toast text, and main still opens.
        ConstantManager.getInstance().setBaseUrl(app, server);
        assertEquals("无法连接服务器，请检查网络后重试。", splashFallback(time, true));

        // Nothing stored: main does not open and a dialog is shown; mNetCheckDialog is cleared
        // first so no dialog kept from earlier runs is present.
        ConstantManager.getInstance().setBaseUrl(app, "");
        setField(PingTaskManager.class, PingTaskManager.getInstance(), "mNetCheckDialog", null);
        assertEquals("无法连接服务器，请检查网络后重试。", splashFallback(time, false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An empty domain makes newPingTask throw a NullPointerException carrying its own message.
        AppAdminBean empty = new AppAdminBean();
        empty.domain = "";
        assertEquals("domain is null when ping.", assertThrows(NullPointerException.class,
                () -> PingTaskManager.getInstance().newPingTask(empty, app, b -> { })).getMessage());
    }

    /**
     * Launches a splash screen and advances virtual time until a toast has shown and the finishing
     * state equals opensMain, then checks whether an activity was started and returns the toast
     * text; toasts are reset first so an older toast cannot end the wait.
     */
    private static String splashFallback(TestScheduler time, boolean opensMain) {
        ShadowToast.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> {
            time.advanceTimeBy(10, TimeUnit.SECONDS);
            return latestToastText() != null && splash.isFinishing() == opensMain;
        });
        assertEquals(opensMain, shadowOf(splash).getNextStartedActivity() != null);
        return latestToastText();
    }

    @Test
    public void comingBackFromTheBackgroundChecksTheLinesAgain() {
        String server = startServer();
        App.setBaseUrl(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping the only activity sets App's background flag; setting a refused
        // base URL then makes the re-check on start visible when it restores the server URL.
        main.pause().stop();
        assertTrue(App.getAppGoBackGround());
        App.setBaseUrl(REFUSED);
        main.start();
        idleUntil(() -> server.equals(App.getBaseUrl()));
        assertFalse(App.getAppGoBackGround());
        assertEquals(server, App.getBaseUrl());
    }

    @Test
    public void pingTaskAndChatServerProbe() {
        String server = startServer();
        AppAdminBean bean = new AppAdminBean();
        bean.domain = REFUSED + ";" + server;
        List<AppAdminBean> calls = new ArrayList<>();
        // Refused line first, server second: the callback fires once, and the extra second of
        // idling shows that no later call comes.
        PingTaskManager.getInstance().pingTask(bean, app, calls::add);
        idleUntil(() -> !calls.isEmpty());
        idleFor(1000);
        assertEquals(1, calls.size());
        assertEquals(server, App.getBaseUrl());

        // Only a refused line, with the server stored in ConstantManager: the callback still
        // fires, App falls back to the stored URL and a toast reports the failure.
        App.setBaseUrl(REFUSED);
        ConstantManager.getInstance().setBaseUrl(app, server);
        bean.domain = REFUSED;
        PingTaskManager.getInstance().pingTask(bean, app, calls::add);
        idleUntil(() -> calls.size() == 2);
        assertEquals(server, App.getBaseUrl());
        assertEquals("无法连接服务器，请检查网络后重试。", latestToastText());

        List<String> chat = new ArrayList<>();
        // The chat probe reports the server from a mixed list; a list of only refused lines
        // reports nothing, so after one more second the list still holds one entry.
        PingTaskManager.getInstance().getFastestChatUrl(List.of(REFUSED, server), chat::add);
        idleUntil(() -> !chat.isEmpty());
        PingTaskManager.getInstance().getFastestChatUrl(List.of(REFUSED), chat::add);
        idleFor(1000);
        assertEquals(List.of(server), chat);
    }
}
