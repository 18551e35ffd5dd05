/*
 * Home screen view that draws whatever the presenter hands it: a header web page, banner, lobby,
 * slider, win-notice, game and live-game sections, and a row of shortcut buttons. The presenter is
 * injected through setPresenter before onCreateView, and onCreateView then calls
 * presenter.onCreate to start loading. Each bind method rebuilds one section from scratch. Banner
 * links depend on bindBanner having created the rows before bindHref attaches them by index. A
 * file request from the header page is held in valueCallback until the hosting activity returns a
 * result.
 */
package com.tencent.game.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.App;
import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.main.adapter.VideoGameAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.NoticeWinMessage;
import com.tencent.game.main.contract.IndexContract;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.util.List;

public class IndexFragment extends Fragment implements IndexContract.View {

    /**
     * Set by the presenter's constructor and must be non-null before onCreateView, which calls
     * onCreate on it.
     */
    private IndexContract.Presenter presenter;
    private ValueCallback<Uri[]> valueCallback;
    /**
     * Cached by setOnlineCount and read by showOnlineCount, so the two have to run in that order.
     */
    private OnlineCountEntity onlineCountEntity;
    /**
     * Root of the inflated layout; every section lookup goes through it, so the bind methods only
     * work after onCreateView.
     */
    private View root;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_index, container, false);
        WebView headWeb = root.findViewById(R.id.headWeb);
        headWeb.getSettings().setJavaScriptEnabled(true);
        // A chrome client is needed because WebView offers file uploads only through
        // onShowFileChooser. Returning true tells WebView that the callback will be answered
        // later.
        headWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // MainActivity.onActivityResult hands the picked files to getValueCallback().
                valueCallback = filePathCallback;
                // The request code lets the activity route the picked files back to this chooser.
                getActivity().startActivityForResult(fileChooserParams.createIntent(), Constant.FILE_REQUEST_CODE);
                return true;
            }
        });
        headWeb.loadUrl(App.getBaseUrl() + Constant.MOBILE_HEAD_INFO_URL);
        // Listeners are attached once per view creation, and the last id, lotteryMore, falls
        // through to the default branch of onShortCutClick.
        bindShortCutClick(root.findViewById(R.id.recharge), root.findViewById(R.id.withdraw), root.findViewById(R.id.freePlay),
                root.findViewById(R.id.onlineService), root.findViewById(R.id.seeActivity), root.findViewById(R.id.lotteryMore));
        // Runs only after root and the shortcut listeners exist, since the presenter immediately
        // calls back into the update and bind methods that use them.
        presenter.onCreate();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Lets the presenter drop its subscriptions so that no late response reaches a destroyed
        // view.
        presenter.onDestroy();
        super.onDestroyView();
    }

    public ValueCallback<Uri[]> getValueCallback() {
        return valueCallback;
    }

    @Override
    public void setPresenter(IndexContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clearing first keeps repeated refreshes from stacking duplicate rows; for example, a second
     * fetchData with 3 banners still leaves 3 children.
     */
    private LinearLayout section(int id) {
        LinearLayout layout = root.findViewById(id);
        layout.removeAllViews();
        return layout;
    }

    private void addItem(LinearLayout layout, String text, String image) {
        View item = getLayoutInflater().inflate(R.layout.item_index, layout, false);
        ((TextView) item.findViewById(R.id.name)).setText(text);
        ImageView icon = item.findViewById(R.id.icon);
        // A null image hides the icon, which is how the text-only rows for wins and queued games
        // are drawn.
        if (image == null) icon.setVisibility(View.GONE);
        else GlideApp.with(this).load(ViewUtil.getWebLocalImage(image)).into(icon);
        layout.addView(item);
    }

    private void show(int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindBanner(List<BannerEntity> banners) {
        // Row i of bannerLayout corresponds to banner i, and bindHref relies on that order.
        LinearLayout layout = section(R.id.bannerLayout);
        for (BannerEntity banner : banners) addItem(layout, banner.title, banner.img);
    }

    @Override
    public void bindHref(List<BannerEntity> banners) {
        ViewGroup layout = root.findViewById(R.id.bannerLayout);
        // Takes child i for banner i, so this must follow bindBanner on the same list; a banner
        // with a null href gets no click listener.
        for (int i = 0; i < banners.size(); i++) {
            String href = banners.get(i).href;
            if (href != null) layout.getChildAt(i).setOnClickListener(v -> Router.startActivity(getContext(), href));
        }
    }

    @Override
    public void bindNotice(String text) {
        ((TextView) root.findViewById(R.id.notice)).setText(text);
    }

    @Override
    public void refreshData(IndexData indexData) {
        // Only the live-game part of the index data is drawn here.
        bindLiveGame(indexData.liveGameList);
    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> gameLobbyBeanList) {
        LinearLayout layout = section(R.id.lobbyLayout);
        for (GameLobbyBean game : gameLobbyBeanList) addItem(layout, game.name, game.icon);
    }

    @Override
    public void setAppGamesLubby3(List<GameLobbyBean3> gameLobbyBeanList) {
        LinearLayout layout = section(R.id.lobby3Layout);
        for (GameLobbyBean3 game : gameLobbyBeanList) addItem(layout, game.name, game.icon);
    }

    @Override
    public void bindLotteryResult(List<NoticeWinMessage> result) {
        LinearLayout layout = section(R.id.winLayout);
        for (NoticeWinMessage win : result) {
            // One text row per win, with account, game name and money placed into a fixed
            // sentence; for example a1, G and 10 fill the three slots in that order.
            addItem(layout, "恭喜 " + win.account + " 在" + win.gameName + "中奖 " + win.money + "元", null);
        }
    }

    @Override
    public void bindGameQueue(List<Game> result) {
        LinearLayout layout = section(R.id.gameLayout);
        for (Game game : result) addItem(layout, game.name, null);
    }

    @Override
    public void bindLiveGame(List<LiveGame> result) {
        // The grid starts with the first group's games, so result needs at least one entry, and
        // this single adapter is shared by every tab.
        VideoGameAdapter adapter = new VideoGameAdapter(getContext(), result.get(0).games);
        ((GridView) root.findViewById(R.id.liveGrid)).setAdapter(adapter);
        LinearLayout tabs = section(R.id.liveTabs);
        for (LiveGame liveGame : result) {
            TextView tab = new TextView(getContext());
            tab.setText(liveGame.name);
            // setPadding takes raw pixels, not dp.
            tab.setPadding(16, 8, 16, 8);
            // Clicking a tab swaps the shared adapter's data to that group's games instead of
            // creating a new adapter.
            tab.setOnClickListener(v -> adapter.setDatas(liveGame.games));
            tabs.addView(tab);
        }
    }

    @Override
    public void bindAppIndexSlider(List<AppIndexSlider> result) {
        LinearLayout layout = section(R.id.sliderLayout);
        for (AppIndexSlider slider : result) addItem(layout, slider.title, slider.img);
    }

    @Override
    public void bindHengFu(AppHengfuJson appHengfuJson) {
        // The strip holds a single item, so the section is cleared and refilled with one row.
        addItem(section(R.id.hengFuLayout), appHengfuJson.title, appHengfuJson.img);
    }

    @Override
    public void bindShortCutClick(View... views) {
        for (View view : views) view.setOnClickListener(this::onShortCutClick);
    }

    private void onShortCutClick(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
            case R.id.withdraw:
                startActivity(new Intent(getContext(), DrawActivity.class));
                break;
            case R.id.freePlay:
                presenter.freePlay();
                break;
            case R.id.onlineService:
                presenter.openOnLineService();
                break;
            case R.id.seeActivity:
                presenter.goSeeActivity();
                break;
            default:
                // Reached by lotteryMore, the only bound id not matched by an earlier case.
                presenter.showLotteryTab();
        }
    }

    @Override
    public void setOnlineCount(OnlineCountEntity result) {
        onlineCountEntity = result;
    }

    /**
     * Must follow setOnlineCount, since it reads the entity cached there.
     */
    @Override
    public void showOnlineCount() {
        ((TextView) root.findViewById(R.id.onlineCount)).setText("在线人数：" + onlineCountEntity.count);
    }

    @Override
    public void updateShortCut() {
        // Logged-in users see recharge and withdraw, and guests see only free play; after a
        // logout, for example, the first two hide and freePlay appears.
        boolean login = UserManager.getInstance().isLogin();
        show(R.id.recharge, login);
        show(R.id.withdraw, login);
        show(R.id.freePlay, !login);
    }

    @Override
    public void refreshUi() {
        // Reloads every section through the presenter, for example after a tourist login.
        presenter.fetchData();
    }

    @Override
    public void openOnLineService(boolean isShowBt, String onLineServiceUrl) {
        // Only toggles the button; the presenter keeps the URL and opens it.
        show(R.id.onlineService, isShowBt);
    }

    @Override
    public void showDialog() {
        LoadDialogFactory.getInstance().build(getContext(), "加载中...");
    }

    @Override
    public void dismiss() {
        LoadDialogFactory.getInstance().destroy(getContext());
    }

    /**
     * Gives the presenter access to the context and the hosting activity.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }
}
