/*
 * Shows a dialog with one gift's details: name, price, sale-state label, owned count with a
 * tier-coloured frame, and a three-step biography unlock track. The track is a stepped seek bar, a
 * three-page pager and matching indicator dots. Callers build the dialog and then call bindGift,
 * which stores the gift, fills the header views, sets the step icons and adds the dots before
 * refreshing the pager. When a biography page's unlock animation ends, the dialog writes the new
 * level into the shared gift object. It then redraws the steps, plays the level-badge animation
 * and posts a change event on the default EventBus.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.BaseDialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;
import com.telvavan.renvalor.userCenter.view.GiftBiographyView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.event.GiftInfoChangedEvent;

import app.net.AppConfig;

import app.imageload.GlideAccess;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class GiftDetailDialog extends BaseDialog implements Consumer<View> {
    /**
     * 礼物贴边
     */
    @BindView(R.id.iv_stroke)
    public ImageView ivStroke;
    /**
     * 礼物图片
     */
    @BindView(R.id.iv_gift_pic)
    public ImageView ivGiftPic;
    /**
     * 礼物数量
     */
    @BindView(R.id.tv_gift_num)
    public TextView tvGiftNum;
    /**
     * 礼物 名称
     */
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    /**
     * 礼物 价格
     */
    @BindView(R.id.tv_worth_num)
    public FontTextView tvWorthNum;
    @BindView(R.id.ll_gift_price)
    public LinearLayout llGiftPrice;
    /**
     * 进度条
     */
    @BindView(R.id.seek_bar)
    public RangeSeekBar seekBar;
    /**
     * 礼物传记
     */
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * 小圆点
     */
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;

    @BindView(R.id.tv_gift_detail_state)
    public TextView tvGiftDetailState;

    @BindView(R.id.iv_top_img)
    public FrameLayout ivTopImg;
    /**
     * 礼物传记等级
     */
    @BindView(R.id.iv_biography_level)
    public ImageView ivBiographyLevel;
    @BindView(R.id.anim_biography_upgrade)
    public LottieAnimationView animBiographyUpgrade;

    /**
     * Set by bindGift and read by setupBiographyIcons and by each page the adapter builds; the
     * unlock listener also writes the new lock level into this same object.
     */
    private GiftWallInfo giftInfo;
    /**
     * Parsed from the level string in bindGift and passed unchanged to each biography page.
     */
    private int userLevel;

    private GiftPagerAdapter pagerAdapter;

    /**
     * Index of the page whose indicator dot is selected; it starts at 0 to match the first dot
     * that addIndicatorDots selects.
     */
    private int currentPage;

    public GiftDetailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup container) {
        return getLayoutInflater().inflate(R.layout.dialog_gift_detail, container, false);
    }

    @Override
    public void initViews() {
        pagerAdapter = new GiftPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Dot children are indexed like pages, so this relies on the three dots from
                // addIndicatorDots being present in the indicator layout.
                llIndicator.getChildAt(i).setSelected(true); // 选中当前页
                // 取消选中上一页
                llIndicator.getChildAt(currentPage).setSelected(false);
                // 记录当前页
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 传记解锁动画播放
        animBiographyUpgrade.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Replays the upgrade animation 2000 ms after each run ends, so once started it
                // keeps looping with a pause; the null check ends the loop once unbind has cleared
                // the field.
                animBiographyUpgrade.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animBiographyUpgrade == null) return;
                        animBiographyUpgrade.playAnimation();
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Disabled so the bar only displays progress. The range 1 to 3 matches the three steps:
        // setupBiographyIcons maps lock level 0 to 1, level 1 to 2, and levels 2 or 3 to 3.
        seekBar.setEnabled(false);
        // 设置进度条的范围
        seekBar.setRange(1.0f, 3.0f);

    }

    // 添加小圆点的指示器
    public void addIndicatorDots() {
        // Builds exactly three 6 dp dots with 4 dp side margins, one per pager page; the selector
        // background changes with each dot's selected state.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(6.0f), ScreenUtils.dpToPx(6.0f));
            params.leftMargin = ScreenUtils.dpToPx(4.0f);
            params.rightMargin = ScreenUtils.dpToPx(4.0f);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.selector_oval_ffffff_666666);
            // 第一个小圆点选中状态
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            llIndicator.addView(imageView);
        }
    }


    // 传入礼物信息 绑定数据源 , 实际上就是从外面传入 giftInfo
    public void bindGift(GiftWallInfo giftInfo, int state, String level) {

        // A null gift shows an error toast and closes the dialog without touching any view.
        // Otherwise level must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException for null or other text.
        if (giftInfo == null) {
            ToastHelper.showShort(AppUtils.getString(R.string.data_error));
            dismiss();
            return;
        }
        // 把giftInfo保存起来
        this.giftInfo = giftInfo;
        // 获得的用户等级
        userLevel = Integer.valueOf(level);
        // 礼物相关信息
        updateGiftView(giftInfo, state);
        // 设置传记
        setupBiographyIcons(giftInfo.goodsLockLevel);
        // 添加指示器
        addIndicatorDots();
        // Runs after the gift is stored and the dots exist, so pages rebuilt now read the new gift
        // and userLevel.
        pagerAdapter.notifyDataSetChanged();
    }


    // 更新礼物的视图信息 (包括一些状态 图片数量 )
    private void updateGiftView(GiftWallInfo giftInfo,int state) {

        // A null or empty name shows as blank text.
        tvGiftName.setText(TextUtils.isEmpty(giftInfo.goodsName) ? "" : giftInfo.goodsName);
        tvWorthNum.setText(NumberFormatUtil.format(giftInfo.goodsPrice, 0));

        // Types 2 and 3 get their own labels; type 1 and any other value fall through to the
        // hot-sale label.
        switch (giftInfo.goodsCurrentType) {
            case 2://限量
                tvGiftDetailState.setText(AppUtils.getString(R.string.limit_gift));
                break;
            case 3://绝版
                tvGiftDetailState.setText(AppUtils.getString(R.string.out_of_print_gift));
                break;
            case 1://热销
            default:
                tvGiftDetailState.setText(AppUtils.getString(R.string.hot_gift));
                break;
        }



        // 礼物的传记等级
        showBiographyLevel(giftInfo.goodsLockLevel);



        // 数量为0
        if (giftInfo.getNum == 0) {
            // With none owned, the frame and count are hidden and the name switches to the
            // c_666666 colour.
            ivStroke.setVisibility(View.INVISIBLE);
            tvGiftName.setTextColor(AppUtils.getColor(R.color.c_666666));
            tvGiftNum.setVisibility(View.INVISIBLE);
            // The picture is fetched through Glide into a custom target. A BitmapDrawable goes to
            // ImageLoader2.setBitmap, and any other drawable type falls back to the default image.
            GlideAccess.with(getContext()).load(AppConfig.resolveImageUrl(giftInfo.goodsPic)).into(new SimpleTarget<Drawable>() {


                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null && resource instanceof BitmapDrawable) {
                        ImageLoader2.setBitmap(((BitmapDrawable) resource).getBitmap(), ivGiftPic);
                    } else {
                        ivGiftPic.setImageResource(R.mipmap.ic_default_main);
                    }
                }
            });
        } else {
            // 数量不为0 ,有贴边 , 而且有颜色
            ivStroke.setVisibility(View.VISIBLE);
            // state picks the matching count background and frame for tiers 0, 1 and 2; any other
            // value leaves whatever backgrounds the views already had.
            switch (state) {
                case 0:
                    tvGiftNum.setBackgroundResource(R.drawable.bg_660070dd_bottom_r8);
                    // 边
                    ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_default);
                    break;
                case 1:
                    tvGiftNum.setBackgroundResource(R.drawable.bg_66a335ef_bottom_r8);
                    // 边
                    ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_mid);
                    break;
                case 2:
                    tvGiftNum.setBackgroundResource(R.drawable.bg_66ffcc45_bottom_r8);
                    // 边
                    ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_high);
                    break;
            }
            tvGiftName.setTextColor(AppUtils.getColor(R.color.c_text_main_color));
            tvGiftNum.setVisibility(View.VISIBLE);
            // For example, a count of 5 shows as x5.
            tvGiftNum.setText("x" + giftInfo.getNum);
            // 加载礼物图片
            ImageLoader2.loadImage(ivGiftPic, AppConfig.resolveImageUrl(giftInfo.goodsPic), R.mipmap.ic_gift);
        }
    }


    /**
     * 根据礼物传记的解锁等级(0，1，2，3),设置传记的状态图标和进度条
     */
    private void setupBiographyIcons(int level) {
        // Fills one icon per step, in step order. A level outside 0 to 3 leaves the list empty and
        // the progress unchanged before the list reaches the seek bar.
        List<Integer> userReachList = new ArrayList<>();

        // Example: level 1 gives ok, lock, default and progress 2, so the first step is done and
        // the second is the next to unlock.
        switch (level) {
            case 3:
                userReachList.add(R.mipmap.ic_biography_ok);
                userReachList.add(R.mipmap.ic_biography_ok);
                userReachList.add(R.mipmap.ic_biography_ok);
                seekBar.setProgress(3.0f);
                break;
            case 2:
                userReachList.add(R.mipmap.ic_biography_ok);
                userReachList.add(R.mipmap.ic_biography_ok);
                userReachList.add(R.mipmap.ic_biography_lock);
                seekBar.setProgress(3.0f);
                break;
            case 1:
                userReachList.add(R.mipmap.ic_biography_ok);
                userReachList.add(R.mipmap.ic_biography_lock);
                userReachList.add(R.mipmap.ic_biography_default);
                seekBar.setProgress(2.0f);
                break;
            // Reads this.giftInfo, so bindGift must store the gift before calling this method.
            case 0:
                // 礼物数量为0时第一个用默认图标, 否则用锁图标
                if (giftInfo.getNum == 0) {
                    userReachList.add(R.mipmap.ic_biography_default);
                } else {
                    userReachList.add(R.mipmap.ic_biography_lock);
                }
                userReachList.add(R.mipmap.ic_biography_default);
                userReachList.add(R.mipmap.ic_biography_default);
                seekBar.setProgress(1.0f);
                break;
        }
        seekBar.setStepsDrawable(userReachList);
    }

    /**
     * Always three pages, matching the three dots and seek bar steps. Each page's own view is
     * returned as its key, which is why isViewFromObject compares by identity.
     */
    public class GiftPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GiftBiographyView biographyView = new GiftBiographyView(getContext());
            // The listener changes the shared giftInfo, so the posted GiftInfoChangedEvent carries
            // that same object with its new lock level.
            biographyView.setListener(new GiftBiographyView.BiographyAnimListener() {
                @Override
                public void onAnimationEnd(int level) {
                    // 礼物传记解锁 , 返回解锁后的礼物传记等级
                    // 更新本地的礼物数据
                    giftInfo.goodsLockLevel = level;
                    // 设置传记点亮状态
                    setupBiographyIcons(giftInfo.goodsLockLevel);
                    // 播放解锁动画
                    showBiographyLevel(level);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GiftInfoChangedEvent(giftInfo));
                }
            });
            // A missing or empty list gives every page null data. A list shorter than three, or
            // any exception from bindData with real data, also falls back to null for that
            // position.
            if (giftInfo.biographyList == null || giftInfo.biographyList.size() == 0) {
                biographyView.bindData(position, null, giftInfo, userLevel);
            } else {
                try {
                    biographyView.bindData(position, giftInfo.biographyList.get(position), giftInfo, userLevel);
                } catch (Exception e) {
                    biographyView.bindData(position, null, giftInfo, userLevel);
                }
            }
            container.addView(biographyView);
            return biographyView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }


    @Override
    public void accept(View view) throws Exception {
    }

    /**
     * 传入礼物传记等级,显示传记对应的图片等级
     */
    private void showBiographyLevel(final int level) {
        // 显示一个传记图片
        // 传入0 代表着 传记等级为0 不显示图片
        int levelIcon = 0;
        // Levels 1 to 3 pick a badge; anything else leaves levelIcon at 0 and hides the badge.
        switch (level) {
            case 1:
                levelIcon = R.mipmap.ic_biography_level_1;
                break;
            case 2:
                levelIcon = R.mipmap.ic_biography_level_2;
                break;
            case 3:
                levelIcon = R.mipmap.ic_biography_level_3;
                break;
        }
        if (levelIcon != 0) {
            ivBiographyLevel.setVisibility(View.VISIBLE);
            // The badge collapses horizontally over 300 ms. After 300 ms it swaps its icon and
            // expands over 300 ms, and after another 300 ms the upgrade animation is shown and
            // started, where its end listener keeps replaying it.
            ivBiographyLevel.animate().scaleX(0.0f).setDuration(300).start();
            final int iconRes = levelIcon;
            ivBiographyLevel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is null after unbind, so a delayed step that fires after the
                    // dialog is unbound does nothing.
                    if (ivBiographyLevel == null) return;
                    // 设置图片后重新放大显示
                    ivBiographyLevel.setImageResource(iconRes);
                    ivBiographyLevel.animate().scaleX(1.0f).setDuration(300).start();
                    // 播放一个图案
                    ivBiographyLevel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 点亮动画
                            if (animBiographyUpgrade == null) return;
                            animBiographyUpgrade.setVisibility(View.VISIBLE);
                            animBiographyUpgrade.playAnimation();
                        }
                    }, 300);
                }
            }, 300);
        } else {
            ivBiographyLevel.setVisibility(View.INVISIBLE);
        }
    }
}
