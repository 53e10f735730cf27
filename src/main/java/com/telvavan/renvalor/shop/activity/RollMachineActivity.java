/*
 * Drives the shop's roll machine screen, where a user can draw once or ten times and then see the
 * prizes. The presenter loads prices, free-roll counts and the history shown in the marquee, and
 * reports back through the RollView callbacks. A roll click checks for free rolls or enough
 * balance, starts the matching SVGA animation and machine sounds, and asks the presenter to roll.
 * The result is stored in rollResult, and the animation's finish callback or a tap on the
 * animation shows it. Three MediaPlayers are created in initialize and released in onDestroy.
 */
package com.telvavan.renvalor.shop.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;
import app.social.PackageManager2;
import app.social.RoomController;

import com.opensource.svgaplayer.SVGAImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.main.fragment.HomeMeFragment;
import com.telvavan.renvalor.shop.bean.RollResultBean;
import com.telvavan.renvalor.shop.dialog.RollResultDialog;
import com.telvavan.renvalor.shop.view.ShopToolBar;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import chat.message.PackageGoodsMessage;
import chat.ImManager;
import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.net.AppConfig;
import app.shop.LuckPresenter;
import app.dialog.LoadingDialog;

import app.roll.RollRecordManager;

import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.MusicMuteEvent;

import io.reactivex.functions.Consumer;

import app.shop.contract.RollContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.GoodsChangeEvent;
import app.event.LuckTimesChangedEvent;

public class RollMachineActivity extends BaseActivity implements Consumer<View>, RollContract.RollView {
    private static final String TAG = "RollMachineActivity___"; // 日志标签
    @BindView(R.id.shop_toolbar)
    ShopToolBar shopToolbar;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView; // 记录条
    @BindView(R.id.ll_roll_help)
    LinearLayout llRollHelp; // 帮助和说明
    @BindView(R.id.fl_roll_container)
    FrameLayout flRollContainer; // 动画容器

    @BindView(R.id.iv_roll_one)
    ImageView ivRollOne;
    @BindView(R.id.tv_roll_one_num)
    FontTextView tvRollOneNum;
    @BindView(R.id.iv_roll_ten)
    ImageView ivRollTen;
    @BindView(R.id.tv_roll_ten_num)
    FontTextView tvRollTenNum;
    @BindView(R.id.ll_prize_preview)
    LinearLayout llPrizePreview; // 奖品预览
    @BindView(R.id.svga_roll_ready)
    SVGAImageView svgaRollReady; // 准备后的svga

    @BindView(R.id.svga_roll_play_one)
    SVGAImageView svgaRollPlayOne; // 单次旋转svga
    @BindView(R.id.svga_roll_play_ten)
    SVGAImageView svgaRollPlayTen; // 十次旋转svga

    @BindView(R.id.ll_roll_container)
    LinearLayout llRollContainer; // roll容器
    @BindView(R.id.tv_free_roll_num)
    TextView tvFreeRollNum; // 剩余次数


    /**
     * Filled by onRollSuccess and cleared by resetRollState; the animation callbacks treat null as
     * "still waiting for the server".
     */
    private RollResultBean rollResult; // roll结果
    private MediaPlayer bgmPlayer; // Roll背景音乐
    private MediaPlayer machinePlayer; // roll机器声音
    private MediaPlayer sunshinePlayer; // 阳光声音
    private RollContract.RollPresenter presenter;
    /**
     * Maps the roll count (1 or 10) to its price as a string; the click checks parse it with
     * Integer.valueOf. It stays null until onRollPricesSuccess, and every reader checks for that.
     */
    private HashMap<Integer, String> rollPrices; // roll价格表
    private RollResultDialog resultDialog; // 结果弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_roll_machine;
    }

    @Override
    public void initialize(@Nullable Bundle bundle) {
        // All three players must exist before setMusicMuted at the end of this method, since it
        // touches each of them without null checks.
        bgmPlayer = MediaPlayer.create(this, R.raw.shop_roll_bg);
        bgmPlayer.setLooping(true);
        machinePlayer = MediaPlayer.create(this, R.raw.shop_roll_machine);
        machinePlayer.setLooping(true);
        sunshinePlayer = MediaPlayer.create(this, R.raw.shop_roll_sunshine);
        sunshinePlayer.setLooping(true);
        presenter = new LuckPresenter(this);
        setupToolbar();
        ViewClickUtils.setThrottledClick(llPrizePreview, this);
        ViewClickUtils.setThrottledClick(llRollHelp, this);
        ViewClickUtils.setThrottledClick(ivRollOne, this);
        ViewClickUtils.setThrottledClick(ivRollTen, this);
        ViewClickUtils.setThrottledClick(svgaRollPlayOne, this);
        ViewClickUtils.setThrottledClick(svgaRollPlayTen, this);
        // The ten-roll animation keeps replaying until a result arrives, so the wait has no fixed
        // length.
        svgaRollPlayTen.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                Logger.d(TAG, "十连抽：onFinished");
                // unbind sets the bound views to null, so this stops the callback once the views
                // are gone.
                if (llPrizePreview == null) return;
                if (rollResult == null) {
                    // 没结果就继续播放
                    svgaRollPlayTen.startAnimation();
                    return;
                }
                showRollResult();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {
                Logger.d(TAG, "十连抽：onPause");
            }

            @Override
            public void onRepeat() {
                Logger.d(TAG, "十连抽：onRepeat");
            }
        });
        // Same loop for the single roll: restart while rollResult is null, otherwise show the
        // result.
        svgaRollPlayOne.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (llPrizePreview == null) return;
                if (rollResult == null) {
                    // 没结果就继续播放
                    svgaRollPlayOne.startAnimation();
                    return;
                }
                showRollResult();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        // In a room the sounds start muted; bgmPlayer is still started at zero volume, so a later
        // unmute only needs to raise the volume.
        setMusicMuted(RoomController.getInstance().isInRoom());
        // Only onRollPricesSuccess and onRollPricesFailed dismiss this dialog.
        LoadingDialog.getInstance(this).show();
        presenter.loadGoodsNumbers();
        presenter.loadHistory(2);
        presenter.loadLuckTimes(2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bgmPlayer != null) bgmPlayer.start();
    }

    /**
     * Only the background music is paused here; the machine and sunshine sounds follow
     * setRollButtonsEnabled instead.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (bgmPlayer != null) bgmPlayer.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads back the "new_packagegood" flag that showRollResult and the PackageGoodsMessage
        // handler set.
        shopToolbar.setRedPointVisible(PreferenceUtil.getInstance().getBoolean("new_packagegood"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showNoticeView();
    }

    /**
     * 更新显示
     */
    private void setupToolbar() {
        shopToolbar.refreshFragmentNum();
        shopToolbar.refreshGoldNum();
    }

    /**
     * 刷新文案显示
     */
    private void refreshRollTexts() {
        // Free rolls apply only to the single roll. For example, with luck times 3 the single
        // label shows the free text and the count line shows 3. With 0 the count line is hidden
        // and the single price is shown. If luck info is null, the count line keeps its state.
        boolean useFree = false;
        if (PackageManager2.getInstance().getNormalLuckInfo() != null) {
            if (PackageManager2.getInstance().getNormalLuckInfo().getLuckTimes() > 0) {

                tvRollOneNum.setText(AppUtils.getString2(R.string.free));
                tvFreeRollNum.setText(String.format(AppUtils.getString2(R.string.ci_d), PackageManager2.getInstance().getNormalLuckInfo().getLuckTimes()));
                tvFreeRollNum.setVisibility(View.VISIBLE);
                useFree = true;
            } else tvFreeRollNum.setVisibility(View.INVISIBLE);
        }
        // Without prices the single label keeps whatever it showed before.
        if (rollPrices == null) return;
        if (!useFree)
            tvRollOneNum.setText(rollPrices.get(1));
    }

    /**
     * 显示结果
     */
    private void showRollResult() {
        Logger.d(TAG, "展示结果");
        // A missing or empty prize list counts as a data error; the machine is reset so the user
        // can roll again.
        if (rollResult == null || rollResult.getLuckList() == null || rollResult.getLuckList().size() == 0) {
            ToastHelper.showShortResource(R.string.data_error);
            resetRollState();
            return;
        }
        if (PackageManager2.getInstance().getNormalLuckInfo() != null) {
            // The server's remaining count replaces the local one, and other screens are told
            // through LuckTimesChangedEvent.
            PackageManager2.getInstance().getNormalLuckInfo().setLuckTimes(rollResult.getLuckTimes());
            EventBus.getDefault().post(new LuckTimesChangedEvent(2));
            refreshRollTexts();
        }
        if (resultDialog == null)
            resultDialog = new RollResultDialog(this);
        resultDialog.showResults(rollResult.getLuckList());
        resultDialog.show();
        // 结果加入背包
        shopToolbar.setRedPointVisible(true);
        PreferenceUtil.getInstance().putBoolean("new_packagegood", true);
        EventBus.getDefault().post(new HomeMeFragment.EmptyHolder());
        // Each prize gets its own system message, so a ten roll can insert up to ten messages.
        for (RollResultBean.LuckListBean item : rollResult.getLuckList()) {
            String content = String.format(AppUtils.getString2(R.string.roll_result_system_tip), item.getName());
            ImManager.getInstance().insertMessage(content, null);
        }
        // Runs last so that rollResult is cleared only after the dialog and messages have used it.
        resetRollState();
    }

    /**
     * 重设roll状态
     */
    private void resetRollState() {
        rollResult = null;
        svgaRollReady.startAnimation();
        svgaRollReady.setVisibility(View.VISIBLE);
        svgaRollPlayOne.stopAnimation(false);
        svgaRollPlayOne.setVisibility(View.INVISIBLE);
        svgaRollPlayTen.stopAnimation(false);
        svgaRollPlayTen.setVisibility(View.INVISIBLE);
        setRollButtonsEnabled(true);
    }

    /**
     * 释放音乐播放器
     */
    private void showNoticeView() {
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }

        if (machinePlayer != null) {
            machinePlayer.release();
            machinePlayer = null;
        }

        if (sunshinePlayer != null) {
            sunshinePlayer.release();
            sunshinePlayer = null;
        }
    }

    /**
     * 按钮是否可用
     *
     * @param isEnabled
     */
    private void setRollButtonsEnabled(boolean isEnabled) {
        if (isEnabled) {
            ivRollOne.setAlpha(1f);
            ivRollTen.setAlpha(1f);
            setMusicPlaying(false);
        } else {
            ivRollOne.setAlpha(0.5f);
            ivRollTen.setAlpha(0.5f);
            setMusicPlaying(true);
        }
        ivRollOne.setEnabled(isEnabled);
        ivRollTen.setEnabled(isEnabled);
    }

    /**
     * 设置音乐
     *
     * @param isPlaying
     */
    private void setMusicPlaying(boolean isPlaying) {
        if (isPlaying) {
            machinePlayer.start();
            sunshinePlayer.start();
        } else {
            machinePlayer.pause();
            sunshinePlayer.pause();
        }
    }

    /**
     * 配置音量
     *
     * @param mute
     */
    private void setMusicMuted(boolean mute) {
        if (mute) {
            machinePlayer.setVolume(0, 0);
            sunshinePlayer.setVolume(0, 0);
            bgmPlayer.setVolume(0, 0);
            bgmPlayer.start();
        } else {
            machinePlayer.setVolume(1, 1);
            sunshinePlayer.setVolume(1, 1);
            bgmPlayer.setVolume(1, 1);
            bgmPlayer.start();
        }
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_my_package:
                AnalyticsTracker.getInstance().trackEvent("roll_egg_package");
                lifecycleHelper.navigate(MyPackageActivity.class);
                break;
            case R.id.ll_roll_help:
                // roll帮助
                AnalyticsTracker.getInstance().trackEvent("roll_egg_help");
                RoomRouter.openWebViewTitled(this, AppConfig.getCachedValue("luck_desc"),
                        AppUtils.getString2(R.string.roll_help));
                break;
            case R.id.ll_prize_preview:
                // 奖品预览
                lifecycleHelper.navigate(RollPrizePreviewActivity.class);
                break;
            case R.id.iv_roll_one:
                // 单次抽
                AnalyticsTracker.getInstance().trackEvent("roll_egg_one");
                // A free single roll skips the balance check and is sent to the presenter with the
                // flag 1.
                boolean useFree = false;
                if (PackageManager2.getInstance().getNormalLuckInfo() != null)
                    if (PackageManager2.getInstance().getNormalLuckInfo().getLuckTimes() > 0)
                        useFree = true;
                // Example: price "50" and a balance of 30 gives 30 < 50, so the recharge dialog
                // opens and no roll starts. If prices haven't loaded, the roll goes ahead without
                // the check.
                if (!useFree && rollPrices != null)
                    if (GoodsNumCache.getInstance().getType100Num() < Integer.valueOf(rollPrices.get(1))) {
                        // 充值
                        AppUtils.showRechargeDialog(this);
                        return;
                    }
                // The buttons are disabled before the request so a second click can't start
                // another roll while this one is pending.
                setRollButtonsEnabled(false); // 开始等待
                svgaRollPlayOne.startAnimation();
                svgaRollPlayOne.setVisibility(View.VISIBLE);
                svgaRollReady.stopAnimation(false);
                svgaRollReady.setVisibility(View.INVISIBLE);
                presenter.roll(1, useFree ? 1 : 0);
                break;
            case R.id.iv_roll_ten:
                // 十连抽
                AnalyticsTracker.getInstance().trackEvent("roll_egg_ten");
                if (rollPrices != null)
                    if (GoodsNumCache.getInstance().getType100Num() < Integer.valueOf(rollPrices.get(10))) {
                        // 充值
                        AppUtils.showRechargeDialog(this);
                        return;
                    }
                setRollButtonsEnabled(false); // 开始等待
                svgaRollPlayTen.setVisibility(View.VISIBLE);
                svgaRollPlayTen.startAnimation();

                svgaRollReady.stopAnimation(false);
                svgaRollReady.setVisibility(View.INVISIBLE);
                // The ten roll never uses free times and always sends flag 0.
                presenter.roll(10, 0);
                break;
            case R.id.svga_roll_play_one:
            case R.id.svga_roll_play_ten:
                // 点击动画查看结果
                if (rollResult == null)
                    return;
                showRollResult();
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicMuteEvent event) {
        setMusicMuted(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsChangeEvent event) {
        setupToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PackageGoodsMessage event) {
        shopToolbar.setRedPointVisible(true);
        PreferenceUtil.getInstance().putBoolean("new_packagegood", true);
    }

    @Override
    public void onLuckTimesSuccess(UserLuckTimesInfoBean bean) {
        PackageManager2.getInstance().setNormalLuckInfo(bean);
        refreshRollTexts();
    }

    @Override
    public void onRollPricesSuccess(HashMap<Integer, String> rollPrices) {
        LoadingDialog.getInstance(this).dismiss();
        this.rollPrices = rollPrices;
        // Only the ten-roll label is set directly; the single-roll label depends on free times, so
        // refreshRollTexts picks it.
        tvRollTenNum.setText(this.rollPrices.get(10));
        refreshRollTexts();
    }

    @Override
    public void onRollSuccess(RollResultBean e) {
        rollResult = e;
        AppUtils.applyGoodsRewards(e.getGoodsNumInfoBeanList());
        List<RollResultBean.LuckListBean> rollGoods = e.getLuckList();
        // 所有抽到装扮放到仓库
        if (rollGoods != null && rollGoods.size() > 0)
            for (RollResultBean.LuckListBean item : rollGoods)
                if (item.getGoodsType() == 2 || item.getGoodsType() == 112) {
                    GoodsItemBean goodsItem = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(item.getGoodsId()));
                    if (goodsItem != null)
                        PackageManager2.getInstance().addPackage(goodsItem, item.getNum());
                }
        RollRecordManager.refresh();
    }

    @Override
    public void onLuckHistorySuccess(List<LuckHistoryInfoBean> list) {
        List<String> data = new ArrayList<>();
        // Each history entry becomes one marquee line built from the winner's nickname, the prize
        // name and its count.
        for (LuckHistoryInfoBean item : list)
            data.add(String.format(getBaseContext().getResources().getString(R.string.text_roll_tile),
                    item.getUser().getNickName(),
                    item.getName(),
                    item.getNum()));
        marqueeView.startWithList(data);
    }

    @Override
    public void onRollPricesFailed(int resultCode) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(resultCode);
    }

    @Override
    public void onLuckHistoryFailed(int resultCode) {

    }

    @Override
    public void onRollFailed(int resultCode) {
        // Resets before showing the error so the buttons work again even though no result will
        // arrive.
        resetRollState();
        AppUtils.showRequestError(resultCode);
    }

    @Override
    public void onLuckTimesFailed(int resultCode) {

    }

}
