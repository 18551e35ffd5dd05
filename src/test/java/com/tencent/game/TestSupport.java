package com.tencent.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.*;
import com.tencent.game.splash.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.SiteServer;

/**
 * Starts the app as a user would, against the stand-in server in stubs/server.
 */
public final class TestSupport {
    private static SiteServer server;
    private static Path root;

    /** Starts the stand-in once per JVM, resets its data from stubs/server/www and points App's switch URL at it. */
    public static String startServer() {
        try {
            if (server == null) {
                root = Files.createTempDirectory("www");
                server = new SiteServer(root);
            }
            Path www = Paths.get("stubs/server/www").toAbsolutePath();
            try (Stream<Path> files = Files.walk(www)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = root.resolve(www.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to);
                    else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        App.setSwitchUrl(server.getBaseUrl());
        return server.getBaseUrl();
    }

    public static SiteServer server() {
        return server;
    }

    /** Replaces (or adds) one file of the stand-in's data until the next startServer(). */
    public static void putFile(String path, String content) throws IOException {
        Files.write(root.resolve(path), content.getBytes(StandardCharsets.UTF_8));
    }

    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 10_000);
    }

    public static void idleFor(long millis) {
        idleUntil(() -> false, millis);
    }

    private static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(0);
    }

    /** Launches SplashActivity and returns the MainActivity it opens, with no started activity left queued. */
    public static MainActivity startApp() {
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        MainActivity main = nextActivity(splash, MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Waits for the next activity start (the started-activity queue is shared and newest first) and takes it. */
    public static Intent awaitStarted(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> T nextActivity(Activity from, Class<T> cls) {
        Intent intent = awaitStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in with the stand-in's account; call after startApp(). */
    public static void login() {
        boolean[] done = new boolean[1];
        UserManager.getInstance().login(RetrofitFactory.get(Api.class).login("test001", "123456"), null, info -> done[0] = true);
        idleUntil(() -> done[0]);
    }

    /** Text of the latest toast, made with makeText or with the app's s_toast view. */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView ? text(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
