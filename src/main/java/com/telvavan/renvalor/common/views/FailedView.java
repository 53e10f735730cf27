/*
 * Overlay that can show either an empty-content panel or a no-network panel, and hides both until
 * one is asked for. The layout is inflated once and bound with ButterKnife. showEmpty and
 * showNoNet make the container visible with exactly one panel shown, and hideFailedView hides the
 * container again. Clicks on either panel reach the RetryListener once setRetryListener has wired
 * them.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import io.reactivex.functions.Consumer;

public class FailedView extends FrameLayout implements Consumer<View> {

    @BindView(R.id.iv_empty_icon)
    public ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_desc)
    public TextView tvEmptyDesc;
    @BindView(R.id.empty_container)
    public RelativeLayout llEmpty;
    @BindView(R.id.iv_no_net_icon)
    public ImageView ivNoNetIcon;
    @BindView(R.id.tv_no_net_desc)
    public TextView tvNoNetDesc;
    @BindView(R.id.no_net_container)
    public RelativeLayout llNoNet;
    @BindView(R.id.failed_view)
    public FrameLayout failedView;

    public RetryListener listener;
    public Unbinder unbinder;

    public FailedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FailedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added by hand, so all bound views live inside
        // a single child of this FrameLayout.
        View view = inflater.inflate(R.layout.view_failed, this, false);
        unbinder = ButterKnife.bind(this, view);
        addView(view);
        // The inner container starts gone, so nothing shows until a show method runs.
        failedView.setVisibility(GONE);
    }

    /**
     * After this the bound fields are null, so every other method here would fail; call it only
     * when the view is finished with.
     */
    public void unbind() {
        unbinder.unbind();
    }

    public void showEmpty() {
        this.failedView.setVisibility(VISIBLE);
        this.llEmpty.setVisibility(VISIBLE);
        this.llNoNet.setVisibility(GONE);
    }

    public void hideIcons(){
        this.ivEmptyIcon.setVisibility(View.GONE);
        this.ivNoNetIcon.setVisibility(View.GONE);
    }

    public void setDescColor(int colorRes){
        this.tvEmptyDesc.setTextColor(AppUtils.getColor2(colorRes));
        this.tvNoNetDesc.setTextColor(AppUtils.getColor2(colorRes));
    }

    public void showNoNet() {
        this.failedView.setVisibility(VISIBLE);
        this.llEmpty.setVisibility(GONE);
        this.llNoNet.setVisibility(VISIBLE);
    }

    public void hideFailedView() {
        this.failedView.setVisibility(GONE);
    }

    /**
     * The clicks are wired here, not in the constructor, so the panels ignore taps until a
     * listener is set. Passing null keeps them wired, but accept then does nothing.
     */
    public void setRetryListener(RetryListener retryListener) {
        this.listener = retryListener;
        ViewClickUtils.setThrottledClick(llEmpty, this);
        ViewClickUtils.setThrottledClick(llNoNet, this);
    }


    /**
     * Changes only the empty panel's text; the no-network text keeps its layout value.
     */
    public void setDesc(String desc) {
        this.tvEmptyDesc.setText(desc);
    }

    @Override
    public void accept(View v) throws Exception {
        if (listener != null) {
            listener.onRetry();
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
