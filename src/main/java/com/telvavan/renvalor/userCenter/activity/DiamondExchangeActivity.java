/*
 * Lets the user convert diamonds into gold using the goods type coded 101. initialize sets the
 * scale from the global item config, shows the loading dialog and reloads goods; showGoodsList
 * caches the counts and showNoticeView copies the type-101 count into balance. While an amount is
 * typed, the text watcher previews the gold, enables the button only from minExchange upward and
 * clamps the amount to balance. accept handles exchange-all and the exchange button, rounding down
 * to a multiple of EXCHANGE_STEP before GoodsNumPresenter is asked for the exchange; showGoodsNums
 * applies the result and closes the screen.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.dialog.LoadingDialog;
import app.presenter3.GoodsCountPresenter;
import app.presenter3.GoodsNumPresenter;
import app.util.AppUtils;
import app.util.NumberFormatUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import io.reactivex.functions.Consumer;

import mvp.contract.GoodsListContract;
import mvp.contract.GoodsNumContract;

/**
 * 钻石兑换金币的界面
 *
 */
public class DiamondExchangeActivity extends BaseActivity implements Consumer<View>,
        GoodsNumContract.View2, GoodsListContract.View2 {

    /**
     * Amounts must be multiples of this; it is also the starting value of minExchange.
     */
    public static final short EXCHANGE_STEP = 10;

    @BindView(R.id.tv_paw_balance)
    public TextView tvPawBalance;
    @BindView(R.id.et_exchange_chili_num)
    public EditText etExchangeChiliNum;
    @BindView(R.id.tv_exchange_all)
    public TextView tvExchangeAll;
    @BindView(R.id.tv_can_get_gold_num)
    public TextView tvCanGetGoldNum;
    @BindView(R.id.bt_exchange)
    public Button btExchange;
    @BindView(R.id.tv_can_get_wealth_num)
    public TextView tvCanGetWealthNum;
    @BindView(R.id.tv_exchange_rule_desc)
    public TextView tvExchangeRuleDesc;

    public GoodsListContract.Presenter infoPresenter;
    public int minExchange = EXCHANGE_STEP;
    /**
     * Diamonds per gold; 2 holds until initialize reads the configured scale for type 101.
     */
    public int conversionScale = 2;
    /**
     * Current diamond count, set only by showNoticeView from GoodsNumCache; it stays 0 until goods
     * have loaded.
     */
    public int balance;
    public GoodsNumPresenter exchangePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diamond_exchange;
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setMenuText(getString(R.string.text_bill), view -> {
            lifecycleHelper.navigate(BillActivity.class);
        });
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        infoPresenter = new GoodsCountPresenter(this);
        btExchange.setEnabled(false);
        exchangePresenter = new GoodsNumPresenter(this);
        etExchangeChiliNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field resets both previews to 0 and disables the button.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    tvCanGetGoldNum.setText("0");
                    tvCanGetWealthNum.setText("0");
                    btExchange.setEnabled(false);
                    return;
                }
                // Double.valueOf throws NumberFormatException on non-numeric text.
                double chiliNum = Double.valueOf(s.toString());
                if (chiliNum == 0) {
                    // A zero is cleared from the field; setText runs this watcher again with empty
                    // text, which takes the branch above.
                    etExchangeChiliNum.setText("");
                    tvCanGetGoldNum.setText("0");
                    tvCanGetWealthNum.setText("0");
                    btExchange.setEnabled(false);
                    return;
                }
                // Gold is the amount divided by conversionScale, truncated: 35 diamonds at scale 2
                // give 17.5, shown as 17. The same value fills both the gold and the wealth
                // preview.
                double goldNum = (int) (chiliNum / getConversionScale(DiamondExchangeActivity.this));
                tvCanGetGoldNum.setText(NumberFormatUtil.format(goldNum,0));
                tvCanGetWealthNum.setText(NumberFormatUtil.format(goldNum,0));
                if (chiliNum < getMinExchange(DiamondExchangeActivity.this)) {
                    btExchange.setEnabled(false);
                    if (chiliNum > getBalance(DiamondExchangeActivity.this)) {
                        etExchangeChiliNum.setText(String.valueOf(getBalance(DiamondExchangeActivity.this)));
                    }
                } else {
                    btExchange.setEnabled(true);
                    Double exchangeNum = Double.valueOf(s.toString());
                    // An amount above the balance is replaced by the balance, with the cursor
                    // moved to the end; setText runs this watcher again with the new value.
                    if (exchangeNum > getBalance(DiamondExchangeActivity.this)) {
                        etExchangeChiliNum.setText(String.valueOf(getBalance(DiamondExchangeActivity.this)));
                        etExchangeChiliNum.setSelection(etExchangeChiliNum.getText().length());
                    } else if (exchangeNum < 0) {
                        etExchangeChiliNum.setText("");
                    }
                }
            }
        });

        // The hint states the step rule with EXCHANGE_STEP filled in, the same text the exchange
        // button shows when it rejects an amount.
        etExchangeChiliNum.setHint(String.format(AppUtils.getString2(R.string.exchange_num_must_even_d), EXCHANGE_STEP));
        ViewClickUtils.setThrottledClick(tvExchangeAll, this);
        ViewClickUtils.setThrottledClick(btExchange, this);

        // Without the global item the rule text is hidden and conversionScale keeps 2.
        GlobalItemBean itemBean = StaticResourceManager.getInstance().getGlobalItem();
        if (itemBean != null) {
            tvExchangeRuleDesc.setVisibility(View.VISIBLE);
            conversionScale = itemBean.getConversionScale(101);
            tvExchangeRuleDesc.setText(String.format(AppUtils.getString2(R.string.exchange_diamond_rule_desc), conversionScale, minExchange));
        } else {
            tvExchangeRuleDesc.setVisibility(View.GONE);
        }
        // balance is unknown until the goods reload answers, so the dialog stays up until a
        // callback closes it.
        LoadingDialog.getInstance(this).show();
        infoPresenter.reloadGoods();
    }


    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_exchange_all:
                // A balance under minExchange cannot be exchanged at all, so only a toast is
                // shown.
                if (balance < minExchange) {
                    ToastHelper.showShortResource(R.string.diamond_less_change_failed);
                    return;
                }
                // Rounds the balance down to a multiple of EXCHANGE_STEP: a balance of 57 gives 57
                // % 10 = 7 and fills in 50.
                int modulusBalance = balance % EXCHANGE_STEP;
                int exchangeNum = balance - modulusBalance;
                etExchangeChiliNum.setText(String.valueOf(exchangeNum));
                // An exception from moving the cursor is swallowed; the text has already been set.
                try {
                    etExchangeChiliNum.setSelection(String.valueOf(exchangeNum).length());
                } catch (Exception e) {

                }
                break;
            case R.id.bt_exchange:
                // The button is enabled only after the watcher has seen an amount of at least
                // minExchange.
                int goodsNum = Integer.parseInt(etExchangeChiliNum.getText().toString());
                int mod = goodsNum % EXCHANGE_STEP;
                // An amount that is not a multiple of the step is not sent: a toast explains the
                // rule and the field is rounded down, so 57 becomes 50 and the user must press
                // again.
                if (mod != 0) {
                    ToastHelper.showShort(String.format(AppUtils.getString2(R.string.exchange_num_must_even_d), EXCHANGE_STEP));
                    int nearEvenNum = goodsNum - mod;
                    etExchangeChiliNum.setText(String.valueOf(nearEvenNum));
                    try {
                        etExchangeChiliNum.setSelection(String.valueOf(nearEvenNum).length());
                    } catch (Exception e) {

                    }
                    return;
                }


                // The type code 101 matches the one used for the balance and the conversion scale.
                exchangePresenter.requestGoodsNums(goodsNum, 101);
                LoadingDialog.getInstance(this).show();
                break;

        }

    }

    private void showNoticeView() {
        // Reads the cached type-101 count, so GoodsNumCache must be filled before this runs, as
        // showGoodsList does.
        balance = GoodsNumCache.getInstance().getType101Num();
        tvPawBalance.setText(NumberFormatUtil.format(balance, 0));
    }

    @Override
    public void showGoodsCount(int count) {
        // count is ignored; the balance is read again from the cache.
        LoadingDialog.getInstance(this).dismiss();
        showNoticeView();
    }

    @Override
    public void onLoadFinished() {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.text_exchange_failed);
    }

    @Override
    public void showGoodsNums(List<GoodsNumInfoBean> beans) {
        LoadingDialog.getInstance(this).dismiss();
        // Applies the returned goods, then reads the gold amount from the preview label for the
        // success toast before closing the screen.
        AppUtils.applyGoodsRewards(beans);
        String goldNum = tvCanGetGoldNum.getText().toString();
        ToastHelper.showShort(String.format(getString(R.string.exchange_gold_success_s), goldNum));
        finish();
    }

    @Override
    public void showGoodsList(List<GoodsNumInfoBean> beans) {
        LoadingDialog.getInstance(this).dismiss();
        GoodsNumCache.getInstance().setGoodsNums(beans);
        showNoticeView();
    }

    /**
     * These static accessors give the text watcher the current scale, balance and minimum.
     */
    public static int getConversionScale(DiamondExchangeActivity activity) {
        return activity.conversionScale;
    }

    public static int getBalance(DiamondExchangeActivity activity) {
        return activity.balance;
    }

    public static int getMinExchange(DiamondExchangeActivity activity) {
        return activity.minExchange;
    }
}
