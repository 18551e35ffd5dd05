package com.tencent.game.user.money.contract;

import android.app.Activity;
import android.content.Context;
import android.widget.ExpandableListView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.pay.BasePayEntity;

public interface RechargeContract {
    interface Presenter extends BasePresenter {
        void getWebMoreChange();

        void checkRecharge(int viewType, BasePayEntity payEntity);

        void getNotice();
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        ExpandableListView getExpandabelListView();

        double getInputMoney();

        void fixdAmontFlag(String riskControlType, BasePayEntity payEntity);

        Activity getActivity();

        void setNotice(Notice notice);
    }
}
