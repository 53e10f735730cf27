/*
 * Lets the user withdraw an amount of goods type 101 to an account and lists earlier withdrawal
 * records, each with a row action confirmed through a dialog. initialize reads the minimum and
 * rate from the global item config and refills the account, name and ID-card fields saved for this
 * user. It then starts a status request and a goods reload and registers the click handlers and
 * text watchers. The watchers keep withdrawNum in step with the amount field and enable the
 * withdraw button only when all three account fields are filled and the amount is positive.
 * Presenter callbacks refresh the cached balance, fill or trim the record list, save the account
 * details and close the screen after a submit, or show errors.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.presenter3.GoodsCountPresenter;
import app.presenter3.WalletPresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtil;
import app.util.PhoneUtil;
import app.util.PreferenceUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.AlipayInfoBean;
import com.telvavan.renvalor.userCenter.bean.DiamondWithdrawListBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import io.reactivex.functions.Consumer;

import mvp.contract.GoodsListContract;
import mvp.contract.WithdrawContract;

import org.greenrobot.eventbus.EventBus;

import app.event.GoodsChangeEvent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

public class DiamondWithdrawActivity extends BaseActivity implements Consumer<View>, WithdrawContract.View2, TextWatcher, GoodsListContract.View2 {

    @BindView(R.id.tv_diamonds_balance)
    public FontTextView tvDiamondsBalance;
    @BindView(R.id.act_alipay_account_et)
    public EditText actAlipayAccountEt;
    @BindView(R.id.act_alipay_name_et)
    public EditText actAlipayNameEt;
    @BindView(R.id.iv_add_num)
    public ImageView actAddTv;
    @BindView(R.id.iv_sub_num)
    public ImageView actSubTv;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    @BindView(R.id.tv_withdraw_tip)
    public TextView tvWithdrawTip;
    @BindView(R.id.tv_diamonds_exchange_tv)
    public TextView tvDiamondsExchangeTv;
    @BindView(R.id.et_id_card)
    public EditText etIdCard;
    @BindView(R.id.et_withdraw_num)
    public EditText etWithdrawNum;
    @BindView(R.id.recycler_view_withdraw_list)
    public RecyclerView recyclerViewWithdrawList;
    @BindView(R.id.ll_withdraw_list_container)
    public LinearLayout llWithdrawListContainer;

    public GoodsListContract.Presenter goodsPresenter;

    /**
     * Last balance read from GoodsNumCache by refreshBalance; it stays 0 until goods load, so
     * before then any positive amount fails the balance check in accept.
     */
    public int diamondBalance;
    /**
     * Defaults used only when the global item config is absent; otherwise initialize overwrites
     * both from goods type 101.
     */
    public int minWithdrawNum = 1000;
    public double exchangeRate = 0.05;
    public WithdrawContract.Presenter withdrawPresenter;
    /**
     * Parsed value of the amount field, kept current by its text watcher; it is 0 whenever the
     * text does not parse as an int, such as when it is empty.
     */
    public int withdrawNum;
    /**
     * Set together with adapter, and only in showWithdrawList for a non-empty list, so whenever
     * withdrawList is non-null the adapter exists for the removal notice in showWithdrawFee.
     */
    public List<DiamondWithdrawListBean> withdrawList;
    public WithdrawListAdapter adapter;

    @Override
    public void setupToolBar(BaseToolBar mToolBar) {
        mToolBar.setMenuText(getString(R.string.text_bill), view -> lifecycleHelper.navigate(BillActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diamond_withdraw;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        withdrawPresenter = new WalletPresenter(this);
        goodsPresenter = new GoodsCountPresenter(this);

        // Without the config the tip is hidden and the 1000 and 0.05 defaults stay in force.
        GlobalItemBean globalItemBean = StaticResourceManager.getInstance().getGlobalItem();
        if (globalItemBean != null) {
            minWithdrawNum = globalItemBean.getMinWithdrawNum(101);
            exchangeRate = globalItemBean.getGoodsPrice(101);
            tvWithdrawTip.setText(String.format(AppUtils.getString(R.string.text_withdraw_tip), minWithdrawNum, NumberFormatUtil.format(exchangeRate, 2), globalItemBean.recharge_contact_desc));
        } else {
            tvWithdrawTip.setVisibility(View.GONE);
        }
        // The key is the same one showWithdrawGoods writes after a submit. Setting these texts
        // fires no watcher yet, because the activity registers itself on these fields only further
        // down.
        AlipayInfoBean alipayInfo = PreferenceUtil.getInstance().getObject("alipay_info_2" + UserSession.getInstance().getUser().userId, AlipayInfoBean.class);
        if (alipayInfo != null) {
            actAlipayAccountEt.setText(alipayInfo.account);
            actAlipayNameEt.setText(alipayInfo.name);
            etIdCard.setText(alipayInfo.idCard);
        }
        etWithdrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    withdrawNum = 0;
                    tvWithdraw.setEnabled(false);
                    return;
                }
                // Integer.valueOf throws for empty, non-numeric or out-of-range text, and the
                // catch then zeroes the amount and disables the button. On success the label shows
                // amount times rate, e.g. 1000 × 0.05 = 50.
                try {
                    withdrawNum = Integer.valueOf(editable.toString());
                    tvWithdraw.setText(String.format(getString(R.string.text_can_withdraw_money), NumberFormatUtil.format(withdrawNum * exchangeRate, 1)));
                    // Enablement is left to showNoticeView, so a valid amount still leaves the
                    // button disabled while any account field is blank.
                    showNoticeView();
                } catch (Exception e) {
                    withdrawNum = 0;
                    tvWithdraw.setEnabled(false);
                }
            }
        });
        actAlipayAccountEt.addTextChangedListener(this);
        actAlipayNameEt.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);
        // Setting the text after the watcher is attached runs it once, so the button label and
        // enabled state are computed from the refilled fields and the minimum amount.
        withdrawNum = minWithdrawNum;
        etWithdrawNum.setText(String.valueOf(withdrawNum));
        // Plus and minus use an interval of 0 so each rapid tap counts; the other two buttons use
        // the throttled default.
        ViewClickUtils.setThrottledClickInterval(actAddTv, this, 0);
        ViewClickUtils.setThrottledClickInterval(actSubTv, this, 0);
        ViewClickUtils.setThrottledClick(tvDiamondsExchangeTv, this);
        ViewClickUtils.setThrottledClick(tvWithdraw, this);
        // The dialog is closed in showGoodsList, showGoodsCount or one of the error callbacks.
        LoadingDialog.getInstance(this).show();
        withdrawPresenter.requestWithdrawStatus(1);
        goodsPresenter.reloadGoods();
    }

    private void refreshBalance() {
        // diamondBalance is the figure that the withdraw checks in accept compare against.
        diamondBalance = GoodsNumCache.getInstance().getType101Num();
        tvDiamondsBalance.setText(GoodsNumCache.getInstance().getType101NumText());
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_add_num:
                // Steps by 20 through the text field, whose watcher then updates withdrawNum. The
                // minus step does not stop at zero, and any result of 0 or less leaves the button
                // disabled.
                etWithdrawNum.setText(String.valueOf(withdrawNum + 20));
                break;
            case R.id.iv_sub_num:
                etWithdrawNum.setText(String.valueOf(withdrawNum + -20));
                break;
            case R.id.tv_diamonds_exchange_tv:
                lifecycleHelper.navigate(DiamondExchangeActivity.class);
                break;
            case R.id.tv_withdraw:
                // Checks run in this order: ID card, balance, minimum, multiple of 10. The first
                // check that fails rejects or corrects the amount and returns without submitting.
                if (!PhoneUtil.isIdCard(etIdCard.getText().toString())) {
                    ToastHelper.showShortResource(R.string.id_card_verify_failed_desc);
                    return;
                }
                if (withdrawNum > diamondBalance) {
                    // Clamps to the balance when the balance meets the minimum, otherwise to the
                    // minimum. E.g. with min 1000, balance 1500 and input 2000 the amount becomes
                    // 1500. With balance 800 it becomes 1000, which still exceeds the balance on
                    // the next tap.
                    withdrawNum = minWithdrawNum <= diamondBalance ? diamondBalance : minWithdrawNum;
                    etWithdrawNum.setText(String.valueOf(withdrawNum));
                    etWithdrawNum.setSelection(String.valueOf(withdrawNum).length());
                    ToastHelper.showShort(AppUtils.getString(R.string.diamond_balance_less));
                    return;
                }
                if (withdrawNum < minWithdrawNum) {
                    withdrawNum = minWithdrawNum;
                    etWithdrawNum.setText(String.valueOf(withdrawNum));
                    etWithdrawNum.setSelection(String.valueOf(withdrawNum).length());
                    ToastHelper.showShort(String.format(getString(R.string.min_withdraw_diamond_tip), withdrawNum));
                    return;
                }
                // Rounds down to a multiple of 10, e.g. 1234 becomes 1230, and the user must tap
                // again to submit.
                if (withdrawNum % 10 != 0) {
                    ToastHelper.showShort(String.format(AppUtils.getString(R.string.exchange_num_must_even_d), 10));
                    withdrawNum -= withdrawNum % 10;
                    etWithdrawNum.setText(String.valueOf(withdrawNum));
                    try {
                        etWithdrawNum.setSelection(String.valueOf(withdrawNum).length());
                    } catch (Exception ignored) {

                    }
                    return;
                }
                // Account values are sent trimmed. The dialog is closed in showWithdrawGoods,
                // showWithdrawLimit or showWithdrawState.
                LoadingDialog.getInstance(this).show();
                withdrawPresenter.submitWithdraw(actAlipayAccountEt.getText().toString().trim(), actAlipayNameEt.getText().toString().trim(), etIdCard.getText().toString().trim(), withdrawNum, 101);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared by the account, name and ID-card fields, so any edit to them re-evaluates the
        // button.
        showNoticeView();
    }

    /**
     * Checks only that the three fields are non-blank after trimming and that withdrawNum is
     * positive; balance, minimum, step and ID-card format are checked in accept on tap.
     */
    public void showNoticeView() {
        if (TextUtils.isEmpty(actAlipayAccountEt.getText().toString().trim())
                || TextUtils.isEmpty(actAlipayNameEt.getText().toString().trim())
                || TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            tvWithdraw.setEnabled(false);
        } else {
            if (withdrawNum > 0) {
                tvWithdraw.setEnabled(true);
            } else {
                tvWithdraw.setEnabled(false);
            }
        }
    }

    @Override
    public void showGoodsList(List<GoodsNumInfoBean> goodsList) {
        LoadingDialog.getInstance(this).dismiss();
        // The fresh list replaces the cache before refreshBalance reads goods type 101 from it.
        GoodsNumCache.getInstance().setGoodsNums(goodsList);
        refreshBalance();
    }

    @Override
    public void showGoodsCount(int type) {
        LoadingDialog.getInstance(this).dismiss();
        refreshBalance();
    }

    @Override
    public void showWithdrawGoods(List<GoodsNumInfoBean> list) {
        // Stores the details exactly as submitted, so this user's next visit refills them.
        AlipayInfoBean alipayInfo = new AlipayInfoBean();
        alipayInfo.account = actAlipayAccountEt.getText().toString().trim();
        alipayInfo.name = actAlipayNameEt.getText().toString().trim();
        alipayInfo.idCard = etIdCard.getText().toString().trim();
        PreferenceUtil.getInstance().saveObject("alipay_info_2" + UserSession.getInstance().getUser().userId, alipayInfo);
        if (list != null && list.size() > 0) {
            for (GoodsNumInfoBean goodsNumInfo : list) {
                // Each entry of goods type 101 updates the cached count and posts a
                // GoodsChangeEvent for subscribers.
                if (goodsNumInfo.getGoodsType() == 101) {
                    GoodsNumCache.getInstance().setType101Num(goodsNumInfo.getGoodsNum());
                    EventBus.getDefault().post(new GoodsChangeEvent());
                }
            }
        }
        // finish only schedules the close, so the dismiss and toast below still run in this call.
        finish();
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.apply_success);
    }

    @Override
    public void showWithdrawList(List<DiamondWithdrawListBean> withdrawBeanList) {
        // A null or empty list hides the section and leaves withdrawList and adapter as they were.
        if (withdrawBeanList == null || withdrawBeanList.size() == 0) {
            llWithdrawListContainer.setVisibility(View.GONE);
        } else {
            this.withdrawList = withdrawBeanList;
            llWithdrawListContainer.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are installed on every non-empty result.
            recyclerViewWithdrawList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new WithdrawListAdapter();
            recyclerViewWithdrawList.setAdapter(adapter);
        }
    }

    @Override
    public void showWithdrawFee(int extractId) {
        // Reloads goods to refresh the balance, then drops the record whose userExtractId equals
        // extractId.
        goodsPresenter.reloadGoods();
        if (withdrawList == null || withdrawList.size() == 0) {
            llWithdrawListContainer.setVisibility(View.GONE);
            return;
        }
        // Only the first match is removed, and with no match the list and adapter are left
        // unchanged.
        int removeIndex = -1;
        for (int i = 0; i < withdrawList.size(); i++) {
            if (extractId == withdrawList.get(i).userExtractId) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            withdrawList.remove(removeIndex);
            // Records after removeIndex shift up by one; notifyItemRemoved tells the RecyclerView
            // exactly which row went.
            adapter.notifyItemRemoved(removeIndex);
        }
        if (withdrawList == null || withdrawList.size() == 0) {
            llWithdrawListContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWithdrawError(int code) {
        // Any error code hides the record section, and the code is not shown to the user.
        llWithdrawListContainer.setVisibility(View.GONE);
    }

    @Override
    public void showWithdrawLimit(int extractType) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(extractType);
    }

    @Override
    public void showWithdrawState(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        switch (errorCode) {
            // Code 60031 gets its own message; every other code goes to the shared error display.
            case 60031:
                ToastHelper.showShort(AppUtils.getString(R.string.withdraw_failed_60031));
                break;
            default:
                AppUtils.showRequestError(errorCode);
                break;
        }
    }

    public class WithdrawListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Reads the activity's withdrawList directly; as an inner class, the adapter keeps no
            // copy of its own.
            holder.bind(withdrawList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return withdrawList == null ? 0 : withdrawList.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WithdrawBillHolder(R.layout.item_withdraw_bill, parent);
        }
    }

    public class WithdrawBillHolder extends BaseViewHolder<DiamondWithdrawListBean> {

        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_withdraw_desc)
        public TextView tvWithdrawDesc;
        @BindView(R.id.tv_withdraw_num)
        public TextView tvWithdrawNum;
        @BindView(R.id.ll_callback_withdraw)
        public LinearLayout llCallbackWithdraw;

        public WithdrawBillHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }

        @Override
        public void bind(DiamondWithdrawListBean item, int position) {
            tvTime.setText(DateUtils.formatTime(item.createTime));
            tvWithdrawDesc.setText("提现" + item.money + "元");
            // Converts money back into a goods amount at the current rate, e.g. 50 / 0.05 = 1000,
            // shown with a minus sign.
            tvWithdrawNum.setText("-" + NumberFormatUtil.format(item.money / exchangeRate, 0));
            // Holders are recycled, so the click handler is set again on every bind to capture the
            // current item.
            ViewClickUtils.setThrottledClick(llCallbackWithdraw, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    ConfirmDialog dialog = new ConfirmDialog(DiamondWithdrawActivity.this);
                    dialog.setConfirmText(AppUtils.getString(R.string.withdraw_diamond_confirm));
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            LoadingDialog.getInstance(DiamondWithdrawActivity.this).show();
                            // The request for this record's userExtractId is sent only after the
                            // user confirms.
                            withdrawPresenter.requestWithdrawGoods(item.userExtractId);
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
}
