/*
 * Lists a user's team contracts in at most three rows, each with the member's avatar, nickname,
 * contract name with level, and capped experience. initialize reads the user id from the route
 * data and asks a ContractListPresenter for the team, and showTeamContracts later swaps in the
 * list and redraws it. Row text comes from each UserContractInfoBean together with the level's
 * maximum score looked up in ContractManager.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.AppConfig;
import app.presenter3.ContractListPresenter;
import app.social.ContractManager;
import app.util.AppUtils;
import app.util.ImageLoader2;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;

import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import mvp.contract.TeamContract;

public class ContractDetailActivity extends BaseActivity implements TeamContract.View2 {
    public static final String USER_ID_KEY = "user_id";
    @BindView(R.id.id_rv_contract)
    public RecyclerView rvContract;
    public TeamContract.Presenter presenter;
    /**
     * Null until showTeamContracts runs; getItemCount returns 0 while it is null.
     */
    public List<UserContractInfoBean> contracts;
    public ContractAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void showTeamContracts(List<UserContractInfoBean> contracts) {
        this.contracts = contracts;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTeamEmpty() {
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        adapter = new ContractAdapter();
        rvContract.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        rvContract.setAdapter(adapter);
        presenter = new ContractListPresenter(this);
        // Route data must be present here, unlike the null-checked read in CitySelectActivity, and
        // a missing key yields Bundle's default of 0.
        presenter.requestTeam(lifecycleHelper.getRouteData().getInt(USER_ID_KEY));
    }

    public class ContractAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContractViewHolder(R.layout.item_contract, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bindData(contracts.get(position), position);
        }

        @Override
        public int getItemCount() {
            if (contracts == null) return 0;
            // Caps the rows at three: five contracts show three rows, two show two, and the rest
            // of the list is not displayed.
            return contracts.size()<=3 ? contracts.size() : 3;
        }
    }

    public class ContractViewHolder extends BaseViewHolder<UserContractInfoBean> {
        @BindView(R.id.id_iv_head)
        ImageView ivHead;
        @BindView(R.id.id_tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.id_tv_name)
        TextView tvName;
        @BindView(R.id.id_tv_exp)
        TextView tvExp;

        public ContractViewHolder(int resourceId, ViewGroup parent) {
            super(resourceId, parent);
        }

        @Override
        public void bindData(UserContractInfoBean contract, int position) {
            ImageLoader2.load(ContractDetailActivity.this, ivHead,
                    AppConfig.resolveImageUrl(contract.getUser().getHeadPic()));
            tvNickName.setText(contract.getUser().getNickName());
            ContractInfo contractInfo = contract.getContractInfo();
            if (contractInfo != null) {
                // The maximum for this contract's current level comes from ContractManager, keyed
                // by contract type and level.
                int maxValue = ContractManager.getInstance().getLevelScore(
                        contract.getContractType(), contract.getContractLevel());
                // A score above the level maximum is clamped, so score 150 with maximum 100 passes
                // 100 and 100 to the text_exp format, and level 2 gives a name ending in (LV2).
                int value = Math.min(contract.getContractScore(), maxValue);
                tvName.setText(contractInfo.getName() + "(LV"+contract.getContractLevel()+")");
                tvExp.setText(String.format(AppUtils.getString2(R.string.text_exp),
                        value, maxValue));
            } else {
                // Rows are recycled, so both texts are cleared explicitly when there is no
                // contract info; otherwise another contract's name would remain.
                tvName.setText("");
                tvExp.setText("");
            }
        }
    }
}
