/*
 * Runs a room lucky-draw wheel screen. It sizes and configures a WheelSurfView, lets the user pick
 * a 1, 10 or 100 draw tier, asks LuckTurntablePresenter for a draw and spins the wheel to the
 * first won item. The presenters call back into the show methods, which fill the wheel, the tier
 * prices, the free-draw count and a history marquee. The drawing flag is shared state:
 * bindWheelItem sets it when a draw is requested, and onWheelResult clears it 500 ms after the
 * wheel stops. While it is set, clicks and key presses are ignored. Tier prices are also stored in
 * PackageManager2, so the balance check and the free-count display can read them back.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.config2.GoodsNumCache;

import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.lucyturntable.WheelSurfView;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;
import com.telvavan.renvalor.lantaren.dialog.LucyDrawListDialog;
import com.telvavan.renvalor.lantaren.dialog.LucyDrawResultDialog;

import app.net.AppConfig;

import app.lantaren.contract.LuckGoodsContract;

import app.event.GoodsChangeEvent;
import app.event.LuckTimesChangedEvent;

import java.util.ArrayList;
import java.util.List;

import app.social.AnalyticsTracker;
import app.social.PackageManager2;

import io.reactivex.functions.Consumer;

import mvp.contract.LuckHistoryContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.LuckHistoryPresenter;

import app.event.CloseRoomLuckEvent;
import app.event.GiftPackageEvent;
import app.event.PackageRefreshEvent;
import app.event.UnreadDotEvent;

import app.lantaren.presenter.LuckTurntablePresenter;

import app.util.AppUtils;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ShapeBuilder;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import app.wheel.WheelSurfListener;

/**
 * 房间转盘抽奖页面
 */
public class RoomLuckDrawPannelActivity extends BaseActivity implements
        Consumer<View>, WheelSurfListener, LuckGoodsContract.LuckGoodsView, LuckHistoryContract.View2 {

    /**
     * The binding class fills these views from the layout ids and sets them back to null on
     * unbind, so none of them may be used after that.
     */
    @BindView(R.id.v_close)
    public View vClose;
    @BindView(R.id.wheelSurfView)
    public WheelSurfView wheelSurfView;
    @BindView(R.id.iv_icon_sign)
    public ImageView ivIconSign;
    @BindView(R.id.tv_lucy_explain)
    public LinearLayout tvLucyExplain;
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;
    @BindView(R.id.tv_Luckdraw_free_buttom)
    public TextView tvLuckdrawFreeButtom;
    @BindView(R.id.tv_surplus_num)
    public TextView tvSurplusNum;
    @BindView(R.id.tv_luckdraw_twohundred_buttom)
    public TextView tvLuckdrawTwohundredButtom;
    @BindView(R.id.tv_luckdraw_twothousand_buttom)
    public TextView tvLuckdrawTwothousandButtom;
    @BindView(R.id.ftv_id_giftbackpack)
    public FontTextView ftvIdGiftbackpack;
    @BindView(R.id.ftv_id_winningrecord)
    public FontTextView ftvIdWinningrecord;
    @BindView(R.id.ftv_id_blessedland)
    public FontTextView ftvIdBlessedland;
    @BindView(R.id.ftv_id_fuxing)
    public FontTextView ftvIdFuxing;
    @BindView(R.id.ftv_id_free_draw)
    public FontTextView ftvIdFreeDraw;
    @BindView(R.id.tv_unRead)
    public TextView tvUnRead;
    @BindView(R.id.ftv_id_10_draw_text)
    public FontTextView ftvId10DrawText;
    @BindView(R.id.ftv_id_100_draw_text)
    public FontTextView ftvId100DrawText;
    @BindView(R.id.id_tv_balance)
    public TextView idTvBalance;
    @BindView(R.id.ll_my_balance)
    public LinearLayout llMyBalance;
    @BindView(R.id.wheelSurfView_back)
    public ImageView wheelSurfViewBack;
    @BindView(R.id.rl_lucy)
    public RelativeLayout rlLucy;

    /**
     * Number of draws per request: 1, 10 or 100, set by the tier buttons. It also picks the price
     * tier in isGoodsInsufficient and decides the second argument passed to onLuckDraw.
     */
    public int drawCount = 1;
    // 已选择
    public int selectedIndex;
    // 剩余抽奖次数
    public int luckTimes;
    // 防止疯狂点击
    public boolean drawing;
    // 当前转盘的幸运物品列表，记录下标方便定位抽中的物品
    public List<LuckGoodsInfoBean> luckGoodsList;
    // ui
    public LucyDrawListDialog listDialog;
    /**
     * Created fresh for each draw result and shown only once the wheel stops. It is set to null on
     * a failed draw, so onWheelResult then has nothing to show.
     */
    public LucyDrawResultDialog resultDialog;
    /**
     * Both presenters are created in initViews, so showNoticeView and any draw must run after it.
     */
    public LuckTurntablePresenter turntablePresenter;
    public LuckHistoryPresenter historyPresenter;


    /**
     * Opens this screen from another activity with a slide-up animation; finish plays the matching
     * slide-down.
     */
    public static void start(BaseActivity activity) {
        activity.lifecycleHelper.navigate(RoomLuckDrawPannelActivity.class);
        activity.overridePendingTransition(R.anim.anim_slide_open_from_bottom, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_luckdraw_pannel;
    }

    @Override
    public void initialize(@Nullable Bundle configuration) {
        setStatusBarStyle(105);
        // initViews must run before showNoticeView because it creates the two presenters that
        // showNoticeView calls; swapping them would throw a NullPointerException.
        initViews();
        showNoticeView();
        refreshUnreadDot();

        // Ten gradient stops that are transparent at both ends and the same in the middle, so the
        // marquee background fades out toward its left and right edges.
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.c_transparent);
        colors.add(R.color.c_0dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_4dffffff);
        colors.add(R.color.c_0dffffff);
        colors.add(R.color.c_transparent);

        ShapeBuilder builder = ShapeBuilder.create(this);
        builder.setGradient(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        builder.build(marqueeView);
    }


    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    private void adjustWheelSize() {
        // Posted so the container has been laid out first; before layout, getWidth and getHeight
        // return 0.
        rlLucy.post(() -> {
            try {
                int width = rlLucy.getWidth();
                int height = rlLucy.getHeight();

                // The wheel and its backdrop become a square that fits the container, e.g. a 1080
                // by 900 pixel container gives 900 by 900.
                int size = Math.min(width, height);

                ViewGroup.LayoutParams backParams = wheelSurfViewBack.getLayoutParams();
                backParams.width = size;
                backParams.height = size;
                wheelSurfViewBack.setLayoutParams(backParams);


                ViewGroup.LayoutParams turntableParams = wheelSurfView.getLayoutParams();
                turntableParams.width = size;
                turntableParams.height = size;
                wheelSurfView.setLayoutParams(turntableParams);

            } catch (Throwable ignored) {
            }

        });


    }

    public void showNoticeView() {
        // Starts the presenter requests whose results come back through the show callbacks. Until
        // showTurntable runs, luckGoodsList stays null and bindWheelItem refuses to draw.
        historyPresenter.loadHistory(3);

        turntablePresenter.onLuckReset();
        turntablePresenter.onLuckOpen();

        // Initial balance comes from the shared cache; later changes arrive through
        // GoodsChangeEvent.
        idTvBalance.setText(GoodsNumCache.getInstance().getType100NumText());
    }

    public void initViews() {
        adjustWheelSize();

        ShapeBuilder.create(this)
                .setRadius(12.0F)
                .setSolidColor(R.color.c_33ffffff)
                .build(llMyBalance);

        ShapeBuilder.create(this)
                .setRadius(12.0F)
                .setSolidColor(R.color.c_33ffffff)
                .build(tvLucyExplain);

        // Every clickable view routes to accept, which dispatches on the view id.
        ViewClickUtils.setThrottledClick(vClose, this);
        ViewClickUtils.setThrottledClick(tvLucyExplain, this);
        ViewClickUtils.setThrottledClick(tvLuckdrawFreeButtom, this);
        ViewClickUtils.setThrottledClick(tvLuckdrawTwohundredButtom, this);
        ViewClickUtils.setThrottledClick(tvLuckdrawTwothousandButtom, this);
        ViewClickUtils.setThrottledClick(ftvIdGiftbackpack, this);
        ViewClickUtils.setThrottledClick(ftvIdWinningrecord, this);
        ViewClickUtils.setThrottledClick(ftvIdBlessedland, this);
        ViewClickUtils.setThrottledClick(ftvIdFuxing, this);
        ViewClickUtils.setThrottledClick(llMyBalance, this);

        // The single-draw tier starts selected, matching drawCount's initial value of 1.
        tvLuckdrawFreeButtom.setSelected(true);

        // 配置转盘和滚动
        wheelSurfView.setListener(this);
        // The turntable presenter receives this view in its constructor, while the history
        // presenter is attached separately.
        turntablePresenter = new LuckTurntablePresenter(this);
        historyPresenter = new LuckHistoryPresenter();
        historyPresenter.attachView(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-down exit replaces the default transition.
        overridePendingTransition(0, R.anim.anim_slide_close_to_bottom);
    }

    private void refreshUnreadDot() {
        // Reads the persisted unread flag, which showDrawResult sets after a non-empty win.
        // INVISIBLE keeps the dot's space in the layout.
        if (PreferenceUtil.getInstance().getBoolean("REFRESH_ONGIFPACKAGREADCHANGEDEVENT")) {
            tvUnRead.setVisibility(View.VISIBLE);
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    private void selectButton(View v) {
        // Returning early on an already selected button keeps the three tier buttons acting as a
        // single-choice group, with exactly one selected.
        if (v.isSelected()) {
            return;
        }
        v.setSelected(true);
        if (v != tvLuckdrawFreeButtom) {
            tvLuckdrawFreeButtom.setSelected(false);
        }
        if (v != tvLuckdrawTwohundredButtom) {
            tvLuckdrawTwohundredButtom.setSelected(false);
        }
        if (v != tvLuckdrawTwothousandButtom) {
            tvLuckdrawTwothousandButtom.setSelected(false);
        }
    }


    private boolean isGoodsInsufficient() {
        // A single draw with free draws left costs nothing, so it is never blocked.
        if (luckTimes > 0 && drawCount == 1) {
            return false;
        }

        // Without tier data the check lets the draw through.
        if (PackageManager2.getInstance().getBonusLuckInfo() == null) {
            return false;
        }
        // Finds the tier whose draw count equals drawCount and compares its price with the cached
        // balance. E.g. drawCount 10, price 200 and balance 150 return true; with no matching tier
        // the result is false.
        for (UserLuckTimesInfoBean.LuckTimesInfoBean luckTimesInfoBean : PackageManager2.getInstance().getBonusLuckInfo().getLuckTimesInfoBeans()) {
            if (luckTimesInfoBean.luckTimes == drawCount) {
                if (GoodsNumCache.getInstance().getType100Num() < luckTimesInfoBean.goodsNum) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 点击事件处理 */
    @Override
    public void accept(View view) throws Exception {
        // While a draw is running every click is dropped, including close.
        if (drawing) {
            return;
        }
        switch (view.getId()) {
            case R.id.v_close:
                finish();
                break;
            case R.id.tv_lucy_explain:
                // The explanation page URL is read from the cached config under the
                // key_first_charge string.
                String url = AppConfig.getCachedValue(AppUtils.getString(R.string.key_first_charge));
                RoomRouter.openWebPage(this, url);
                break;
            case R.id.tv_Luckdraw_free_buttom:
                // 切换抽奖次数,选中当前按钮
                drawCount = 1;
                selectedIndex = 0;
                selectButton(view);

                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_select_one");
                break;
            case R.id.tv_luckdraw_twohundred_buttom:
                // 切换抽奖次数,选中当前按钮
                drawCount = 10;
                selectedIndex = 0;
                selectButton(view);

                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_select_ten");
                break;
            case R.id.tv_luckdraw_twothousand_buttom:
                // 切换抽奖次数,选中当前按钮
                drawCount = 100;
                selectedIndex = 0;
                selectButton(view);

                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_select_hundred");
                break;
            case R.id.ftv_id_giftbackpack:
                // Posts three events for other subscribers, then closes this panel.
                EventBus.getDefault().post(new PackageRefreshEvent(null));
                EventBus.getDefault().post(new UnreadDotEvent(false));
                EventBus.getDefault().post(new GiftPackageEvent(3));
                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_my_package");
                finish();
                break;
            case R.id.ftv_id_winningrecord:
                lifecycleHelper.navigate(RoomPrizeHistoryActivity.class);
                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_my_history");
                break;
            case R.id.ftv_id_blessedland:
                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_luck_area_rank");

                // The list dialog is created once and reused; both rank buttons share it and only
                // switch the tab.
                if (listDialog == null) {
                    listDialog = new LucyDrawListDialog(this);
                }
                listDialog.setCurrentTab(0)
                        .show();
                break;
            case R.id.ftv_id_fuxing:
                if (listDialog == null) {
                    listDialog = new LucyDrawListDialog(this);
                }
                listDialog.setCurrentTab(1)
                        .show();

                AnalyticsTracker.getInstance().trackEvent("room_roll_gift_luck_people_rank");
                break;
            case R.id.ll_my_balance:
                lifecycleHelper.navigate(MyWalletActivity.class);
                break;
        }
    }

    public void setBalance(String text) {
        idTvBalance.setText(text);
    }

    @Override
    public void showLuckCount(int count) {
        // Receives the result code of a failed draw: 60003 opens the recharge dialog, and any
        // other code shows a generic error.
        if (count == 60003) {
            AppUtils.showRechargeDialog(this);
        } else {
            AppUtils.showRequestError(count);
        }
        // Snaps the wheel back to sector 0 without animation and drops the result dialog, so a
        // later onWheelResult shows nothing.
        wheelSurfView.rotateToPosition(0, false);
        resultDialog = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadDotEvent event) {
        // The event's own payload is not read; only the persisted flag decides the dot, the same
        // as in refreshUnreadDot.
        if (PreferenceUtil.getInstance().getBoolean("REFRESH_ONGIFPACKAGREADCHANGEDEVENT")) {
            tvUnRead.setVisibility(View.VISIBLE);
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super while a draw runs keeps the back key from closing the screen mid-spin.
        if (drawing) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLuckHistory(List<LuckHistoryInfoBean> luckHistoryInfoList) {
        List<String> messages = new ArrayList<>();

        // Each entry becomes one marquee line, built from the winner's nickname, the item name and
        // its count through the text_roll_tile format.
        for (LuckHistoryInfoBean bean : luckHistoryInfoList) {
            String text = String.format(AppUtils.getString(R.string.text_roll_tile),
                    bean.getUser().getNickName(), bean.getName(), bean.getNum());
            messages.add(text);
        }
        marqueeView.startWithList(messages);
    }

    @Override
    public void showLuckGoods(PageBean<LuckGoodsInfoBean> beans) {
    }

    @Override
    public void showLuckGoodsDetail(com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean bean) {
    }

    public void showLuckGoodsResult(com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean bean) {
    }

    @Override
    public void showTurntable(LuckGoodsTurntableDatas turntableDatas) {
        // Kept so showDrawResult can map a won goods id to its sector index, which relies on this
        // list's order matching the wheel's sectors.
        luckGoodsList = turntableDatas.getLuckGoodsInfoBeans();

        List<Bitmap> bitmaps = turntableDatas.getBitmaps();
        // The rotated bitmaps replace the originals in the data object before the builder reads
        // them back.
        List<Bitmap> newBitmaps = WheelSurfView.createRotatedBitmaps(bitmaps);
        turntableDatas.setBitmaps(newBitmaps);

        // setDirection receives the bitmap count.
        WheelSurfView.WheelSurfBuilder builder = new WheelSurfView.WheelSurfBuilder()
                .setLabels(turntableDatas.getDecs())
                .setBitmaps(turntableDatas.getBitmaps())
                .setDirection(turntableDatas.getBitmaps().size())
                .setTitles(turntableDatas.getPrices())
                .build();
        wheelSurfView.applyConfig(builder);
    }

    @Override
    public void showLuckTimes(UserLuckTimesInfoBean bean) {
        // The tier info is stored first because updateLuckTimes reads it back from
        // PackageManager2. Tiers other than 1, 10 and 100 are ignored here.
        PackageManager2.getInstance().setBonusLuckInfo(bean);
        List<UserLuckTimesInfoBean.LuckTimesInfoBean> luckTimesInfo = bean.getLuckTimesInfoBeans();

        for (UserLuckTimesInfoBean.LuckTimesInfoBean luckTimesInfoBean : luckTimesInfo) {
            switch (luckTimesInfoBean.luckTimes) {
                case 1:
                    // 单次转盘价格
                    ftvIdFreeDraw.setText(luckTimesInfoBean.goodsNum + "");
                    break;
                case 10:
                    ftvId10DrawText.setText(luckTimesInfoBean.goodsNum + "");
                    break;
                case 100:
                    ftvId100DrawText.setText(luckTimesInfoBean.goodsNum + "");
                    break;
            }
        }
        // The price just written to the single-draw label is replaced here by either the free text
        // or the capped price.
        updateLuckTimes(bean.getLuckTimes());
    }

    /**
     * 更新剩余免费次数及单次抽奖价格的显示
     */
    private void updateLuckTimes(int times) {
        // Stored before the null check, so isGoodsInsufficient and bindWheelItem see the new count
        // even when tier data is missing.
        luckTimes = times;
        if (PackageManager2.getInstance().getBonusLuckInfo() == null) {
            // With no tier data yet, the presenter is asked to reset and no labels are updated.
            turntablePresenter.onLuckReset();
            return;
        }
        // Mirrors the count into the shared tier object so other readers of PackageManager2 see
        // it.
        PackageManager2.getInstance().getBonusLuckInfo().setLuckTimes(times);
        if (times > 0) {
            ftvIdFreeDraw.setText("免费");
            tvSurplusNum.setText(times + "次");
            tvSurplusNum.setVisibility(View.VISIBLE);
        } else {
            tvSurplusNum.setVisibility(View.INVISIBLE);

            List<UserLuckTimesInfoBean.LuckTimesInfoBean> luckTimesInfo = PackageManager2.getInstance().getBonusLuckInfo().getLuckTimesInfoBeans();
            for (UserLuckTimesInfoBean.LuckTimesInfoBean luckTimesInfoBean : luckTimesInfo) {
                if (luckTimesInfoBean.luckTimes == 1) {
                    String num = luckTimesInfoBean.goodsNum + "";
                    // Prices above 99 are capped for display: 150 shows as 99+, while 99 shows as
                    // 99.
                    if (luckTimesInfoBean.goodsNum > 99) {
                        num = "99+";
                    }
                    ftvIdFreeDraw.setText(num);
                }
            }
        }
    }

    @Override
    public void showDrawResult(UserLuckGoodsInfoBean bean) {
        // 更新物品
        AppUtils.applyGoodsRewards(bean.getGoodsNumInfoBeanList());
        // 抽奖次数更新
        boolean hadLuck = luckTimes > 0;
        // hadLuck is read before this call because updateLuckTimes overwrites luckTimes. The
        // change event is posted only when the draw began with free draws left.
        updateLuckTimes(bean.getLuckTimes());
        if (hadLuck) {
            EventBus.getDefault().post(new LuckTimesChangedEvent(3));
        }

        // 显示弹窗
        resultDialog = new LucyDrawResultDialog(this);
        resultDialog.showResults(bean.getLuckList());// 显示获取到的奖励

        // 刷新未读
        if (bean.getLuckList().size() != 0) {
            // Persisting the flag lets refreshUnreadDot and the UnreadDotEvent handler show the
            // dot even after this screen is reopened.
            PreferenceUtil.getInstance().putBoolean("REFRESH_ONGIFPACKAGREADCHANGEDEVENT", true);
            EventBus.getDefault().post(new UnreadDotEvent(true));
            refreshUnreadDot();
        }

        // 转盘位移到抽到的物品上
        int targetId = 0;
        // Only the first won item decides where the wheel stops. With no list, no wins or no
        // matching id, it stops at sector 0. E.g. sector ids 5, 8, 12 and a first win of 8 give
        // index 1.
        if (luckGoodsList != null && luckGoodsList.size() > 0 && bean.getLuckList().size() != 0) {
            for (int i = 0; i < luckGoodsList.size(); i++){
                if (luckGoodsList.get(i).getGoodsId() == bean.getLuckList().get(0).getGoodsId()){
                    targetId = i;
                    break;
                }
            }
        }
        wheelSurfView.rotateToPosition(targetId, true);
    }

    @Override
    public void onWheelResult(int index, String text) {
        // A negative index shows no dialog; in either case the drawing flag is cleared.
        if (index >= 0) {
            if (resultDialog != null) {
                resultDialog.show();
            }
        }

        // 延时解除抽奖中状态
        new Handler().postDelayed(() -> {
            setDrawing(this, false);
        }, 500);
    }

    @Override
    public void onWheelAnimate(ValueAnimator animation) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRefreshing() {
    }

    @Override
    public void hideRefreshing() {
    }

    @Override
    public void showRoomRanks(RoomLuckRanksInfoBean bean) {
    }

    @Override
    public void showUserRanks(UserLuckRanksInfoBean bean) {
    }

    @Override
    public void showMixedRanks(UserAndRoomLuckRanks bean, int code) {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showCount(int drawCount) {
    }

    @Override
    public void onHistoryPage(int page) {
    }

    @Override
    public void bindWheelItem(ImageView imageView, WheelSurfView wheelSurfView) {
        // luckGoodsList is null until showTurntable runs, so a draw tried before the wheel data
        // arrives only shows a wait message.
        if (luckGoodsList == null) {
            ToastHelper.showShort("转盘数据加载中请稍等");
            return;
        }

        // 金币不足检查
        if (isGoodsInsufficient()) {
            AppUtils.showRechargeDialog(this);
            return;
        }

        // 限制快速点击拦截
        if (drawing) {
            return;
        }


        // 请求抽奖
        if (drawCount > 1) {
            // Multi-draws always pass 0 as the second argument; a single draw passes 1 only when
            // free draws remain.
            turntablePresenter.onLuckDraw(drawCount, 0);
        } else {
            turntablePresenter.onLuckDraw(drawCount, luckTimes > 0 ? 1 : 0);
        }

        wheelSurfView.stop();

        // Set after the request is sent. In this class it is cleared only through onWheelResult,
        // so clicks, keys and further draws stay blocked until the wheel reports a result.
        drawing = true;

        AnalyticsTracker.getInstance().trackEvent("room_roll_gift_go");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsChangeEvent event) {
        // Refreshes the balance text from the shared cache whenever a goods change is posted.
        setBalance(GoodsNumCache.getInstance().getType100NumText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRoomLuckEvent event) {
        // Lets other screens close this panel through the event bus.
        finish();
    }

    /**
     * 设置是否正在抽奖，防止连点
     */
    public static boolean setDrawing(RoomLuckDrawPannelActivity activity, boolean drawing){
        // Static helper used by the delayed task in onWheelResult; it returns the value it was
        // given.
        activity.drawing = drawing;
        return drawing;
    }
}
