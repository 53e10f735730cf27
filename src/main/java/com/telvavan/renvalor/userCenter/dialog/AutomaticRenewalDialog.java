/*
 * A dialog that slides up from the bottom and offers two selectable rows; its view fields are
 * marked for ButterKnife binding. Each row tap is throttled and sent to onClick, which calls
 * release or loadData on a ConfigPresenter and then dismisses the dialog. The dialog also acts as
 * the presenter's view: messages and errors appear as short toasts, and the loading callbacks do
 * nothing.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.BaseDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.presenter3.ConfigPresenter;

import androidx.annotation.NonNull;

import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import app.listener.OnViewClickListener;

import mvp.contract.RoomManageContract;

public class AutomaticRenewalDialog extends BaseDialog
        implements OnViewClickListener<View>,  RoomManageContract.View2 {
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

    public final Activity activity;
    public final ConfigPresenter presenter;

    public AutomaticRenewalDialog(@NonNull Context context) {
       super(context);
        // The cast requires an Activity as context; any other Context throws ClassCastException
        // during construction.
        this.activity = (Activity) context;
        // The presenter is created with this dialog as its view, so its messages and errors come
        // back to showMessage and showError.
        presenter = new ConfigPresenter(this, activity);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the base class
        // decides where the view is added.
        return getLayoutInflater().inflate(R.layout.dialog_automatic_renewal, parent, false);
    }

    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);

    }

    @Override
    public void initViews() {
        // Only the two row containers get click handlers, and both send taps to this dialog's
        // onClick. The icon and selection image views have no handler of their own.
        ViewClickUtils.setThrottledClick(
                rlWeChat,
                this);
        ViewClickUtils.setThrottledClick(
                rlAliPay,
                this);
    }

    /**
     * Builds and shows a new dialog on every call, so repeated calls stack separate dialogs. The
     * context must be an Activity.
     */
    public static void showDialog(Context context) {
        AutomaticRenewalDialog relationDialog = new AutomaticRenewalDialog(context);
        relationDialog.show();
    }

    /**
     * The loading callbacks are empty, so no progress indicator appears while the presenter works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onClick(View view) throws Exception {
        // Dispatches on view id. The presenter call comes before dismiss, so the work starts while
        // the dialog is still open, and taps on any other id do nothing.
        switch (view.getId()) {
            case R.id.rl_ali_pay:
                presenter.release();
                dismiss();
                break;
            case R.id.rl_we_chat:
                presenter.loadData();
                dismiss();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }
}
