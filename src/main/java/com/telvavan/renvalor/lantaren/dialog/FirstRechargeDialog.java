/*
 * Shows a first-recharge offer whose picture comes from the session's first-recharge state, and
 * turns a payment choice into a recharge order through a presenter. initViews creates the
 * presenter for the current activity and wires the two throttled buttons. The go button opens a
 * payment chooser, and the chosen item id reaches startRecharge, which matches the offer amount
 * against the static recharge list and submits each match. The presenter calls back into
 * showOrderResult with a result code, or into showRechargeList, which closes the loading dialog
 * and this dialog. Each dismiss releases the presenter when one exists.
 */
package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.net.AppConfig;
import app.activity.ActivityTracker;
import app.presenter3.RechargePresenter;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.config2.StaticResourceManager;
import app.dialog.LoadingDialog;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import mvp.contract.RechargeContract;

public class FirstRechargeDialog extends BaseDialog implements OnViewClickListener<View>, RechargeContract.View2 {

    @BindView(R.id.iv_desc_pic)
    public ImageView ivDescPic;
    @BindView(R.id.iv_recharge_go)
    public ImageView ivRechargeGo;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Created in initViews and released in dismiss, so it is null until initViews has run.
     */
    public RechargeContract.Presenter rechargePresenter;

    public FirstRechargeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup view) {
        return getLayoutInflater().inflate(R.layout.dialog_first_recharge, view, false);
    }

    @Override
    public void initViews() {
        // Outside touches do not close the dialog; the close button and showRechargeList dismiss
        // it.
        setCanceledOnTouchOutside(false);
        rechargePresenter = new RechargePresenter(ActivityTracker.getInstance()
                .getCurrentActivity(), this);
        ViewClickUtils.setThrottledClick(ivRechargeGo, this);
        ViewClickUtils.setThrottledClick(ivClose, this);
        // Without a first-recharge state the picture stays unloaded, but the buttons are already
        // wired; startRecharge checks the state again and shows an error toast.
        if (UserSession.getInstance().getFirstRechargeState() == null) {
            return;
        }
        ImageLoader2.loadImage(ivDescPic, AppConfig.resolveImageUrl
                (UserSession.getInstance().getFirstRechargeState().rechargeRewardPic), 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (rechargePresenter != null) {
            rechargePresenter.onDestroy();
        }
    }

    /**
     * The item ids, 3 for the first entry and 2 for the second, are cast to int and passed
     * unchanged as the second argument of submitRecharge.
     */
    private void showPayChooser() {
        List<ListDialog.Item> list = new ArrayList<>();
        list.add(new ListDialog.Item(AppUtils.getString2(R.string.alipay_pay), 3L));
        list.add(new ListDialog.Item(AppUtils.getString2(R.string.text_wechat_pay), 2L));
        new ListDialog(getContext(), AppUtils.getString2(R.string.cancel), list, new
                ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int i) {
                        startRecharge((int) item.id);
                    }

                    // Cancelling the chooser leaves the offer dialog open and submits nothing.
                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * After tracking the event, a missing or empty recharge list or a missing state ends in an
     * error toast. Otherwise every entry whose originalPrice equals the state's money is submitted
     * with the chosen id. For example, with money 6 and entries priced 6 and 30, only the 6 entry
     * is submitted. If nothing matches, nothing is submitted and no toast appears.
     */
    private void startRecharge(int i) {
        AnalyticsTracker.getInstance().trackEvent("first_recharge_go_recharge");
        List<RechargeListItemBean> list = StaticResourceManager.getInstance().getRechargeListItems();
        if (list == null || list.size() == 0 || UserSession.getInstance().getFirstRechargeState() == null) {
            ToastHelper.showShort(AppUtils.getString2(R.string.recharge_data_error));
            return;
        }
        for (RechargeListItemBean bean : list) {
            if (bean.originalPrice == UserSession.getInstance().getFirstRechargeState().money) {
                rechargePresenter.submitRecharge(bean, i);
            }
        }
    }

    /**
     * Hands the result code to the shared request-error display; this dialog stays open.
     */
    @Override
    public void showOrderResult(int code) {
        AppUtils.showRequestError(code);

    }

    /**
     * Closes the shared loading dialog first, then this dialog, whose dismiss also releases the
     * presenter.
     */
    @Override
    public void showRechargeList() {
        LoadingDialog.getInstance(getContext()).dismiss();
        this.dismiss();
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_recharge_go:
                showPayChooser();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
