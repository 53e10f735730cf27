/*
 * Shows the wallet screen: coin and diamond balances, a list of preset recharge tiers, a custom
 * amount field, and a choice between pay type 2 and pay type 3. initialize builds the list
 * adapter, routes throttled clicks to accept, creates the recharge and goods presenters, selects
 * type 2, and asks for fresh goods counts behind a loading dialog. The presenters report back
 * through showGoodsList, showGoodsCount, showRechargeList and showOrderResult, which refresh
 * balances from GoodsNumCache or show toasts. payType and customPrice are shared state, read both
 * by the custom-amount button and by each tier row's price click.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.dialog.LoadingDialog;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.presenter3.GoodsCountPresenter;
import app.presenter3.RechargePresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.NumberFormatUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import io.reactivex.functions.Consumer;

import mvp.contract.GoodsListContract;
import mvp.contract.RechargeContract;

/**
 * Acts as its own click Consumer for every throttled view and picks the action by view id in
 * accept.
 */
public class MyWalletActivity extends BaseActivity implements Consumer<View>, RechargeContract.View2, GoodsListContract.View2 {
    /**
     * Custom amounts above this are refused while pay type 2 is selected.
     */
    public static final int ONE_HUNDRED_THOUSAND = 100000;
    /**
     * Used only as the format argument of the toast shown when the pay-type-2 limit is hit.
     */
    public static final int TEN_THOUSAND = 10000;

    @BindView(R.id.tv_recharge_tip)
    public TextView tvRechargeTip;
    @BindView(R.id.tv_coin_balance)
    public FontTextView tvCoinBalance;
    @BindView(R.id.ll_coin_container)
    public LinearLayout llCoinContainer;

    @BindView(R.id.tv_diamond_balance)
    public FontTextView tvDiamondBalance;
    @BindView(R.id.ll_diamond_container)
    public LinearLayout llDiamondContainer;

    @BindView(R.id.iv_we_chat)
    public ImageView ivWeChat;
    @BindView(R.id.iv_we_chat_select)
    public ImageView ivWeChatSelect;
    @BindView(R.id.rl_we_chat)
    public RelativeLayout rlWeChat;

    @BindView(R.id.iv_alipay)
    public ImageView ivAlipay;
    @BindView(R.id.iv_alipay_select)
    public ImageView ivAlipaySelect;
    @BindView(R.id.rl_ali_pay)
    public RelativeLayout rlAliPay;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.et_custom_price)
    public EditText etCustomPrice;
    @BindView(R.id.tv_custom_price)
    public TextView tvCustomPrice;
    @BindView(R.id.tv_custom_wealth_num)
    public TextView tvCustomWealthNum;

    public List<RechargeListItemBean> rechargeList;
    public RechargeAdapter rechargeAdapter;
    public RechargeContract.Presenter rechargePresenter;
    public GoodsListContract.Presenter exchangePresenter;
    /**
     * Currently selected pay type, 2 or 3 once initialize has run. It starts at 0, which is why
     * the first selectPayType(2) is not skipped.
     */
    public int payType;
    /**
     * Last custom amount parsed from etCustomPrice. When the text fails to parse it keeps its
     * previous value, but the button is disabled then.
     */
    public int customPrice;

    /**
     * Stores the fetched counts before refreshBalance reads them back from GoodsNumCache, so these
     * two calls must stay in this order.
     */
    @Override
    public void showGoodsList(List<GoodsNumInfoBean> datas) {
        LoadingDialog.getInstance(this).dismiss();
        GoodsNumCache.getInstance().setGoodsNums(datas);
        refreshBalance();
    }

    /**
     * Ignores num and redraws both balances from GoodsNumCache.
     */
    @Override
    public void showGoodsCount(int num) {
        LoadingDialog.getInstance(this).dismiss();
        refreshBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
        // The bill menu opens BillActivity.
        toolBar.setMenuText(getString(R.string.text_bill), v -> lifecycleHelper.navigate(BillActivity.class));
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rechargeAdapter = new RechargeAdapter();
        recyclerView.setAdapter(rechargeAdapter);

        ViewClickUtils.setThrottledClick(llCoinContainer, this);
        ViewClickUtils.setThrottledClick(tvCustomPrice, this);
        ViewClickUtils.setThrottledClick(llDiamondContainer, this);
        // The two pay-type rows get an explicit interval of 0 instead of the setting used for the
        // three views above.
        ViewClickUtils.setThrottledClickInterval(rlWeChat, this, 0);
        ViewClickUtils.setThrottledClickInterval(rlAliPay, this, 0);

        // Tiers come from StaticResourceManager's cache. The adapter reads rechargeList directly,
        // so it must be notified after each replacement.
        rechargeList = StaticResourceManager.getInstance().getRechargeListItems();
        rechargeAdapter.notifyDataSetChanged();

        GlobalItemBean globalItem = StaticResourceManager.getInstance().getGlobalItem();
        // The contact text is used only when a global item exists and its web chat value is
        // non-null; otherwise the built-in tip string is shown.
        if (globalItem != null && globalItem.getWeb_chat() != null) {
            tvRechargeTip.setText(globalItem.getRecharge_contact_desc());
        } else {
            tvRechargeTip.setText(AppUtils.getString(R.string.my_wallet_recharge_tip));
        }
        rechargePresenter = new RechargePresenter(this, this);
        exchangePresenter = new GoodsCountPresenter(this);
        // Runs before any click. payType is still 0 here, so the same-type early return does not
        // skip it and the type 2 check mark is drawn.
        selectPayType(2);
        etCustomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCustomPrice(s);
            }
        });
        // Starts the custom button disabled with a zero amount until valid input arrives.
        resetCustomPrice();
        // The dialog is dismissed in showGoodsList or showGoodsCount when the goods reload
        // answers.
        LoadingDialog.getInstance(this).show();
        exchangePresenter.reloadGoods(); // 刷新货币数量
    }

    /**
     * Disabled state shared by empty, zero, negative and unparsable input.
     */
    private void resetCustomPrice() {
        tvCustomPrice.setEnabled(false);
        tvCustomPrice.setText(String.format(AppUtils.getString(R.string.yuan_s), "0"));
        tvCustomWealthNum.setText(AppUtils.getString(R.string.support_ten_num_tip));
    }

    /**
     * Parses the field after every edit; the button is enabled only for a positive whole number.
     */
    private void updateCustomPrice(Editable s) {
        String input = "";
        if (s == null || TextUtils.isEmpty(input = s.toString())) {
            resetCustomPrice();
            return;
        }
        try {
            // Integer.valueOf throws on non-digits or on values outside int range, and the catch
            // turns that into a reset.
            customPrice = Integer.valueOf(input);
            if (customPrice > 0) {
                // The displayed amount is customPrice divided by 10 in integer arithmetic: typing
                // 55 shows 5, while the wealth line shows 55.
                tvCustomPrice.setText(String.format(AppUtils.getString(R.string.yuan_s), NumberFormatUtil.format(customPrice / 10, 0)));
                tvCustomWealthNum.setText(String.format(AppUtils.getString(R.string.add_wealth_num), customPrice));
                tvCustomPrice.setEnabled(true);
            } else {
                resetCustomPrice();
            }
        } catch (Exception e) {
            resetCustomPrice();
        }
    }

    /**
     * Handles every throttled click registered in initialize; ids not listed here do nothing.
     */
    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.ll_coin_container: {
                lifecycleHelper.navigate(DiamondExchangeActivity.class);
                break;
            }
            case R.id.ll_diamond_container: {
                lifecycleHelper.navigate(DiamondWithdrawActivity.class);
                break;
            }
            case R.id.rl_we_chat: {
                selectPayType(2);
                break;
            }
            case R.id.rl_ali_pay: {
                selectPayType(3);
                break;
            }
            case R.id.tv_custom_price:
                // Only multiples of 10 pass. For example, 50 goes on and 55 stops with a toast.
                if (customPrice % 10 != 0) {
                    ToastHelper.showShort(String.format(AppUtils.getString(R.string.exchange_num_must_even_d), 10));
                    return;
                }
                // Upper limit of 1000000 for either pay type.
                if (customPrice > 1000000) {
                    ToastHelper.showShort(String.format(AppUtils.getString(R.string.max_input_gold_num), 1000000));
                    return;
                }
                // Amounts from 100001 to 1000000 are accepted only with pay type 3.
                if (customPrice > ONE_HUNDRED_THOUSAND && payType == 2) {
                    ToastHelper.showShort(String.format(AppUtils.getString(R.string.money_big_only_alipay_desc), TEN_THOUSAND));
                    return;
                }
                // The presenter receives ten times the entered number, so 50 becomes 500.
                rechargePresenter.requestPayment(payType, customPrice * 10);
                break;
        }
    }

    /**
     * Updates payType and the two check marks. Selecting the current type does nothing; any type
     * other than 2 or 3 is stored but leaves the marks unchanged.
     */
    private void selectPayType(int type) {
        if (payType == type) {
            return;
        }
        payType = type;
        // 2: WeChat Pay, 3: Alipay
        switch (payType) {
            case 2:
                ivAlipaySelect.setSelected(false);
                ivWeChatSelect.setSelected(true);
                break;
            case 3:
                ivAlipaySelect.setSelected(true);
                ivWeChatSelect.setSelected(false);
                break;
        }
    }

    /**
     * Called back after loadRecharge. It re-reads the tier cache, then redraws the list and
     * balances.
     */
    @Override
    public void showRechargeList() {
        rechargeList = StaticResourceManager.getInstance().getRechargeListItems();
        rechargeAdapter.notifyDataSetChanged();
        refreshBalance();
    }

    /**
     * Two codes get their own fixed toast text; any other code goes to AppUtils.showRequestError.
     */
    @Override
    public void showOrderResult(int code) {
        switch (code) {
            case 60017:
                ToastHelper.showShort("支付方式不支持该档位");
                break;
            case -10:
                ToastHelper.showShort("获取订单状态失败");
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }

    /**
     * Reloads the tiers each time the screen becomes visible. The null check skips this if
     * initialize has not yet created the presenter.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (rechargePresenter != null) {
            rechargePresenter.loadRecharge();
        }
    }

    /**
     * Lets the recharge presenter release its work once the activity is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rechargePresenter != null) {
            rechargePresenter.onDestroy();
        }
    }

    /**
     * Both balance texts come from GoodsNumCache, so they change only after that cache is updated,
     * as in showGoodsList.
     */
    private void refreshBalance() {
        tvCoinBalance.setText(GoodsNumCache.getInstance().getType100NumText());
        tvDiamondBalance.setText(GoodsNumCache.getInstance().getType101NumText());

    }

    /**
     * Binds rows straight from the outer rechargeList field; a null list counts as zero rows.
     */
    public class RechargeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
            holder.bind(rechargeList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return rechargeList == null ? 0 : rechargeList.size();
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(com.telvavan.renvalor.R.layout.item_chili_recharge_price, parent);
        }
    }

    /**
     * One recharge tier row. onlyAlipay is recomputed on every bind because RecyclerView reuses
     * holders across positions.
     */
    public class ItemHolder extends BaseViewHolder<RechargeListItemBean> {
        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;
        @BindView(R.id.tv_wealth_num)
        public TextView tvWealthNum;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_tag)
        public TextView tvTag;
        public boolean onlyAlipay;

        public ItemHolder(int layoutId, ViewGroup rootView) {
            super(layoutId, rootView);
        }

        @Override
        public void bind(final RechargeListItemBean item, int position) {
            // With a reward, the coin text reads balance + reward (for example 600 + 60), while
            // the wealth line shows the sum, 660.
            if (item.rewardBalance == 0) {
                tvCoinNum.setText(NumberFormatUtil.format(item.balance, 0));
            } else {
                tvCoinNum.setText(NumberFormatUtil.format(item.balance, 0) + " + " + NumberFormatUtil.format(item.rewardBalance, 0));
            }
            tvWealthNum.setText(String.format(AppUtils.getString(R.string.add_wealth_num), item.balance + item.rewardBalance));
            // The price is cast to float and divided by 100, so 600 becomes 6.0, then formatted
            // with 0 as the second argument.
            final double price = (float) item.getCurrentPrice() / 100;
            tvPrice.setText(String.format(AppUtils.getString(R.string.yuan_s), NumberFormatUtil.format(price, 0)));
            // When isFirstRecharge is true, a row whose platformType contains 3 but not 2 gets the
            // only-alipay tag and is limited to pay type 3. Otherwise the row is tagged only when
            // its originalPrice equals the first-recharge state's money.
            if (UserSession.getInstance().isFirstRecharge()) {
                if (!TextUtils.isEmpty(item.platformType) && item.platformType.contains("3") && !item.platformType.contains("2")) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_00aaef_r4);
                    tvTag.setText(AppUtils.getString(R.string.only_alipay));
                    onlyAlipay = true;
                } else {
                    tvTag.setVisibility(View.INVISIBLE);
                    onlyAlipay = false;
                }
            } else {
                onlyAlipay = false;
                if (item.originalPrice == UserSession.getInstance().getFirstRechargeState().money) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_f04e62_r4);
                    tvTag.setText(AppUtils.getString(R.string.first_recharge));
                } else {
                    tvTag.setVisibility(View.INVISIBLE);
                }
            }
            // A new click consumer is set on each bind and captures this row's item. payType is
            // read at click time, so a later pay-type switch applies.
            ViewClickUtils.setThrottledClick(tvPrice, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    // Restricted rows submit only while pay type 3 is selected and show a toast
                    // otherwise.
                    if (onlyAlipay) {
                        if (payType != 3) {
                            ToastHelper.showShort(AppUtils.getString(R.string.this_select_only_alipay));
                        } else {
                            rechargePresenter.submitRecharge(item, payType);
                        }
                    } else {
                        rechargePresenter.submitRecharge(item, payType);
                    }
                }
            });
        }
    }
}
