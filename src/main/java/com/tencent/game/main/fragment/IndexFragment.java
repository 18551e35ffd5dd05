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

    private IndexContract.Presenter presenter;
    private ValueCallback<Uri[]> valueCallback;
    private OnlineCountEntity onlineCountEntity;
    private TextView notice, onlineCount;
    private LinearLayout bannerLayout, sliderLayout, hengFuLayout, lobbyLayout, lobby3Layout, winLayout, gameLayout, liveTabs;
    private View recharge, withdraw, freePlay, onlineService;
    private GridView liveGrid;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView headWeb = view.findViewById(R.id.headWeb);
        headWeb.getSettings().setJavaScriptEnabled(true);
        headWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // MainActivity.onActivityResult hands the picked files to getValueCallback().
                valueCallback = filePathCallback;
                getActivity().startActivityForResult(fileChooserParams.createIntent(), Constant.FILE_REQUEST_CODE);
                return true;
            }
        });
        headWeb.loadUrl(App.getBaseUrl() + Constant.MOBILE_HEAD_INFO_URL);
        notice = view.findViewById(R.id.notice);
        onlineCount = view.findViewById(R.id.onlineCount);
        bannerLayout = view.findViewById(R.id.bannerLayout);
        sliderLayout = view.findViewById(R.id.sliderLayout);
        hengFuLayout = view.findViewById(R.id.hengFuLayout);
        lobbyLayout = view.findViewById(R.id.lobbyLayout);
        lobby3Layout = view.findViewById(R.id.lobby3Layout);
        winLayout = view.findViewById(R.id.winLayout);
        gameLayout = view.findViewById(R.id.gameLayout);
        liveTabs = view.findViewById(R.id.liveTabs);
        liveGrid = view.findViewById(R.id.liveGrid);
        recharge = view.findViewById(R.id.recharge);
        withdraw = view.findViewById(R.id.withdraw);
        freePlay = view.findViewById(R.id.freePlay);
        onlineService = view.findViewById(R.id.onlineService);
        bindShortCutClick(recharge, withdraw, freePlay, onlineService,
                view.findViewById(R.id.seeActivity), view.findViewById(R.id.lotteryMore));
        presenter.onCreate();
    }

    @Override
    public void onDestroyView() {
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

    private View addItem(LinearLayout layout, String text, String image) {
        View item = getLayoutInflater().inflate(R.layout.item_index, layout, false);
        ((TextView) item.findViewById(R.id.name)).setText(text);
        ImageView icon = item.findViewById(R.id.icon);
        if (image == null) icon.setVisibility(View.GONE);
        else GlideApp.with(this).load(ViewUtil.getWebLocalImage(image)).into(icon);
        layout.addView(item);
        return item;
    }

    @Override
    public void bindBanner(List<BannerEntity> banners) {
        bannerLayout.removeAllViews();
        for (BannerEntity banner : banners) addItem(bannerLayout, banner.title, banner.img);
    }

    @Override
    public void bindHref(List<BannerEntity> banners) {
        for (int i = 0; i < banners.size(); i++) {
            String href = banners.get(i).href;
            bannerLayout.getChildAt(i).setOnClickListener(v -> Router.startActivity(getContext(), href));
        }
    }

    @Override
    public void bindNotice(String text) {
        notice.setText(text);
    }

    @Override
    public void refreshData(IndexData indexData) {
        bindLiveGame(indexData.liveGameList);
    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> gameLobbyBeanList) {
        lobbyLayout.removeAllViews();
        for (GameLobbyBean game : gameLobbyBeanList) addItem(lobbyLayout, game.name, game.icon);
    }

    @Override
    public void setAppGamesLubby3(List<GameLobbyBean3> gameLobbyBeanList) {
        lobby3Layout.removeAllViews();
        for (GameLobbyBean3 game : gameLobbyBeanList) addItem(lobby3Layout, game.name, game.icon);
    }

    @Override
    public void bindLotteryResult(List<NoticeWinMessage> result) {
        winLayout.removeAllViews();
        for (NoticeWinMessage win : result) {
            addItem(winLayout, "恭喜 " + win.account + " 在" + win.gameName + "中奖 " + win.money + "元", null);
        }
    }

    @Override
    public void bindGameQueue(List<Game> result) {
        gameLayout.removeAllViews();
        for (Game game : result) addItem(gameLayout, game.name, null);
    }

    @Override
    public void bindLiveGame(List<LiveGame> result) {
        VideoGameAdapter adapter = new VideoGameAdapter(getContext(), result.get(0).games);
        liveGrid.setAdapter(adapter);
        liveTabs.removeAllViews();
        for (LiveGame liveGame : result) {
            TextView tab = new TextView(getContext());
            tab.setText(liveGame.name);
            tab.setPadding(16, 8, 16, 8);
            tab.setOnClickListener(v -> adapter.setDatas(liveGame.games));
            liveTabs.addView(tab);
        }
    }

    @Override
    public void bindAppIndexSlider(List<AppIndexSlider> result) {
        sliderLayout.removeAllViews();
        for (AppIndexSlider slider : result) addItem(sliderLayout, slider.title, slider.img);
    }

    @Override
    public void bindHengFu(AppHengfuJson appHengfuJson) {
        hengFuLayout.removeAllViews();
        addItem(hengFuLayout, appHengfuJson.title, appHengfuJson.img);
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
                presenter.position2();
        }
    }

    @Override
    public void setOnlineCount(OnlineCountEntity result) {
        onlineCountEntity = result;
    }

    @Override
    public void showOnlineCount() {
        onlineCount.setText("在线人数：" + onlineCountEntity.count);
    }

    @Override
    public void updateShortCut() {
        boolean login = UserManager.getInstance().isLogin();
        recharge.setVisibility(login ? View.VISIBLE : View.GONE);
        withdraw.setVisibility(login ? View.VISIBLE : View.GONE);
        freePlay.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshUi() {
        presenter.fetchData();
    }

    @Override
    public void openOnLineService(boolean isShowBt, String onLineServiceUrl) {
        onlineService.setVisibility(isShowBt ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDialog() {
        LoadDialogFactory.getInstance().build(getContext(), "加载中...");
    }

    @Override
    public void dismiss() {
        LoadDialogFactory.getInstance().destroy(getContext());
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
