/*
 * Fetches the game list on onCreate and hands it to the view's bindGames. The request's Disposable
 * is held so that onDestroy can cancel it if the view goes away first.
 */
package com.tencent.game.main.impl;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.Game;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LotteryPresenterImpl implements BasePresenter {

    /**
     * Contract the lottery screen implements, with setPresenter coming from BaseView.
     */
    public interface View extends BaseView<LotteryPresenterImpl> {
        void bindGames(List<Game> games);
    }

    private final View view;
    private Disposable disposable;

    public LotteryPresenterImpl(View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreate() {
        disposable = RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getGameList(), view::bindGames);
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
    }
}
