/*
 * Builds an app title bar whose layout is picked by the styled type attribute. Type 0 inflates a
 * logo header. Type 2 inflates a header with back area, title and either a right-hand text action
 * or a popup menu. A chat icon is then wired, and the current process name decides the rest: an
 * open-in-browser button, or a user name and balance row fed by a callback registered with the
 * UserManager singleton and removed on detach. The popup menu dims the host window, loads items
 * from ConstantManager on each open and routes taps by menu link.
 */
package com.tencent.game.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.baserecycler.DividerDecoration;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.adapter.AppMenuAdapter;
import com.tencent.game.rxevent.ShowChatGuideEvent;
import com.tencent.game.service.ActivityManager;
import com.tencent.game.service.Api;
import com.tencent.game.service.OnPermissionsViewClickListener;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.DataCleanManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import java.text.DecimalFormat;

/**
 * Menu taps and the two transfer-first screens cast the context to Activity, so this view must be
 * inflated with an Activity context.
 */
public class LBTitleHeadView extends LinearLayout {
  private static final int PROC_HOME = 0;
  private static final int PROC_H5 = 2;

  private ImageView logoImg;
  private TextView titleTv;
  private ImageView chatIcon;
  private TextView userName, userMoney;
  private Stream.Consumer<String> browserConsumer;
  private DecimalFormat decimalFormat = new DecimalFormat("#.##");
  private UserManager.OnRefreshUserCount onRefreshUserCount;
  private UserManager.OnRefreshUserInfo onRefreshUserInfo;
  LinearLayout rtMenuLayout;
  private ImageView back_icon;
  /**
   * Read once in initView; also checked inside the chat-enable callback so the chat guide and chat
   * service start only for the home header.
   */
  private int type;
  private int color;
  private String title;
  private String rtTitle;
  private View.OnClickListener listener;
  TextView popup_login_out;
  TextView popup_user_center;
  TextView sound_switch;

  public LBTitleHeadView(Context context) {
    this(context, null, 0);
  }


  public LBTitleHeadView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LBTitleHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * An empty URL is ignored, so a logo already shown is not cleared; this serves both as the async
   * logo callback and for the cached source.
   */
  public void setLogo(String url) {
    if (logoImg == null || TextUtils.isEmpty(url)) return;
    GlideApp.with(getContext()).load(url).into(logoImg);
  }

  private void initView(Context context, AttributeSet attrs) {
    // All reads must come before recycle().
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.titleHeadValue);
    // A missing attribute reads as 0, which is PROC_HOME.
    type = typedArray.getInteger(R.styleable.titleHeadValue_type, 0);
    color = typedArray.getColor(R.styleable.titleHeadValue_headColor, 0);
    title = typedArray.getString(R.styleable.titleHeadValue_titleText);
    rtTitle = typedArray.getString(R.styleable.titleHeadValue_rtTitle);

    typedArray.recycle();
    if (type == PROC_HOME) {
      LayoutInflater.from(getContext()).inflate(R.layout.include_main_title, this);
      View paddingView = findViewById(R.id.paddingView);
      paddingView.setVisibility(GONE);
      logoImg = findViewById(R.id.logo);
      updateLogoViewLayout();
      // Both the async lookup and the cached source below go through setLogo, so whichever URL
      // arrives non-empty is loaded.
      ConstantManager.getInstance().getLogo(getContext(), this::setLogo);
      setLogo(ConstantManager.getInstance().getLogoSrc());
    } else if (type == PROC_H5) {
      LayoutInflater.from(getContext()).inflate(R.layout.include_main_title_custom_title_background, this);
      RelativeLayout titleHead = findViewById(R.id.titleHead);
      LinearLayout realTitle = findViewById(R.id.realTitle);
      back_icon = findViewById(R.id.back_icon);
      back_icon.setColorFilter(ConstantManager.getInstance().getThemeColor(getContext(), R.attr.app_head_text_color));
      rtMenuLayout = findViewById(R.id.rtMenu);
      TextView mTitle = findViewById(R.id.title);
      TextView myRtTitle = findViewById(R.id.rtTitle);

      ViewGroup.LayoutParams layoutParams = titleHead.getLayoutParams();

      // The padding is captured here and moved onto the title text below, with its top padding
      // dropped.
      int paddingLeft = realTitle.getPaddingLeft();
      int paddingRight = realTitle.getPaddingRight();
      int paddingBottom = realTitle.getPaddingBottom();
      titleHead.setLayoutParams(layoutParams);

      // Tapping anywhere in the back area finishes the hosting screen through ViewUtil.
      realTitle.setOnClickListener((v) -> {
        ViewUtil.finish(v.getContext());
      });

      // Copies the current params into new RelativeLayout params so only the margins change to
      // zero.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realTitle.getLayoutParams());
      params.setMargins(0,0,0,0);
      realTitle.setLayoutParams(params);

      mTitle.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
      titleTv = mTitle;
      mTitle.setText(title);

      myRtTitle.setText(rtTitle);
      setMargins(myRtTitle, 0, 0, 0, 0);
      // The listener field is read at click time, so setRigthTopTitleClick may be called after
      // construction.
      myRtTitle.setOnClickListener(v -> {
        if (null != listener) {
          listener.onClick(v);
        }
      });

      // A null or empty right title swaps the text action for the popup menu button.
      if (TextUtils.isEmpty(rtTitle)) {
        myRtTitle.setVisibility(GONE);
        rtMenuLayout.setVisibility(VISIBLE);
        setMargins(rtMenuLayout, 0, 0, 0, 0);
        setRigthMenu(findViewById(R.id.menu));
      } else {
        myRtTitle.setVisibility(VISIBLE);
        rtMenuLayout.setVisibility(GONE);
      }
    }

    // Both layouts must contain chatIcon, since it is looked up after either branch.
    chatIcon = findViewById(R.id.chatIcon);
    chatIcon.setColorFilter(ConstantManager.getInstance().getThemeColor(getContext(), R.attr.app_head_text_color));
    chatIcon.setOnClickListener(view -> {
      //判断是否联网
      if (!NetUtil.isConnected()) {
        // The dialog cannot be cancelled; its only button finishes the current screen and then
        // opens network settings.
        new AlertDialog.Builder(chatIcon.getContext())
            .setMessage("当前无网络，请检查您的网络连接状态") //设置内容
            .setTitle("提示") //设置标题
            .setCancelable(false)
            .setPositiveButton("确定", (dialog, which) -> {
              ViewUtil.finish(chatIcon.getContext());
              NetUtil.openSetting(chatIcon.getContext()); //打开网络设置
            })
            .show();
      } else {
        ConstantManager.getInstance().getChatRoomHref(getContext(), (href) -> {
          if (TextUtils.isEmpty(href)) {
            // An empty chat-room link falls back to the built-in chat route.
            Router.startActivity(getContext(), "#/chat/index.html");
          } else {
            Router.startActivity(getContext(), href);
          }
        });
      }
    });

    ImageView openWithBrowser = findViewById(R.id.open_with_browser);
    String curProcessName = ActivityManager.getInstance().getProcessName(getContext());
    // In a process whose name contains "proc_h5" the right menu is hidden and the browser button
    // hands null to the registered consumer.
    if (curProcessName.contains("proc_h5")) {
      findViewById(R.id.rtMenu).setVisibility(GONE);
      openWithBrowser.setOnClickListener((o) -> {
        if (browserConsumer != null) {
          browserConsumer.accept(null);
        }
      });
    } else {
      userName = findViewById(R.id.userName);
      userMoney = findViewById(R.id.userMoney);
      LinearLayout userInfoLayout = findViewById(R.id.userInfoLayout);
      setUserLayout(userInfoLayout);
      // Kept hidden until a refresh delivers user info.
      userInfoLayout.setVisibility(GONE);
      UserManager.getInstance().manualUpdate(getContext());
      //加载右上角菜单
      ConstantManager.getInstance().getMenuConfig(getContext(), (config) -> {
      }, (chatEnable) -> {
        // The first consumer passed to getMenuConfig is empty; only the chat flag is acted on
        // here.
        chatIcon.setVisibility(chatEnable ? VISIBLE : GONE);
        if (chatEnable && type == PROC_HOME) {
          if (ConstantManager.getInstance().isFirstInChat(getContext())) {
            // Posted to the view so that the guide reads the icon's place after the first layout.
            chatIcon.post(() -> RxBus.getInstance().post(new ShowChatGuideEvent()));
          }
          ChatServiceManaeger.getInstance().startService(getContext(), () -> {
          });
        }
      });
      // The raw account is kept in userName's tag so updateUserAccount can mask or unmask it later
      // without new data. A null entity or null user info hides the row; isHideAllways keeps it
      // hidden even when info arrives.
      onRefreshUserInfo = (entity) -> {
        if (entity != null && entity.getUserInfo() != null) {
          userName.setTag(entity.getUserInfo().getAccount());
          userMoney.setText(MathUtil.formatDecimal(entity.getExtInfo().getMoney().doubleValue(), 2));
          updateUserAccount();
          userInfoLayout.setVisibility(isHideAllways ? GONE : VISIBLE);
          userInfoLayout.setOnClickListener(new OnPermissionsViewClickListener() {
            @Override
            public boolean onPermissionClick(View v) {
              // Page 5 of the main pager; see jumpMainSight for the toggle when already there.
              jumpMainSight(v.getContext(), 5);
              return true;
            }
          });

        } else {
          userInfoLayout.setVisibility(GONE);
        }
        updateLogoViewLayout();
      };
      //这两个页面在免转请求完成后才注册用户信息回调
      if (context instanceof DrawActivity || context instanceof YuEBaoActivity) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).freeTransfer("self"), (r) -> {
          // A screen closed before the transfer answered takes no refreshes.
          if (!((Activity) context).isDestroyed())
            UserManager.getInstance().registerUserInfoCallback(onRefreshUserInfo);
        });
      } else {
        // This registers with the UserManager singleton until onDetachedFromWindow, when the
        // host screen is destroyed.
        UserManager.getInstance().registerUserInfoCallback(onRefreshUserInfo);
      }

      // The home layout's menu button gets the same popup as the type-2 header.
      setRigthMenu(findViewById(R.id.menu));
    }
  }

  /**
   * 根据设置更新账号是否显示
   */
  private void updateUserAccount() {
    // Reads the account stored in the tag by onRefreshUserInfo; when hiding is on, the name shows
    // four asterisks and the balance row (userMoney's parent) is hidden.
    boolean hideUserAccount = UserManager.getInstance().isHideUserAccount();
    userName.setText(hideUserAccount ? "****" : userName.getTag().toString());
    ((LinearLayout) userMoney.getParent()).setVisibility(hideUserAccount ? GONE : VISIBLE);
  }

  /**
   * Logged in, the logo is start-aligned and kept left of the right menu; logged out, it is
   * centred and the LEFT_OF rule is cleared by passing 0.
   */
  private void updateLogoViewLayout() {
    if (logoImg == null) return;
    if (UserManager.getInstance().isLogin()) {
      logoImg.setScaleType(ImageView.ScaleType.FIT_START);
      ((RelativeLayout.LayoutParams) logoImg.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.rtMenu);
    } else {
      logoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
      ((RelativeLayout.LayoutParams) logoImg.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
    }
  }


  public void showBrowser() {
    View openWithBrowser = findViewById(R.id.open_with_browser);
    if (openWithBrowser != null) {
      openWithBrowser.setVisibility(VISIBLE);
    }
  }

  /**
   * rtMenuLayout is assigned only in the type-2 branch; setMenuGone is the null-checked form of
   * this call.
   */
  public void hideMenu() {
    rtMenuLayout.setVisibility(GONE);
  }

  /**
   * Safe to call again; it also runs on detach so the singleton drops this view's callback.
   */
  public void unRegisterRefreshUserInfo() {
    if (onRefreshUserInfo != null)
      UserManager.getInstance().unRegisterUserInfoCallback(onRefreshUserInfo);
  }

  View userLayout;

  private void setUserLayout(View view) {
    userLayout = view;
  }

  /**
   * Read by onRefreshUserInfo, so once set every later refresh keeps the user row hidden.
   */
  boolean isHideAllways;
  /**
   * Does nothing unless userLayout was set, which happens only outside the "proc_h5" process; it
   * also centres the logo horizontally.
   */
  public void hideUserInfo() {
    if (userLayout != null) {
      isHideAllways = true;
      userLayout.setVisibility(GONE);
      if (logoImg != null) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoImg.setLayoutParams(layoutParams);
      }
    }
  }

  /**
   * Only sets the flag; a row already visible stays visible until the next refresh.
   */
  public void setHideAllways(){
    isHideAllways = true;
  }


  public void setTitle(String title){
    if(titleTv!=null){
      titleTv.setText(title);
    }
  }

  public void setMenuGone(){
    if(rtMenuLayout!=null){
      rtMenuLayout.setVisibility(GONE);
    }
  }

  /**
   * Popup and its content view are built on the first menu tap and reused for every later one.
   */
  PopupWindow mPopupWindow = null;
  View menuView = null;

  private void setRigthMenu(View view) {
    view.setOnClickListener((v) -> {
      //显示
      appMenuAdapter = null;
      WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
      // Dims the whole window to 0.7 alpha while the popup shows; the dismiss listener restores 1.
      attrs.alpha = 0.7f;
      ((Activity) getContext()).getWindow().setAttributes(attrs);
      if (mPopupWindow == null) {
        menuView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu, null, false);
        mPopupWindow = new PopupWindow(menuView, ViewUtil.dip2px(getContext(), 110), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor((view1, motionEvent) -> {
          // Returning false leaves touch handling to the popup itself.
          return false;
        });
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
          WindowManager.LayoutParams attrs1 = ((Activity) getContext()).getWindow().getAttributes();
          attrs1.alpha = 1F;
          ((Activity) getContext()).getWindow().setAttributes(attrs1);
        });
        rv_menu = menuView.findViewById(R.id.rv_menu);
        rv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_menu.addItemDecoration(new DividerDecoration(getContext(), 1));
      }
      setMenuAdapter(rv_menu);
      // Opens at the top-end corner, 20 px in from the edge and at bar height minus 20, so it
      // overlaps the bar's bottom by 20 px.
      mPopupWindow.showAtLocation(v, Gravity.END | Gravity.TOP, 20, getHeight() - 20);
    });
  }

  RecyclerView rv_menu;
  private AppMenuAdapter appMenuAdapter;

  private void setMenuAdapter(RecyclerView rv_list) {
    // Items are fetched again on every open, so server-side menu changes appear without rebuilding
    // the popup.
    ConstantManager.getInstance().getAppMenu(rv_list.getContext(), (data) -> {
      if (appMenuAdapter == null) {
        appMenuAdapter = new AppMenuAdapter(rv_list.getContext());
      }
      // Walks backward so a removal never shifts an index still to be visited; with three items,
      // removing index 2 leaves 0 and 1 in place.
      for (int i = data.size() - 1; i >= 0; i--) {
        AppMenuEntity appMenuEntity = data.get(i);
        if (appMenuEntity.getMenuLink().equals("#/lineDetection")) {
          data.remove(appMenuEntity);
        }
      }
      appMenuAdapter.fillList(data);
      rv_menu.setAdapter(appMenuAdapter);
      // Re-attached on each load, replacing the previous item listener on the same list.
      ItemClickSupport.addTo(rv_menu).setOnItemClickListener((parent, position, v) -> {
        AppMenuEntity menuEntity = appMenuAdapter.getItem(position);
        String menuLink = menuEntity.getMenuLink();
        switch (menuLink) {
          case "#/login": {
            popupWindowDismiss();
            // Logged out, the login route opens; logged in, the tap goes to page 5 like the user
            // row.
            if (!UserManager.getInstance().isLogin()) {
              Router.startActivity(v.getContext(), menuEntity.getMenuLink());
            } else {
              jumpMainSight(v.getContext(), 5);
            }
            break;
          }
          case "#/clearCache": {
            popupWindowDismiss();
            String totalCache = DataCleanManager.getTotalCacheSize(getContext());
            if (mClearCacheDialog == null) {
              mClearCacheDialog = new ClearCacheDialog(getContext());
            }
            mClearCacheDialog.setMessage(totalCache);
            mClearCacheDialog.show();
            break;
          }
          //音效开关
          case "#/gameVoice":
            // This case leaves the popup open so the relabelled item is seen. The current label
            // decides the new state: if it contains "开" the stored "isOpen" flag becomes false,
            // otherwise true.
            SharedPreferences sp = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            TextView itemName = v.findViewById(R.id.item_name);
            if (itemName.getText().toString().contains("开")) {
              editor.putBoolean("isOpen", false);
              itemName.setText("音效/关");
            } else {
              editor.putBoolean("isOpen", true);
              itemName.setText("音效/开");
            }
            editor.apply();
            break;
          default: {
            popupWindowDismiss();
            // Menu type "0" goes through the live-permission check before navigating; any other or
            // null type routes directly.
            if (menuEntity.getMenuType() != null && menuEntity.getMenuType().equals("0")) {
              LivePermissionsAccessUtils.checkLivePermissionsAccess(getContext(), menuEntity.getMenuName(), menuEntity.getMenuLink());
            } else {
              Router.startActivity(getContext(), menuEntity.getMenuLink());
            }
          }
        }
      });
    });
  }

  private void popupWindowDismiss() {
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      mPopupWindow.dismiss();
    }
  }

  /**
   * Inside MainActivity, if the pager already shows page to, the tap toggles the saved
   * hide-account setting and redraws the name; otherwise the pager scrolls there. From any other
   * screen MainActivity is started with a "position" extra.
   */
  final void jumpMainSight(Context context, int to) {
    popupWindowDismiss();
    if (context instanceof MainActivity) {
      ViewPager viewPager = ((MainActivity) context).getViewPager();
      if (viewPager.getCurrentItem() == to) {
        boolean hideUserAccount = UserManager.getInstance().isHideUserAccount();
        UserManager.getInstance().saveHideUserAccountSet(!hideUserAccount);
        updateUserAccount();
      } else {
        viewPager.setCurrentItem(to, true);
      }
    } else {
      Intent intent = new Intent(context, MainActivity.class);
      intent.putExtra("position", to);
      context.startActivity(intent);
    }
  }

  private ClearCacheDialog mClearCacheDialog;


  private void setMargins(View v, int l, int t, int r, int b) {
    // A view whose params lack margins is left untouched.
    if (v.getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
      p.setMargins(l, t, r, b);
      v.requestLayout();
    }
  }

  /**
   * Holds a single consumer; a later call replaces the earlier one.
   */
  public void addListener(Stream.Consumer<String> consumer) {
    this.browserConsumer = consumer;
  }


  public void setRigthTopTitleClick(View.OnClickListener listener) {
    this.listener = listener;
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pairs with the registration in initView so the singleton keeps no reference to a detached
    // view.
    unRegisterRefreshUserInfo();
  }
}
