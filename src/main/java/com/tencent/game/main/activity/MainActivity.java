/*
 * Runs the app's main screen: a ViewPager of six fragments paired with a row of six bottom tabs,
 * kept in step by varietyBottom, which resets every tab and highlights the one whose id matches.
 * onCreate calls initView to build the pages, tabs and RxBus subscriptions, then attaches the
 * adapter, registers for the back key and either asks for storage permission or clears a folder
 * under Downloads. The subscriptions live in compositeDisposable until onDestroy disposes them.
 * The mine page (index 5) needs a login: when logged out, LoginActivity is started and
 * onActivityResult completes the switch.
 */
package com.tencent.game.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.tencent.game.App;
import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.main.adapter.MainAdapter;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.fragment.IndexFragment;
import com.tencent.game.main.fragment.LotteryFragment;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.main.fragment.TrendFragment;
import com.tencent.game.main.fragment.TrophyFragment;
import com.tencent.game.main.impl.IndexPresenterImpl;
import com.tencent.game.main.impl.LotteryPresenterImpl;
import com.tencent.game.main.impl.MinePresenterImpl;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.rxevent.ShowChatGuideEvent;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.BackKeyManager;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.NotificationUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.BottomView;
import com.tencent.game.view.chat.ChatGuideViewBg;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends FragmentActivity {

    /**
     * Page indices follow the order of mFragmentList and mBottomViews: 0 index, 1 chess, 2
     * lottery, 3 trend, 4 trophy, 5 mine.
     */
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<BottomView> mBottomViews;

    /**
     * These ids are given to each BottomView and compared by varietyBottom, so each tab's id must
     * equal the string passed when that tab is selected.
     */
    private final String INDEX = "index"; //首页
    private final String CHESS = "chess"; //棋牌
    private final String LOTTERY = "lottery"; //彩票
    private final String TREND = "trend"; //动态
    private final String TROPHY = "trophy"; //奖杯
    private final String USER = "user"; //我的

    /**
     * Inflated in the ShowChatGuideEvent handler; a ViewStub can be inflated only once, so that
     * handler expects at most one such event per activity.
     */
    private ViewStub guideViewStub; //游戏引导
    ChatGuideView chatGuideView;
    ImageView icon_chat;

    LotteryFragment lottery;

    protected CompositeDisposable compositeDisposable;
    private View message_count_dont;//未读消息红点

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always count as "too long ago".
     */
    long exiTime = 0;//手机连按返回键 退出app

    /**
     * Page requested by the launching intent's "index" extra, with -1 when the extra is missing.
     */
    int chatIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 打开 app 是否第一次
        SharedPreferences setting = getSharedPreferences("captcha",0);
        // The flag is written on the first launch, so every later launch reads true from the
        // "captcha" preferences file.
        boolean user_first = setting.getBoolean("hasBeenInside",false);

        if(user_first == false){ //第一次
            SharedPreferences.Editor editor = setting.edit();
            editor.putBoolean("hasBeenInside", true);
            // commit writes the preference synchronously before onCreate continues.
            editor.commit();
        }

        // Created before the restore check so that onDestroy, which also runs after the early
        // finish below, finds a non-null container.
        compositeDisposable = new CompositeDisposable();
        // A non-null bundle means the system recreated this activity; the app restarts from
        // SplashActivity in a cleared task instead of rebuilding here, and the early return skips
        // all view setup.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        Log.e("main","onCreate");
        // The theme is applied before setContentView so the layout inflates with it.
        ConstantManager.getInstance().getTheme(this, getWindow(), MainActivity.this::setTheme); //获取主题
        setContentView(R.layout.activity_main);


        // initView must run before the adapter is created, because it fills mFragmentList and
        // finds mViewPager.
        initView();

        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);

        BackKeyManager.getInstance().register(this); //注册返回广播

        // Request code 100 is the one matched in onRequestPermissionsResult, which calls deleteApk
        // once the grant arrives.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            ActivityCompat.requestPermissions(this, perms, 100);
        } else {
            deleteApk();
        }

        // true draws pages in reverse order while ViewPageTransformer rotates them.
        mViewPager.setPageTransformer(true, new ViewPageTransformer());

        NotificationUtil.checkNotificationAllow(this); //通知权限
    }

    /**
     * Lets child screens see every touch on this activity before normal dispatch; the boolean they
     * return is ignored, so they cannot consume the event.
     */
    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Registering or unregistering from inside onTouchEvent changes the list during this loop
        // and throws ConcurrentModificationException.
        for (MyTouchListener listener : myTouchListeners) listener.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing "position" extra selects page 0; the animated move fires onPageSelected, which
        // updates the tab highlight.
        int index = intent.getIntExtra("position", 0);
        mViewPager.setCurrentItem(index,true);
        super.onNewIntent(intent);
    }

    /**
     * Makes the status bar translucent with a fully transparent colour (alpha 0) and clears
     * fitsSystemWindows on the content root so the layout draws underneath the bar.
     */
    private void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //设置状态栏颜色
        window.setStatusBarColor(0x00FFFFFF);

        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * Writes a transparent colour into a field of the platform DecorView through reflection; any
     * exception is swallowed, so where the class or field is absent nothing changes.
     */
    private void setStatusBarTransparent() {
        try {
            Class systemDecorView = Class.forName("com.android.internal.policy.DecorView");
            Field field = systemDecorView.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
        }catch (Exception e) {

        }

    }

    /**
     * Sets or clears only the translucent-status bit, leaving the window's other flags as they
     * are.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void initView() {
        mViewPager = findViewById(R.id.viewPager);
        LinearLayout layout_index = findViewById(R.id.indexLayout);
        LinearLayout layoutLottery = findViewById(R.id.lotteryLayout);
        LinearLayout layoutTrend = findViewById(R.id.trendLayout);
        LinearLayout layoutTrophy = findViewById(R.id.trophyLayout);
        LinearLayout layoutMine = findViewById(R.id.userLayout);
        LinearLayout layout_chess = findViewById(R.id.chessLayout);
        message_count_dont = findViewById(R.id.message_count_dont);
        LBTitleHeadView headView = findViewById(R.id.headView);
        icon_chat = findViewById(R.id.chatIcon);
        guideViewStub = findViewById(R.id.guideView_stub);


        // The presenters are constructed with their fragments and no reference to them is kept
        // here.
        mFragmentList = new ArrayList<>();

        IndexFragment indexFragment = IndexFragment.newInstance();
        new IndexPresenterImpl(indexFragment);
        mFragmentList.add(indexFragment);

        ChessFragment chessFragment = ChessFragment.newInstance();
        mFragmentList.add(chessFragment);

        lottery = LotteryFragment.newInstance();
        new LotteryPresenterImpl(lottery);
        mFragmentList.add(lottery);

        TrendFragment trendFragment = TrendFragment.newInstance();
        mFragmentList.add(trendFragment);

        TrophyFragment trophyFragment = TrophyFragment.newInstance();
        mFragmentList.add(trophyFragment);

        MineFragment mineFragment = MineFragment.newInstance();
        new MinePresenterImpl(mineFragment);
        mFragmentList.add(mineFragment);

        // Same order as mFragmentList, so position i in the pager and tab i refer to the same
        // screen.
        mBottomViews = new ArrayList<>();

        mBottomViews.add(new BottomView(this,layout_index,INDEX));
        mBottomViews.add(new BottomView(this,layout_chess,CHESS));
        mBottomViews.add(new BottomView(this,layoutLottery,LOTTERY));
        mBottomViews.add(new BottomView(this,layoutTrend,TREND));
        mBottomViews.add(new BottomView(this,layoutTrophy,TROPHY));
        mBottomViews.add(new BottomView(this,layoutMine,USER));




        mViewPager.setCurrentItem(0);
        // With six pages a limit of 6 keeps every fragment alive, so switching tabs never
        // recreates one.
        mViewPager.setOffscreenPageLimit(6);

        varietyBottom(INDEX); //首页

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int i) {
                // Maps a swiped-to page back to its tab id; index 5 and any higher index fall to
                // the mine branch.
                if (i==0) {
                    varietyBottom(INDEX);
                } else if (i==1) {
                    varietyBottom(CHESS);
                } else if (i==2) {
                    varietyBottom(LOTTERY);
                } else if (i==3) {
                    varietyBottom(TREND);
                } else if (i==4) {
                    varietyBottom(TROPHY);
                } else {
                    // Swiping onto the mine page while logged out opens login without moving the
                    // highlight; the login result completes the switch.
                    if (!UserManager.getInstance().isLogin()) {
                        startActivityForResult(new Intent(mViewPager.getContext(), LoginActivity.class), Constant.LOGIN_REQUEST);
                        return;
                    }
                    varietyBottom(USER);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        // Each tab highlights itself and jumps without animation; the page change listener then
        // fires as well and repeats the same highlight.
        layout_index.setOnClickListener(v -> {
            varietyBottom(INDEX);
            mViewPager.setCurrentItem(0,false);
        });

        layout_chess.setOnClickListener(v -> {
            varietyBottom(CHESS);
            mViewPager.setCurrentItem(1,false);
        });

        layoutLottery.setOnClickListener(v -> {
            varietyBottom(LOTTERY);
            mViewPager.setCurrentItem(2,false);
        });

        layoutTrophy.setOnClickListener(v -> {
            varietyBottom(TROPHY);
            mViewPager.setCurrentItem(4,false);
        });

        layoutTrend.setOnClickListener(v -> {
            varietyBottom(TREND);
            mViewPager.setCurrentItem(3,false);
        });

        // Unlike the other tabs, mine checks the login first and leaves both the highlight and the
        // page unchanged while logged out.
        layoutMine.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                startActivityForResult(new Intent(v.getContext(), LoginActivity.class), Constant.LOGIN_REQUEST);
                return;
            }
            varietyBottom(USER);
            mViewPager.setCurrentItem(5,false);
        });

        //接受未读消息信息
        compositeDisposable.add(RxBus.getInstance().toFlowable(MessageEvent.class)
                .subscribe(mesEvent -> {
                    // A null event or a count of zero hides the unread dot; any other count,
                    // including negative, shows it.
                    if (mesEvent==null||mesEvent.getMessageCount().doubleValue() == 0) {
                        message_count_dont.setVisibility(View.GONE);
                    } else {
                        message_count_dont.setVisibility(View.VISIBLE);
                    }
                }));

        //接受用户登录信息
        compositeDisposable.add(RxBus.getInstance().toFlowable(UserStatusChangeEvent.class)
                .subscribe(userEvent -> {
                    // Logging out while on the mine page sends the user back to page 0; the unread
                    // dot is hidden whichever page is showing.
                    if (userEvent.getUserStatus() == UserStatusChangeEvent.UserStatus.LOGOUT) {  //退出登录，切换回首页
                        if (mViewPager.getCurrentItem() == 5) {
                            varietyBottom(INDEX);
                            mViewPager.setCurrentItem(0,false);
                        }
                        message_count_dont.setVisibility(View.GONE);
                    }

                }));

        //游戏 聊天引导功能
        compositeDisposable.add(RxBus.getInstance().toFlowable(ShowChatGuideEvent.class)
                .subscribe(guideEvent -> {
                    View view = guideViewStub.inflate();
                    chatGuideView = new ChatGuideView(view);

                    chatGuideView.layout_guide.setVisibility(View.VISIBLE);

                    //获取聊天按钮位置
                    int[] location = new int[2];
                    // location receives the chat icon's window coordinates as [x, y].
                    icon_chat.getLocationInWindow(location);

                    ViewGroup.MarginLayoutParams layoutParams_round = new ViewGroup.MarginLayoutParams(chatGuideView.chat_guide_round.getLayoutParams());
                    // Left margin centres the round image over a 40dp-wide icon: with x = 600,
                    // round width 120px and 40dp = 80px, the margin is 600 - (120 - 80) / 2 = 580,
                    // putting the round's centre at 640, the icon's centre.
                    layoutParams_round.setMargins(location[0] - (chatGuideView.chat_guide_round.getLayoutParams().width - ViewUtil.dip2px(MainActivity.this,40))/2, 0, location[0], location[1]);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(layoutParams_round);
                    chatGuideView.chat_guide_round.setLayoutParams(params2);

                    ViewGroup.MarginLayoutParams layoutParams_curve = new ViewGroup.MarginLayoutParams(chatGuideView.chat_guide_curve.getLayoutParams());
                    // The curve is centred on the icon's left edge (x minus half its width, e.g.
                    // 600 - 100/2 = 550) and placed 40px below the round image's height.
                    layoutParams_curve.setMargins(location[0] - chatGuideView.chat_guide_curve.getLayoutParams().width/2, chatGuideView.chat_guide_round.getLayoutParams().height + 40, location[0], location[1]);
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(layoutParams_curve);
                    chatGuideView.chat_guide_curve.setLayoutParams(params3);

                    //设置 镂空
                    chatGuideView.maskView.showGuide(chatGuideView.chat_guide_round,MainActivity.this);

                    //点击引导圆圈时触发 icon_chat 的点击
                    chatGuideView.chat_guide_round.setOnClickListener(v -> icon_chat.performClick());

                    ConstantManager.getInstance().setFirstInChat(MainActivity.this);

                }));



        //设置logo
        headView.setLogo(ConstantManager.getInstance().getLogoSrc());


        //如果有跳转的next页面就跳转过去
        chatIndex =  getIntent().getIntExtra("index",-1);
        if (chatIndex>0) {
            getViewPager().post(() -> getViewPager().setCurrentItem(chatIndex,false));
        }

    }

    /**
     * Binds the guide overlay's views from the inflated stub; the close button hides the whole
     * guide layout.
     */
    public class ChatGuideView {
        @BindView(R.id.layout_guide)
        RelativeLayout layout_guide;
        @BindView(R.id.chat_guide_round)
        ImageView chat_guide_round;
        @BindView(R.id.chat_guide_curve)
        ImageView chat_guide_curve;
        @BindView(R.id.maskView)
        ChatGuideViewBg maskView;
        @BindView(R.id.btn_close_guide)
        Button btn_close_guide;
        public ChatGuideView(View view) {
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.btn_close_guide})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_close_guide:
                    layout_guide.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Pages within one width of centre tilt around their bottom centre by up to 20 degrees:
     * position 0.5 gives 10, position -1 gives -20; pages further out are reset to 0.
     */
    private class ViewPageTransformer implements ViewPager.PageTransformer {

        private final float ROT_MAX = 20.0f;

        private float mRot;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)  此页左滑（右）出当前页
                // This page is way off-screen to the left.此页向左滑出屏幕左侧,但还未出现
                //默认状态：未滑动
                ViewCompat.setRotation(view, 0);

            } else if (position <= 1) { // [-1,1]
                // Rotate the page in proportion to its position
                mRot = ROT_MAX * position;

                //旋转中心X：控件的宽*0.5
                ViewCompat.setPivotX(view, view.getMeasuredWidth() * 0.5f);

                //旋转中心Y：控件的高度
                ViewCompat.setPivotY(view, view.getMeasuredHeight());

                //旋转角度
                ViewCompat.setRotation(view, mRot);

            } else { // (1,+Infinity] 此页右滑（左）出当前页

                //默认状态：未滑动
                ViewCompat.setRotation(view, 0);
            }
        }
    }

    /**
     * Returns early when the tabs have not been built yet; an id that matches no tab leaves every
     * tab in its reset state.
     */
    public void varietyBottom(String typeTab) {
        if(mBottomViews==null){
            return;
        }
        for (BottomView bottomView : mBottomViews) {
            bottomView.reset();
            if (bottomView.getId().equals(typeTab)) {
                bottomView.variety();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions here stops the RxBus handlers from touching this activity's
        // views after it is destroyed.
        UserManager.getInstance().stopRequestUserInfo(); //关闭出入端查询
        Log.e("test","stopRx");
        if(compositeDisposable!=null&&!compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        super.onDestroy();
    }

    /**
     * Animated switch to position; choosing lottery (2) also puts that fragment's type view back
     * to 0.
     */
    public void tab(int position){
        mViewPager.setCurrentItem(position);
        if(position==2&&lottery!=null){
            lottery.setTypeView(0);
        }
    }

    public ViewPager getViewPager() { return mViewPager; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", ""+requestCode);
        if (requestCode == Constant.FILE_REQUEST_CODE) { //文件上传返回
            // Finds IndexFragment in the manager's list, skipping the Glide request-manager
            // fragment when it occupies slot 0; if neither slot holds IndexFragment the chooser
            // result is dropped.
            Fragment fragment = getSupportFragmentManager().getFragments().get(0);
            if (fragment instanceof SupportRequestManagerFragment) {
                fragment = getSupportFragmentManager().getFragments().get(1);
            }
            if (fragment instanceof IndexFragment&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                IndexFragment indexFragment = (IndexFragment) fragment;
                // parseResult returns null when the chooser was cancelled, and that null is passed
                // on to the callback.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                indexFragment.getValueCallback().onReceiveValue(results);

            }
            return;
        } else if (requestCode == Constant.LOGIN_REQUEST) { //登录页面回调
            if (UserManager.getInstance().isLogin()) {
                varietyBottom(USER);
                mViewPager.setCurrentItem(5, false);
            }
            return;
        }
    }


    // 连按两次 退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit: a press at 10000 ms sets exiTime, a press at 11500
        // ms (gap 1500) stops the chat service and kills the process, while one at 12500 ms (gap
        // 2500) only shows the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //如果两次按键时间间隔大于2秒，则不退出
            if (System.currentTimeMillis() - exiTime > 2000) {
                //将系统当前的时间赋值给exitTime
                exiTime = System.currentTimeMillis();
                //弹框
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                ChatServiceManaeger.getInstance().stopService(MainActivity.this);

                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            // Consuming every back press keeps the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void onResume() {
        super.onResume();

        Handler handler = new Handler(getMainLooper());
        Runnable runnable = () -> {



        };
        handler.post(runnable);
    }

    private void deleteApk() {
        // Targets the folder named by App.getCode() inside the public Downloads directory and
        // removes it with its contents when it exists.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + App.getCode();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        deleteDir(file);
    }

    // 递归删除目录及其中的文件
    private void deleteDir(File file) {
        // listFiles returns null for a plain file or on an I/O error, in which case only the file
        // itself is deleted; children go first because a non-empty directory cannot be deleted,
        // and failed deletes are not reported.
        File[] files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (file1.isFile()) {
                    file1.delete();
                } else if (file1.isDirectory()) {
                    deleteDir(file1);
                }
            }
        }
        file.delete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request arrives with an empty grantResults and a refusal with a denied
        // entry; in both cases nothing is deleted.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deleteApk();
            }
        }
    }
}
