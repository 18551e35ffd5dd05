/*
 * Sets up the app process at startup and holds process-wide state that other classes read and
 * write through static accessors. onCreate starts routing, crash logging, push and analytics,
 * swipe-back, an optional activity lifecycle callback, and a local database whose red-packet rows
 * older than 30 days are deleted. It then starts image compression and a keep-alive service, gives
 * each non-main process its own WebView data directory, and starts OpenInstall in the main process
 * only. Server addresses, slider progress and two flags live in static fields, and setBaseUrl also
 * persists the address through ConstantManager. When the app returns from the background, a fresh
 * address config is loaded and a ping task runs on it.
 */
package com.tencent.game;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.fm.openinstall.OpenInstall;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.tencent.game.LiteOrmTable.HongBaoModel;
import com.tencent.game.common.ContextHolder;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.service.AppActivityLifeCycleCallback;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.GrayKeepAliveService;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.TGInterceptor;
import com.tencent.game.service.sconverter.SConvertFactory;
import com.tencent.game.swipebacklayout.BGASwipeBackHelper;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.CrashHandler;
import com.tencent.game.util.PingTaskManager;
import com.zxy.tiny.Tiny;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class App extends Application {
    /**
     * The address fields start as empty strings, so their getters return "" rather than null until
     * a setter runs.
     */
    private static String mBaseUrl = "";
    private static String imageHost = "";
    private static String uploadHost = "";
    private static String chatUrl = "";
    private static String mUrls = "";
//这个是切换地址的
    private static String mSwitchUrl;
    /**
     * Defaults to 100 and is kept only in memory, so it resets to 100 in each new process.
     */
    private static int seekBarProgress = 100;

    /**
     * sInstance and sContext are assigned at the start of onCreate, so getApp and getContext
     * return null before then.
     */
    private static App sInstance;

    private static Context sContext;

    /**
     * getGameList returns this list itself rather than a copy, so callers that modify it change
     * what getGame searches.
     */
    private List<Game> gameList = new ArrayList<>();

    private SystemConfig systemConfig;

    private AllNotice allNotice;

    private String[][] LHC_SX;

    /**
     * Holds the previous background state so setAppGoBackGround can detect the change from
     * background to foreground.
     */
    private static boolean appGoBackGround;

    private static boolean isLotteryInit;

    public static LiteOrm getLiteOrm() {
        return sLiteOrm;
    }

    /**
     * Created once per process in onCreate, so getLiteOrm returns null if called before that.
     */
    private static LiteOrm sLiteOrm;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        sInstance = this;
        // Reads the debuggable flag from the installed ApplicationInfo rather than
        // BuildConfig.DEBUG, so ARouter logging follows how the package was actually built.
        if (isApkInDebug(this)) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(this); // 尽可能早，推荐在Application中初始化
        //初始化崩溃日志工具,可以打印出崩溃日志
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // Push and analytics setup sits in its own try block, so an exception there is only
        // printed and the rest of startup still runs.
        try {
            JPushInterface.setDebugMode(BuildConfig.DEBUG);
            JPushInterface.init(this);            // 初始化 JPush
            // 初始化极光统计
            JAnalyticsInterface.init(this);
            JAnalyticsInterface.setDebugMode(BuildConfig.DEBUG);

        } catch (Exception e) {
            e.printStackTrace();
        }

        BGASwipeBackHelper.init(this, null);

        // OPENPUSH is a build field, and in this flavor it equals 1, so the lifecycle callback is
        // registered.
        if (BuildConfig.OPENPUSH == 1){
            registerActivityLifecycleCallbacks(new AppActivityLifeCycleCallback());

        }

        //创建数据库，并删除30天前的红包记录
        if (sLiteOrm == null) {
            sLiteOrm = LiteOrm.newSingleInstance(this, "chatHb.db");
            // The cutoff is now minus 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms. The 1000L keeps
            // the product in long, because it exceeds the int maximum of 2,147,483,647.
            WhereBuilder whereBuilder = new WhereBuilder(HongBaoModel.class).lessThan("time", System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30));
            sLiteOrm.delete(whereBuilder);
        }
        sLiteOrm.setDebugged(false);


        //初始化图片压缩工具

        Tiny.getInstance().init(this);

        startService(new Intent(this, GrayKeepAliveService.class));

        // From API 28 a WebView data directory cannot be shared by several processes. For example,
        // a process named "pkg:push" gets the suffix "pkg:push", while the main process, whose
        // name equals the package name, keeps the default.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // OpenInstall starts only when the build field says "1" and this is the main process, so
        // helper processes skip it.
        if (hasOpenInstall() && isMainProcess()) {
            OpenInstall.init(this);
        }

    }

    /**
     * Reads OPENINSTALL by reflection so the code still compiles when a flavor lacks the field.
     * For example, the BuildConfig shown has no such field, so getField throws
     * NoSuchFieldException and the method returns false.
     */
    public static boolean hasOpenInstall() {
        try {
            Field field = BuildConfig.class.getField("OPENINSTALL");
            String value = Objects.requireNonNull(field.get(BuildConfig.class)).toString();
            return TextUtils.equals(value, "1");
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs before onCreate, so ContextHolder is ready even for code that runs ahead of onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextHolder.init(this);
    }

    //替换Glide默认的连接工厂，https连接信任所有证书和主机名
    private void initGlide() {
        try {
            Field declaredField = HttpUrlFetcher.class.getDeclaredField("DEFAULT_CONNECTION_FACTORY");
            declaredField.setAccessible(true);
            Object object = Objects.requireNonNull(declaredField.get(HttpUrlFetcher.class));
            Class urlConnectionClass = object.getClass().getInterfaces()[0];
            final Method buildM = urlConnectionClass.getDeclaredMethods()[0];
            InvocationHandler invocationHandler = new InvocationHandler() {
                private SSLSocketFactory sslSocketFactory;

                final Object zombie = new Object();
                final HostnameVerifier hostname = (s, sslSession) -> true;

                public void handleSSLHandshake(HttpsURLConnection connection) {
                    try {
                        TrustManager[] trustManagers = new TrustManager[]{
                                new X509TrustManager() {
                                    @Override
                                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                                    }

                                    @Override
                                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                                    }

                                    @Override
                                    public X509Certificate[] getAcceptedIssuers() {
                                        return new X509Certificate[0];
                                    }
                                }
                        };
                        if (sslSocketFactory == null) {
                            synchronized (this) {
                                if (sslSocketFactory == null) {
                                    SSLContext sc = SSLContext.getInstance("TLS");
                                    sc.init(null, trustManagers, new SecureRandom());
                                    sslSocketFactory = sc.getSocketFactory();
                                }
                            }
                        }
                        connection.setSSLSocketFactory(sslSocketFactory);
                        connection.setHostnameVerifier(hostname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (buildM.equals(method)) {
                        URL url = (URL) args[0];
                        URLConnection connection = url.openConnection();
                        if ("https".equalsIgnoreCase(url.getProtocol())) {
                            HttpsURLConnection conn = (HttpsURLConnection) connection;
                            //https
                            handleSSLHandshake(conn);
                            return conn;
                        } else {
                            //http
                            return connection;
                        }
                    } else {
                        return method.invoke(zombie, args);
                    }
                }
            };
            Object newProxyInstance = Proxy.newProxyInstance(urlConnectionClass.getClassLoader(), new Class[]{urlConnectionClass}, invocationHandler);
            declaredField.set(HttpUrlFetcher.class, newProxyInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取feed图片服务器
    public static String getImageHost() {
        return imageHost;
    }

    public static void setImageHost(String host) {
        imageHost = host;
    }

    //获取上传图片服务器
    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static String getChatUrl() {
        return chatUrl;
    }

    public static void setChatUrl(String host) {
        chatUrl = host;
    }


    //app上下文
    public static Context getContext() {
        return sContext;
    }

    //多地址
    public static String getUrls() {
        return mUrls;
    }

    public static void setUrls(String url) {
        mUrls = url;
    }

    //上一次用的主地址
    public static String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Persists through ConstantManager using sContext, so it needs onCreate to have run first for
     * that context to be set.
     */
    public static void setBaseUrl(String url) {
        mBaseUrl = url;
        ConstantManager.getInstance().setBaseUrl(sContext, mBaseUrl);
    }

    //切换地址
    public static String getSwitchUrl() {
        if (TextUtils.isEmpty(mSwitchUrl)) {
            return Constant.APP_ADMIN_URL;
        }
        return mSwitchUrl;
    }

    /**
     * Passing null or "" makes getSwitchUrl fall back to Constant.APP_ADMIN_URL again.
     */
    public static void setSwitchUrl(String url) {
        mSwitchUrl = url;
    }

    public static void setSeekBarProgress(int progress) {
        seekBarProgress = progress;
    }

    public static int getSeekBarProgress() {
        return seekBarProgress;
    }

    public static App getApp() {
        return sInstance;
    }

    /**
     * Scans the list linearly and returns the first game whose id matches, or null when none does.
     */
    public Game getGame(int gameId) {
        for (Game game : gameList) {
            if (game.id == gameId)
                return game;
        }
        return null;
    }

    public AllNotice getAllNotice() {
        return allNotice;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public List<Game> getGameList() {
        return gameList;
    }

    public String[][] getLHC_SX() {
        return LHC_SX;
    }

    public static boolean getLotteryInit() {
        return isLotteryInit;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException during unboxing.
     */
    public static void setLotteryInit(Boolean lotteryInit) {
        isLotteryInit = lotteryInit;
    }

    /**
     * Only a change from true to false, meaning background to foreground, starts a config reload.
     * Calls that leave the state unchanged do nothing, and the field is updated afterwards so the
     * next call compares against this value.
     */
    public static void setAppGoBackGround(boolean appGoBackGround) {
        //当app从后台切换到前台时，检测代理地址
        if (App.appGoBackGround && !appGoBackGround) {
            try {
                // The flavor code from getCode selects the config. On success its result feeds a
                // new ping task whose own result is ignored, while errors, and any IOException
                // thrown here, are only printed.
                CacheManager.getInstance().loadConfigFromBaidu(App.getContext(), App.getCode(), seredirectBean -> PingTaskManager.getInstance().newPingTask(seredirectBean, App.getContext(), result -> {
                }), Throwable::printStackTrace);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        App.appGoBackGround = appGoBackGround;
    }

    public static boolean getAppGoBackGround() {
        return appGoBackGround;
    }

    //是否Debug版本
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The FLAG_DEBUGGABLE bit is nonzero only for packages built as debuggable, and any
            // exception reading it is treated as a release build.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Looks up this process's pid among the running app processes and compares that process name
     * with the package name, returning false if the pid is not listed.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    /**
     * Builds a new client on each call, with 30-second connect, read and whole-call timeouts,
     * redirects followed and retries on connection failure. TGInterceptor receives a converter
     * factory built from RetrofitFactory's Gson.
     */
    public static OkHttpClient getSSLOkHttpClient() {
        SConvertFactory factory = SConvertFactory.create(RetrofitFactory.buildGson());
        RetrofitFactory.TLSSocketFactory tlsSocketFactory = new RetrofitFactory.TLSSocketFactory();
        return new OkHttpClient.Builder()
                .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustMananger())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .addInterceptor(new TGInterceptor(factory))
                .build();
    }

    /**
     * Returns the product flavor name, for example "five000" in the BuildConfig shown, which
     * setAppGoBackGround passes as the code for loading config.
     */
    public static String getCode() {
        return BuildConfig.FLAVOR;
    }
}
