/*
 * Renders one level of a gift's biography card and lets the wall's owner unlock it. bindData turns
 * a zero-based index into a one-based level. It then picks a display state from three things:
 * whether an item exists, whether the signed-in user owns the wall, and how the level compares
 * with the wall's unlocked level. Tapping the state icon runs accept, which checks ownership and
 * level order before asking the presenter to unlock. The presenter answers through showLevel or
 * showLevelUp, and showLevelUp plays a fade-out, then reveals the text and tells the listener.
 */
package com.telvavan.renvalor.userCenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.session.UserSession;
import app.presenter3.RelationPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;
import com.telvavan.renvalor.userCenter.view.font.fade.FadeTextView;

import io.reactivex.functions.Consumer;

import mvp.contract.LevelContract;

public class GiftBiographyView extends FrameLayout implements Consumer<View>,
        LevelContract.View2 {
    @BindView(R.id.tv_title_lock)
    public FontTextView tvTitleLock;
    @BindView(R.id.tv_title_unlock)
    public FontTextView tvTitleUnlock;
    @BindView(R.id.tv_num_desc)
    public TextView tvNumDesc;
    @BindView(R.id.iv_state)
    public ImageView ivState;
    @BindView(R.id.anim_biography_view)
    public FadeTextView animBiographyView;
    @BindView(R.id.tv_biography_text)
    public FontTextView tvBiographyText;

    /**
     * One-based level set by bindData. It is shown in the titles, sent with the unlock request and
     * passed to the listener.
     */
    public int level;
    public LevelContract.Presenter presenter;
    public GiftBiographyItem item;
    public BiographyAnimListener listener;
    public GiftWallInfo wallInfo;
    /**
     * Owner of the gift wall. It is compared with the session user to choose between the owner and
     * visitor states.
     */
    public int userId;

    public GiftBiographyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(R.layout.view_gift_biography, this, true));
        // The presenter reports back to this view through the LevelContract.View2 callbacks,
        // showLevel and showLevelUp.
        presenter = new RelationPresenter(this);
    }

    /**
     * Used when no item exists for this level. The icon is visible but disabled, so no unlock can
     * start.
     */
    private void showNoRecord() {
        tvTitleLock.setVisibility(INVISIBLE);
        tvTitleUnlock.setVisibility(VISIBLE);
        tvTitleUnlock.setText("传记" + level);
        tvNumDesc.setText("该礼物暂无传记哦");
        tvNumDesc.setAlpha(1);
        tvNumDesc.setVisibility(VISIBLE);
        ivState.setVisibility(VISIBLE);
        ivState.setAlpha(1);
        ivState.setEnabled(false);
    }

    private void showUnlockable() {
        tvTitleLock.setText(String.format(AppUtils.getString2(R.string.biography_level_d), level));
        tvTitleLock.setVisibility(VISIBLE);
        ivState.setVisibility(VISIBLE);
        // The icon becomes clickable only once the owner holds enough of the gift. For example,
        // getNum 5 with lockNum 3 enables it, while getNum 2 leaves it disabled.
        if (wallInfo.getNum >= item.lockNum){
            ivState.setEnabled(true);
            // Throttled clicks on the icon are delivered to accept on this view.
            ViewClickUtils.setThrottledClick(ivState, this);
        } else {
            ivState.setEnabled(false);
        }
        tvNumDesc.setVisibility(VISIBLE);
        tvNumDesc.setText(String.format(AppUtils.getString2(R.string.biograyphy_receive_d_un_lock),
                item.lockNum));
    }

    private void showCompleted() {
        tvTitleLock.setText(String.format(AppUtils.getString2(R.string.biography_level_d), level));
        tvTitleLock.setVisibility(VISIBLE);
        ivState.setVisibility(VISIBLE);
        ivState.setImageResource(R.mipmap.ic_gift_biography_complete);
        tvNumDesc.setVisibility(VISIBLE);
        tvNumDesc.setText(String.format(AppUtils.getString2(R.string.biograyphy_receive_d_un_lock),
                item.lockNum));
    }

    private void showLocked() {
        tvTitleLock.setText(String.format(AppUtils.getString2(R.string.biography_level_d), level));
        tvTitleLock.setVisibility(VISIBLE);
        ivState.setVisibility(VISIBLE);
        ivState.setEnabled(false);
        tvNumDesc.setVisibility(VISIBLE);
        tvNumDesc.setText(String.format(AppUtils.getString2(R.string.biograyphy_receive_d_un_lock),
                item.lockNum));
    }

    private void showUnlocked() {
        tvTitleUnlock.setVisibility(VISIBLE);
        tvTitleUnlock.setText(String.format(AppUtils.getString2(R.string.biography_level_d), level));
        tvBiographyText.setVisibility(VISIBLE);
        tvBiographyText.setText(item.lockDesc);
    }

    public void bindData(int level, GiftBiographyItem item, GiftWallInfo wallInfo, int userId) {
        // Callers pass a zero-based index. For example, index 0 with goodsLockLevel 2 gives level
        // 1, which is at most 2, so the owner sees the unlocked state and a visitor sees the
        // completed state.
        this.level = level + 1;
        this.item = item;
        this.wallInfo = wallInfo;
        this.userId = userId;
        // wallInfo is not read when item is null, because this branch returns first.
        if (item == null) {
            showNoRecord();
            return;
        }
        if (UserSession.getInstance().getUser().userId == userId){
            if (this.level <= this.wallInfo.goodsLockLevel){
                showUnlocked();
            } else {
                showUnlockable();
            }
        } else {
            if (this.level <= this.wallInfo.goodsLockLevel){
                showCompleted();
            } else {
                showLocked();
            }
        }

    }

    @Override
    public void showLevel(int level) {
        // The received int is passed straight to AppUtils.showRequestError.
        AppUtils.showRequestError(level);
    }

    @Override
    public void showLevelUp(int level) {
        playLockOutAnimation();
    }

    @Override
    public void accept(View v) throws Exception {
        if (v.getId() == R.id.iv_state){
            // Visitors get a toast and no request is sent.
            if (userId != UserSession.getInstance().getUser().userId){
                ToastHelper.showShort("无法帮别人解锁传记");
                return;
            }
            // Only the next locked level can be requested. With goodsLockLevel 1, level 2 passes,
            // while level 3 is refused because 3 > 1 + 1.
            if (level > wallInfo.goodsLockLevel + 1){
                ToastHelper.showShort("请先解锁上一等级的传记");
                return;
            }
            // The result comes back through showLevel or showLevelUp.
            presenter.requestLevel(item.goodsId, wallInfo.goodsType, level);
        }
    }

    private void playLockOutAnimation() {
        // The icon is disabled first so it cannot send a second request while it fades.
        ivState.setEnabled(false);
        ivState.animate()
                .alpha(0)
                .setDuration(500)
                .start();

        tvNumDesc.animate()
                .alpha(0)
                .setDuration(500)
                .start();

        // Moves the title to a y position of 16dp within this layout over the same 500 ms.
        tvTitleLock.animate()
                .y(ScreenUtils.dpToPx(16.0F))
                .setDuration(500)
                .start();

        // The 500 ms delay matches the animations above, so the biography text starts after the
        // fade and the move end. The listener then receives the one-based level.
        tvTitleLock.postDelayed(new Runnable() {
            @Override
            public void run() {
                animBiographyView.setVisibility(VISIBLE);
                animBiographyView.animateText(item.lockDesc);
                if (listener != null) {
                    listener.onAnimationEnd(level);
                }
            }
        }, 500);
    }

    public void setListener(BiographyAnimListener listener) {
        this.listener = listener;
    }


    /**
     * Notified when the unlock animation hands over to the text reveal.
     */
    public interface BiographyAnimListener {

        void onAnimationEnd(int level);
    }
}
