package com.tencent.game.user.money.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.service.Router;
import com.tencent.game.user.money.activity.RechargeDetailActivity;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.util.List;

public class RechargeExpandAdapter extends BaseExpandableListAdapter {
    private final List<PayType> mPayTypes;
    private final RechargeContract.Presenter mPresenter;
    private final RechargeContract.View mView;

    public RechargeExpandAdapter(List<PayType> payTypes, RechargeContract.Presenter presenter, RechargeContract.View view) {
        mPayTypes = payTypes;
        mPresenter = presenter;
        mView = view;
    }

    @Override
    public int getGroupCount() {
        return mPayTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BasePayEntity> entities = mPayTypes.get(groupPosition).getPayEntity();
        return entities == null ? 0 : entities.size();
    }

    @Override
    public PayType getGroup(int groupPosition) {
        return mPayTypes.get(groupPosition);
    }

    @Override
    public BasePayEntity getChild(int groupPosition, int childPosition) {
        return mPayTypes.get(groupPosition).getPayEntity().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_group, parent, false);
        }
        PayType payType = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.pay_type_name)).setText(payType.getName());
        GlideApp.with(parent.getContext())
                .load(ViewUtil.getWebLocalImage(String.format(Constant.MOBILE_PAY_ICON_URL, payType.getCode())))
                .into((ImageView) convertView.findViewById(R.id.pay_type_icon));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_child, parent, false);
        }
        String code = getGroup(groupPosition).getCode();
        BasePayEntity entity = getChild(groupPosition, childPosition);
        TextView name = (TextView) convertView;
        if ("rechDomain".equals(entity.getPayType())) {
            name.setText(entity.getRemarks());
            name.setOnClickListener(null);
            return name;
        }
        name.setText(entity.getName());
        int viewType = "digital".equals(code) ? RechargeDetailActivity.TYPE_DIGITAL_WALLET : 0;
        name.setOnClickListener(v -> {
            if ("more".equals(code)) {
                Router.startActivity(mView.getViewContext(), entity.getRechangeLink());
            } else {
                mPresenter.checkRecharge(viewType, entity);
            }
        });
        return name;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
