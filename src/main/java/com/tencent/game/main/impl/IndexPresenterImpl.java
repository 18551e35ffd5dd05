/*
 * Loads home-screen data for an IndexContract.View and routes it to the view. fetchData requests
 * the index data, stores it in indexData and pushes each part to the view through the get*
 * methods, which all read that stored object. The notice and online-count requests run alongside
 * it. All subscriptions share one CompositeDisposable that onDestroy clears. User status events,
 * the app config and shortcut actions are also turned into view updates or navigation here.
 */
package com.tencent.game.main.impl;

import android.content.Context;

import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.Notice;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.contract.IndexContract;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ConstantManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class IndexPresenterImpl implements IndexContract.Presenter {

    private final IndexContract.View view;
    /**
     * clear() disposes the current subscriptions but keeps the container usable, so a later
     * onCreate can add to it again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null until the first index response; the get* binders assume it is set, which holds when
     * they run from fetchData's success callback.
     */
    private IndexData indexData;
    /**
     * Filled by the app config callback and read when the online service button is clicked.
     */
    private String onLineServiceUrl;

    public IndexPresenterImpl(IndexContract.View view) {
        this.view = view;
        // Registers itself so the view can call back into this presenter.
        view.setPresenter(this);
    }

    private Context context() {
        return view.getFragment().getContext();
    }

    private Api api() {
        return RetrofitFactory.get(Api.class);
    }

    @Override
    public void onCreate() {
        // Refreshes shortcut visibility on every login status change; the direct call below covers
        // the state at start.
        disposable.add(RxBus.getInstance().toFlowable(UserStatusChangeEvent.class).subscribe(e -> view.updateShortCut()));
        view.updateShortCut();
        prepOnLineService();
        fetchData();
    }

    @Override
    public void onDestroy() {
        disposable.clear();
    }

    @Override
    public void fetchData() {
        // The loading dialog is dismissed on both the success path and the error path.
        view.showDialog();
        disposable.add(RequestObserver.buildRequest(api().getIndexData(), data -> {
            indexData = data;
            view.dismiss();
            // getBanner runs before getHref because bindHref attaches links to the rows that
            // bindBanner just created.
            getBanner();
            getHref();
            getAppGamesLobby();
            getAppGamesLobby3();
            getLotteryResult();
            getAppIndexSlider();
            getHengFu();
            getGameList();
            getIndexData(data.indexFlexJson);
        }, e -> view.dismiss(), null, null));
        // These two requests do not wait for the index data and each fills its own section.
        getNotice();
        getOnlineCount();
    }

    @Override
    public void getBanner() {
        view.bindBanner(indexData.bannerUrls);
    }

    @Override
    public void getHref() {
        // Pairs banners and links by index up to the shorter list; for example, 3 banners and 2
        // links set href on banners 0 and 1 only.
        for (int i = 0; i < indexData.bannerUrls.size() && i < indexData.hrefList.size(); i++) {
            indexData.bannerUrls.get(i).href = indexData.hrefList.get(i);
        }
        view.bindHref(indexData.bannerUrls);
    }

    @Override
    public void getAppGamesLobby() {
        view.setAppGamesLubby(indexData.gameLobbyBeanList);
    }

    @Override
    public void getAppGamesLobby3() {
        view.setAppGamesLubby3(indexData.gameLobby3BeanList);
    }

    @Override
    public void getNotice() {
        disposable.add(RequestObserver.buildRequest(api().getNotice(), notice -> {
            // Stored globally first, because getAdv reads the pop-up notices from this stored
            // copy.
            ConstantManager.getInstance().getConstantData().allNotice = notice;
            // Only the first home notice is shown.
            view.bindNotice(notice.homeNotice.get(0).getNoticeContent());
            getAdv();
        }));
    }

    @Override
    public void getLotteryResult() {
        view.bindLotteryResult(indexData.noticeWinMessages);
    }

    @Override
    public void getAppIndexSlider() {
        view.bindAppIndexSlider(indexData.appIndexSliders);
    }

    @Override
    public void getHengFu() {
        view.bindHengFu(indexData.appHengfuJson);
    }

    @Override
    public void getGameList() {
        view.bindGameQueue(indexData.gameList);
    }

    @Override
    public void getOnlineCount() {
        disposable.add(RequestObserver.buildRequest(api().getOnlineCount(), count -> {
            view.setOnlineCount(count);
            view.showOnlineCount();
        }));
    }

    @Override
    public void getIndexData(IndexFlexJson indexFlexJson) {
        view.refreshData(indexData);
    }

    @Override
    public void getAdv() {
        List<Notice> popNotice = ConstantManager.getInstance().getConstantData().allNotice.popNotice;
        // The pop-up dialog appears only when at least one pop notice exists.
        if (popNotice != null && !popNotice.isEmpty()) {
            new NoticeDialog(context()).title("公告").notice(popNotice).show();
        }
    }

    @Override
    public void freePlay() {
        // Logs in as a tourist and, on success, reloads the page so the shortcuts and data match
        // the new user.
        UserManager.getInstance().login(api().touristLogin(), context(), user -> view.refreshUi());
    }

    @Override
    public void prepOnLineService() {
        ConstantManager.getInstance().getAppConfig(config -> {
            onLineServiceUrl = config.onlineService;
            view.openOnLineService(config.showOnlineService, config.onlineService);
        });
    }

    @Override
    public void openOnLineService() {
        // Uses the URL saved by prepOnLineService.
        Router.startActivity(context(), onLineServiceUrl);
    }

    @Override
    public void goSeeActivity() {
        Router.startActivity(context(), "#/activity");
    }

    /**
     * Treats the hosting activity as MainActivity and switches it to tab 2.
     */
    @Override
    public void showLotteryTab() {
        ((MainActivity) view.getFragment().getActivity()).tab(2);
    }
}
