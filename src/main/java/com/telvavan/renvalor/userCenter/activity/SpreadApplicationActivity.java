/*
 * Runs the share-and-lucky-draw screen. `showNoticeView` starts the presenter and loads the first
 * history page. Results come back through the `LuckHistoryContract` callbacks, which fill the
 * marquee, the prize wall list and the remaining-draw views. Tapping the open button plays an
 * animation, then shows a loading dialog and calls `presenter.stop()`. `showDrawResult` dismisses
 * that dialog, adds each won item to local counters or the package store, and lists it in an
 * open-lucky dialog. The WeChat and QQ helpers are set up in `initView` and released in
 * `onDestroy`, and one lazily built share dialog serves both share entry points.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.AppConfig;
import app.presenter3.LuckHistoryPresenter;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.social.PackageManager2;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;

import butterknife.BindView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.userCenter.dialog.OpenluckyDialog;
import com.telvavan.renvalor.userCenter.dialog.ShareSelectDialog;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import io.reactivex.functions.Consumer;

import mvp.contract.LuckHistoryContract;

import app.wechat.WechatShareManager;

import renvalor.login.QqAuthManager;

/**
 * The presenter field comes from AbstractBaseActivity, typed by LuckHistoryPresenter.
 */
public class SpreadApplicationActivity extends AbstractBaseActivity<LuckHistoryPresenter>
        implements Consumer<View>, LuckHistoryContract.View2 {
    @BindView(R.id.tv_luckyprize_num)
    public TextView tvLuckyprizeNum;
    @BindView(R.id.iv_button_checkone)
    public ImageView ivButtonCheckone;
    @BindView(R.id.tv_button_prizehistory)
    public TextView tvButtonPrizehistory;
    @BindView(R.id.tv_id_weal_list_title)
    public TextView tvIdWealListTitle;
    @BindView(R.id.tv_id_weal_list)
    public EasyRecyclerAndHolderView<UserLuckGoodsInfoBean.LuckInfoBean> tvIdWealList;
    @BindView(R.id.iv_share_money)
    public ImageView ivShareMoney;
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;
    @BindView(R.id.iv_wealth_show)
    public ImageView ivWealthShow;
    @BindView(R.id.iv_wealth_ash)
    public ImageView ivWealthAsh;
    /**
     * Built on first use and reused by both the bottom share image and the toolbar menu, so both
     * open the same dialog instance.
     */
    private ShareSelectDialog shareSelectDialog;

    @Override
    public void showNoticeView() {
        // The presenter is started before history page 1 is requested.
        presenter.start();
        presenter.loadHistory(1);
    }

    @Override
    public void initView() {
        // Paired with unregister and release in onDestroy.
        WechatShareManager.getInstance().register(this);
        QqAuthManager.getInstance().init(this);
        ViewClickUtils.setThrottledClick(ivButtonCheckone, this);
        ViewClickUtils.setThrottledClick(tvButtonPrizehistory, this);
        ViewClickUtils.setThrottledClick(ivShareMoney, this);


        // Every row of the prize list uses LuckInfoHolderview whatever its view type.
        tvIdWealList.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new LuckInfoHolderview(viewType, parent);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_spread_application;
    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void accept(View v) throws Exception {

        switch (v.getId()) {
            case R.id.iv_button_checkone:
                // The loading dialog and presenter.stop() run only when the press animation ends,
                // while the analytics event fires at tap time.
                Animation checkbutDown = AnimationUtils.loadAnimation(getBaseContext(), R.anim.anim_dialog_bottom_open_enter);
                checkbutDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LoadingDialog.getInstance(SpreadApplicationActivity.this).show();
                        presenter.stop();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ivButtonCheckone.startAnimation(checkbutDown);

                AnalyticsTracker.getInstance().trackEvent("mine_shareapp_openBox_click");
                break;
            case R.id.tv_button_prizehistory:
                lifecycleHelper.navigate(PrizeHistoryActivity.class);
                break;
            case R.id.iv_share_money:
                // The dialog is created on the first tap and shown again on later taps.
                if (null == shareSelectDialog) {
                    shareSelectDialog = new ShareSelectDialog(this);
                }
                shareSelectDialog.show();
                AnalyticsTracker.getInstance().trackEvent("mine_shareapp_bottominvite_click");
                break;

        }
    }

    @Override
    public void showLuckCount(int count) {
        // Dismisses the loading dialog shown before a draw request.
        LoadingDialog.getInstance(this).dismiss();

    }

    /**
     * A positive count shows the open button and the lit image and hides the grey image and the
     * share image, e.g. 3. A count of 0 or below does the reverse, so the share image becomes the
     * way to earn more.
     */
    private void updateLuckCount(int count) {
        // The count is turned into a string and put into the text_have_luckcount resource format.
        tvLuckyprizeNum.setText(String.format(getBaseContext().getResources().getString(R.string.text_have_luckcount), "" + count));
        if (count > 0) {
            ivButtonCheckone.setVisibility(View.VISIBLE);
            ivWealthShow.setVisibility(View.VISIBLE);
            ivWealthAsh.setVisibility(View.INVISIBLE);
            ivShareMoney.setVisibility(View.INVISIBLE);
        } else {
            ivButtonCheckone.setVisibility(View.INVISIBLE);
            ivWealthShow.setVisibility(View.INVISIBLE);
            ivWealthAsh.setVisibility(View.VISIBLE);
            ivShareMoney.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHistoryPage(int totalPage) {
    }


    @Override
    public void showLuckHistory(List<LuckHistoryInfoBean> histories) {
        // Builds one marquee line per history entry from the user's nickname, the item name and
        // the count; an empty list gives the marquee no lines.
        List<String> list = new ArrayList<>();
        for (LuckHistoryInfoBean bean : histories) {
            list.add(String.format(getBaseContext().getResources().getString(R.string.text_roll_tile), bean.getUser().getNickName(), bean.getName(), bean.getNum()));
        }

        marqueeView.startWithList(list);
    }

    @Override
    public void showLuckGoodsDetail(UserLuckGoodsInfoBean bean) {

        // Refreshes the remaining-draw views and replaces the whole prize list with the bean's
        // items.
        updateLuckCount(bean.getLuckTimes());
        tvIdWealList.resetData(bean.getLuckList());
        updateLuckCount(bean.getLuckTimes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WechatShareManager.getInstance().unregister();
        QqAuthManager.getInstance().release();
    }

    @Override
    public void showDrawResult(final UserLuckGoodsInfoBean bean) {
        LoadingDialog.getInstance(this).dismiss();
        // Loaded once here and returned by the dialog subclass's getEnterAnimation.
        final Animation openEnablePigUp = AnimationUtils.loadAnimation(getBaseContext(), R.anim.anim_dialog_bottom_open_enter);
        final OpenluckyDialog dialogOpenLucky = new OpenluckyDialog(this) {
            @Override
            public Animation getEnterAnimation() {
                return openEnablePigUp;
            }


        };

        // The goods type decides which local store gains item.getNum(). For example, type 110 with
        // num 5 and a wealth score of 20 leaves 25. Each check is independent, so an item with an
        // unmatched type is only listed in the dialog.
        for (UserLuckGoodsInfoBean.LuckInfoBean item : bean.getLuckList()) {
            if (item.getGoodsType() == 110) {
                UserLevelBean userLevelBean = UserSession.getInstance().getUserLevel();
                userLevelBean.updateWealthScore(userLevelBean.getWealthScore() + item.getNum());
            }
            if (item.getGoodsType() == 111) {
                UserLevelBean userLevelBean = UserSession.getInstance().getUserLevel();
                userLevelBean.updateCharmScore(userLevelBean.getCharmScore() + item.getNum());
            }

            if (item.getGoodsType() == 100) {
                GoodsNumCache goodsNumCache = GoodsNumCache.getInstance();
                goodsNumCache.setType100Num(goodsNumCache.getType100Num() + item.getNum());
            }
            if (item.getGoodsType() == 101) {
                GoodsNumCache goodsNumCache = GoodsNumCache.getInstance();
                goodsNumCache.setType101Num(goodsNumCache.getType101Num() + item.getNum());
            }

            if (item.getGoodsType() == 2 || item.getGoodsType() == 112) {
                // The numeric goods id is looked up as a String, and an item not found in static
                // resources is left out of the package but still listed.
                GoodsItemBean goodsItemBean = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(item.getGoodsId()));
                if (goodsItemBean != null) {
                    PackageManager2.getInstance().addPackage(goodsItemBean, item.getNum());
                }
            }

            // A positive count is appended to the name, e.g. name A with num 3 shows Ax3; zero or
            // below shows only the name.
            if (item.getNum() > 0) {
                dialogOpenLucky.addWeal(item.getName() + "x" + item.getNum(), item.getPic());
            } else {
                dialogOpenLucky.addWeal(item.getName(), item.getPic());
            }


        }


        dialogOpenLucky.show();

        // Updates the draw views with the remaining count that the draw result reports.
        updateLuckCount(bean.getLuckTimes());


    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setBackgroundColorRes(R.color.c_transparent);
        toolBar.setTitleColor(R.color.c_text_main_color);
        toolBar.setTitle(AppUtils.getString(R.string.share_app));
        toolBar.setBackIcon(R.mipmap.ic_back_white);

        // The toolbar menu opens the same shared dialog as the bottom share image but logs a
        // different analytics event.
        toolBar.setMenuIcon(R.mipmap.ic_spread, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                if (null == shareSelectDialog) {
                    shareSelectDialog = new ShareSelectDialog(SpreadApplicationActivity.this);
                }
                shareSelectDialog.show();
                AnalyticsTracker.getInstance().trackEvent("mine_shareapp_topinvite_click");
            }
        });
        toolBar.setLineColor(R.color.c_line_color);
    }

    /**
     * Holds one prize-wall row; its view fields are bound by
     * SpreadApplicationActivity$LuckInfoHolderview_ViewBinding.
     */
    public class LuckInfoHolderview extends RecyclerAdapter.ViewHolder<UserLuckGoodsInfoBean.LuckInfoBean> {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public LuckInfoHolderview(int resId, ViewGroup parent) {
            // Always inflates item_spread_gift_wall, whatever resId is passed in.
            super(R.layout.item_spread_gift_wall, parent);
        }

        @Override
        public void bindData(UserLuckGoodsInfoBean.LuckInfoBean bean, int position) {
            // The picture path is resolved through AppConfig before it is loaded.
            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(bean.getPic()));
            tvTitle.setText(bean.getName());

        }
    }

}
