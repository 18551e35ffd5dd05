/*
 * Drives the recharge screen: it loads optional web recharge links and the list of pay types, then
 * fills an expandable list. Each group's payment channels are fetched only when that group is
 * first expanded. checkRecharge validates an entered amount against per-channel and server limits
 * before opening the detail screen. getWebMoreChange must run first, since it leads into getData,
 * which builds the adapter. The view supplies context, the list widget and the amount, and the
 * inputMoney field is shared between checkRecharge and its asynchronous callback.
 */
package com.tencent.game.user.money.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.tencent.game.R;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.RechargeDetailActivity;
import com.tencent.game.user.money.adapter.RechargeExpandAdapter;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class RechargePresenterImpl implements RechargeContract.Presenter {

    /**
     * Written by checkRecharge and read later inside its request callback, so the callback sees
     * whatever the most recent call stored.
     */
    double inputMoney = 0;
    private RechargeContract.View mView;

    public RechargePresenterImpl(RechargeContract.View view) {
        mView = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getWebMoreChange() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getWebMoreRechange(), new RequestObserver.onNext<List<BasePayEntity>>() {
            @Override
            public void next(List<BasePayEntity> basePayEntities) {
                if (basePayEntities != null && basePayEntities.size() > 0) {
                    // Walks backwards so removing an entry does not shift the indices still to be
                    // visited.
                    for (int i = basePayEntities.size() - 1; i >= 0; i--) {
                        // An entry is kept only when it is flagged for Android and has a non-empty
                        // link; for example, three entries where one has an empty link leave two.
                        if (!basePayEntities.get(i).isRechangeIsAndroid() ||
                                TextUtils.isEmpty(basePayEntities.get(i).getRechangeLink())) {
                            basePayEntities.remove(i);
                        }
                    }
                }
                // If filtering removed everything, the extra web group is skipped rather than
                // shown empty.
                if (basePayEntities != null && basePayEntities.size() > 0) {
                    getData(true, basePayEntities);
                }else{
                    getData(false, null);
                }
            }
        }, e -> {
            // A failed request still loads the regular pay types, just without the web group.
            getData(false, null);
        }, mView.getViewContext(), "正在加载数据");
    }

    private void getData(boolean isShowWeb, List<BasePayEntity> webData) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getPayTypes(), payTypes -> {
            ExpandableListView listView = mView.getExpandabelListView();
            // The web links become one more group after the server's pay types, with its entities
            // filled in up front so the expand listener never fetches for it.
            if (isShowWeb) {
                PayType payType = new PayType();
                payType.setName("充值卡");
                payType.setCode("more");
                payType.setPayEntity(webData);
                payTypes.add(payType);
            }
            RechargeExpandAdapter expandAdapter = new RechargeExpandAdapter(payTypes, RechargePresenterImpl.this, mView);
            listView.setOnGroupExpandListener(groupPosition -> {
                PayType payType = payTypes.get(groupPosition);
                final String code = payType.getCode();//充值方式的code
                // A group whose entities are already set, including the web group and groups
                // loaded earlier, is shown as is; this limits the fetch to once per group.
                if (payType.getPayEntity() != null) return;
                LoadDialogFactory.getInstance().build(mView.getViewContext(), "正在加载支付信息...");
                // Both channel requests must succeed for the zip to emit; their results are merged
                // into one list.
                Observable.zip(
                        RetrofitFactory.get(Api.class).getPayAccounts(code),//对应充值方式的线上充值通道
                        RetrofitFactory.get(Api.class).getTpPayChannels(code, "ANDROID-CHROME_MOBILE"),//在线支付渠道
                        (payAccounts, tpPayChannels) -> {
                            List<BasePayEntity> mixData = new ArrayList<>();
                            mixData.addAll(payAccounts);
                            mixData.addAll(tpPayChannels);//拼接两方式的支付渠道
                            // Orders the merged list by ascending sort value, so account and
                            // online channels interleave; for example, sorts 3, 1, 2 become 1, 2,
                            // 3.
                            Collections.sort(mixData, (t1, t2) -> {
                                if (t1.getSort() < t2.getSort()) {
                                    return -1;
                                } else {
                                    return 1;
                                }
                            });// 以sort进行排序 升序
                            return mixData;
                        }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(basePayEntities -> {
                            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
                            // An empty result becomes a single placeholder entity of type
                            // rechDomain that carries a notice text, so the group shows a message
                            // and is not fetched again.
                            if (basePayEntities == null || basePayEntities.size() <= 0) {
                                AllNotice allNotice = ConstantManager.getInstance().getConstantData().allNotice;
                                String remarks;
                                if (allNotice.rechDomain != null && allNotice.rechDomain.size() > 0) {
                                    // The text is the default key of the JSON in the first
                                    // rechDomain notice; without such a notice, a fixed
                                    // maintenance message is used.
                                    JSONObject json = new JSONObject(allNotice.rechDomain.get(0).getNoticeContent());
                                    remarks = json.get("default").toString();
                                } else {
                                    remarks = "该支付方式维护中,敬请谅解,请选择其他支付方式!";
                                }

                                BasePayEntity basePayEntity = new BasePayEntity();
                                basePayEntity.setPayType("rechDomain");
                                basePayEntity.setRemarks(remarks);
                                List<BasePayEntity> entityList = new ArrayList<>();
                                entityList.add(basePayEntity);
                                payType.setPayEntity(entityList);
                                expandAdapter.notifyDataSetChanged();
                                return;
                            }
                            payType.setPayEntity(basePayEntities);

                            expandAdapter.notifyDataSetChanged();
                        }, throwable -> {
                            // On failure only the dialog closes; the group's entities stay null,
                            // so expanding it again retries the requests.
                            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
                        });
            });
            // The listener and the adapter share the same payTypes list, so filling a group's
            // entities and notifying the adapter redraws that group's children.
            listView.setAdapter(expandAdapter);
            L.i(payTypes.toString());
        }, mView.getViewContext(), "正在加载中...");
    }

    /**
     * Checks the amount locally and then against the server's recharge config, and opens the
     * detail screen only if both checks pass and any required bank card is bound.
     */
    @Override
    public void checkRecharge(final int viewType, final BasePayEntity payEntity) {//充值前的检查
        boolean isAccount = false;
        double maxMoneyLimit = 0;
        double minMoneyLimit = 0;
        // Only these two subtypes set limits; for any other entity both stay 0, and because
        // amounts must be positive, the maximum check then rejects every amount.
        if (payEntity instanceof PayAccountVO) {
            isAccount = true;
            PayAccountVO vo = (PayAccountVO) payEntity;
            mView.fixdAmontFlag(vo.getRiskControlType(), payEntity);
            minMoneyLimit = vo.getMinAmountPerOrder();
            maxMoneyLimit = vo.getMaxAmountPerOrder();
        } else if (payEntity instanceof TpPayChannelVO) {
            TpPayChannelVO vo = (TpPayChannelVO) payEntity;
            mView.fixdAmontFlag(vo.getRiskControlType(), payEntity);
            minMoneyLimit = vo.getMinAmountPerOrder();
            maxMoneyLimit = vo.getMaxAmountPerOrder();
        }

        inputMoney = mView.getInputMoney();
        // The amount is stored on the entity before validation, so a rejected value stays set on
        // it.
        payEntity.setMoney(inputMoney);
        if (inputMoney <= 0) {
            new LBDialog.BuildMessage(mView.getViewContext()).creat("请输入金额", "提示", "知道了", null, null, null, null);
            return;
        }
        // Single-element arrays let the callback lambda adjust the limits, which captured plain
        // locals could not.
        final double[] maxMoneyLimitTemp = {maxMoneyLimit};
        final double[] minMoneyLimitTemp = {minMoneyLimit};
        // The first argument is 1 for account channels and 2 for all other entities.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRechargeConfig(isAccount ? 1 : 2, payEntity.getPayType(), payEntity.getId())
                , rechargeConfig -> {
            // Server limits narrow the channel's range, and only when the channel has a positive
            // maximum. Example: a channel range of 10 to 5000 and a server range of 50 to 3000
            // give 50 to 3000, so an amount of 20 fails the minimum check.
            if (maxMoneyLimitTemp[0] > 0) {
                if (maxMoneyLimitTemp[0] > rechargeConfig.getMaxAmount()) {
                    maxMoneyLimitTemp[0] = rechargeConfig.getMaxAmount();
                }
                if (minMoneyLimitTemp[0] < rechargeConfig.getMinAmount()) {
                    minMoneyLimitTemp[0] = rechargeConfig.getMinAmount();
                }
            }
            if (inputMoney < minMoneyLimitTemp[0]) {
                new LBDialog.BuildMessage(mView.getViewContext()).creat("低于最低充值金额" + minMoneyLimitTemp[0], "提示", "知道了", null, null, null, null);
                return;
            } else if (inputMoney > maxMoneyLimitTemp[0]) {
                new LBDialog.BuildMessage(mView.getViewContext()).creat("超出最高充值金额" + maxMoneyLimitTemp[0], "提示", "知道了", null, null, null, null);
                return;
            }
            // When the config requires a bound bank card, user info is fetched; the detail screen
            // opens only if a bank record exists, and otherwise a dialog offers a route to the
            // bank setup page.
            if (rechargeConfig.getIsBindingBank() == 1) {
                //判断用户是否绑定了银行卡
                UserManager.getInstance().getUserInfo(null, null, userInfo -> {
                    if (userInfo.getUserBank() == null) {
                        new LBDialog.CustomDialog().create(mView.getActivity(), R.layout.dialog_normal_notice, "温馨提示", "请绑定银行卡后，再进行充值!", dialog -> Router.startActivity(mView.getViewContext(), "#/userBankSet"), dialog -> {
                        }, false);
                    } else {
                        // These extras match the unbound branch below; the detail screen reads
                        // them by these keys, so both branches must stay in step.
                        Intent intent = new Intent(mView.getViewContext(), RechargeDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pay_entity", payEntity);
                        intent.putExtras(bundle);
                        intent.putExtra("view_type", viewType);
                        intent.putExtra("rechargeTip", rechargeConfig.getRechargeTip());
                        intent.putExtra("is_need_validCode", rechargeConfig.getValidateCodeEnabled());
                        intent.putExtra("scanRemark", rechargeConfig.getScanRemark());
                        // An empty or null color is passed as an empty string, so this key never
                        // carries null.
                        intent.putExtra("rechargeRemarkColor", TextUtils.isEmpty(rechargeConfig.getRechargeRemarkColor()) ? "" : rechargeConfig.getRechargeRemarkColor());
                        mView.getViewContext().startActivity(intent);
                    }
                });
            } else {
                Intent intent = new Intent(mView.getViewContext(), RechargeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_entity", payEntity);
                intent.putExtras(bundle);
                intent.putExtra("view_type", viewType);
                intent.putExtra("rechargeTip", rechargeConfig.getRechargeTip());
                //需要验证码
                intent.putExtra("is_need_validCode", rechargeConfig.getValidateCodeEnabled());
                intent.putExtra("scanRemark", rechargeConfig.getScanRemark());
                intent.putExtra("rechargeRemarkColor", TextUtils.isEmpty(rechargeConfig.getRechargeRemarkColor()) ? "" : rechargeConfig.getRechargeRemarkColor());
                mView.getViewContext().startActivity(intent);
            }
        }, mView.getViewContext(), "校验中...");
    }

    @Override
    public void getNotice() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNotice(), new RequestObserver.onNext<AllNotice>() {
            @Override
            public void next(AllNotice allNotice) {
                // Only the first recharge notice is shown; an empty or missing list leaves the
                // current notice unchanged.
                if (allNotice.rechNotice != null && allNotice.rechNotice.size() != 0) {
                    mView.setNotice(allNotice.rechNotice.get(0));
                }
            }
        });
    }
}
