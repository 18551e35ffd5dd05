/*
 * Defines the home screen's presenter and view pairing. Presenter lists the loads and actions the
 * screen can trigger. View lists the callbacks that receive the results: mostly one bind or set
 * method per kind of data, plus refreshData for a whole IndexData at once. View extends BaseView
 * typed on this Presenter, which links each view to its presenter type.
 */
package com.tencent.game.main.contract;

import androidx.fragment.app.Fragment;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.NoticeWinMessage;

import java.util.List;

public interface IndexContract {

    interface Presenter extends BasePresenter {


        void getBanner();

        void getAppGamesLobby();

        void getAppGamesLobby3();

        void getNotice();

        void getLotteryResult();

        void getAppIndexSlider();

        void getHengFu();

        void getGameList();

        void getOnlineCount();

        /**
         * Takes the same flex layout type that IndexData stores in indexFlexJson.
         */
        void getIndexData(IndexFlexJson indexFlexJson);

        void getAdv();

        void freePlay();

        void prepOnLineService();

        void getHref();

        void openOnLineService();

        void fetchData();

        void goSeeActivity();

        void showLotteryTab();
    }

    interface View extends BaseView<Presenter> {
        void bindBanner(List<BannerEntity> banners);

        /**
         * Receives a BannerEntity list, the same element type that bindBanner takes.
         */
        void bindHref(List<BannerEntity> banners);

        void bindNotice(String notice);

        /**
         * Delivers every home-page section in one object instead of through the separate bind
         * calls.
         */
        void refreshData(IndexData indexData);

        void setAppGamesLubby(List<GameLobbyBean> gameLobbyBeanList);

        void setAppGamesLubby3(List<GameLobbyBean3> gameLobbyBeanList);

        void bindLotteryResult(List<NoticeWinMessage> result);

        void bindGameQueue(List<Game> result);

        void bindLiveGame(List<LiveGame> result);

        void bindAppIndexSlider(List<AppIndexSlider> result);

        void bindHengFu(AppHengfuJson appHengfuJson);

        /**
         * The name is fully qualified because the nested View interface hides android.view.View
         * here. As varargs, it accepts any number of shortcut views.
         */
        void bindShortCutClick(android.view.View... views);

        void setOnlineCount(OnlineCountEntity result);

        void showOnlineCount();

        void updateShortCut();

        void refreshUi();

        /**
         * Carries whether the service button should show and the URL it opens.
         */
        void openOnLineService(boolean isShowBt, String onLineServiceUrl);

        void showDialog();

        void dismiss();

        /**
         * Returns the androidx Fragment that backs this view.
         */
        Fragment getFragment();
    }
}
