/*
 * Plays a rain of one drawable: copies of an image fall from just above the top edge down the
 * screen in waves for a set time, and then a listener is told the rain is over. playGiftRain picks
 * a wave size and total time from a gift count, loads the gift's icon with Glide and calls
 * startRain once the image is ready. startRain builds a pool of image views sized for the rain. An
 * RxJava interval then takes emojiCount views from the pool every spawnInterval milliseconds and
 * hands them to animateFall on the main thread. Each view goes back to the pool when its fall
 * ends, so views are reused across waves; viewPool is the state both sides share.
 */
package com.telvavan.renvalor.gift.view.fall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.util.ScreenUtils;
import app.util.Logger;
import app.util.random.RandomUtil;
import app.social.GiftInfoManager;
import app.imageload.GlideAccess;
import app.net.AppConfig;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.gift.view.GiftNumPopupWindow;

import io.reactivex.ObservableSource;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.bumptech.glide.request.transition.Transition;

import androidx.core.util.Pools;

public class EmojiRainLayout extends FrameLayout {

    public static final float SIZE_RATIO = 0.25f;
    /**
     * Side length in pixels of each falling view, from 30 dp; also used as the negative top margin
     * that starts views just above the layout.
     */
    public static int ICON_SIZE = ScreenUtils.dpToPx(30.0F);
    /**
     * Vertical travel of each fall in pixels, set to the real screen height so a view passes the
     * bottom edge.
     */
    public int fallDistance;
    /**
     * Base time of one fall in milliseconds; animateFall scales it by a random factor for each
     * view.
     */
    public int fallDuration = 2400;
    /**
     * Milliseconds between waves; startRain and initPool divide by it, so it must be above zero.
     */
    public int spawnInterval = 500;
    /**
     * How long waves keep spawning, in milliseconds; 6000 with spawnInterval 500 gives 12 waves.
     */
    public int totalDuration;
    public int emojiCount;
    public int screenWidth;

    /**
     * Holds views that are in the layout but not falling; acquire returns null once it is empty.
     */
    public Pools.SynchronizedPool<ImageView> viewPool;

    public Drawable emojiDrawable;
    /**
     * Subscription of the running rain, non-null from startRain until stopRain.
     */
    public io.reactivex.disposables.Disposable rainDisposable;

    public RainFinishListener rainFinishListener;


    public EmojiRainLayout(Context context) {
        this(context, null);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initScreenSize(context, attrs);
        }
    }

    private void initScreenSize(Context context, AttributeSet attrs) {
        fallDistance = ScreenUtils.getRealScreenHeight();
        screenWidth = ScreenUtils.getRealScreenWidth();
    }

    /**
     * 初始化对象池
     */
    private void initPool() {
        if (emojiDrawable == null) {
            throw new IllegalStateException("There are no emojis");
        }
        // Removes the idle views of a previous rain; views of that rain that are still falling are
        // removed when their own animation ends.
        removeAllEmojis();
        // Sized for the views that can be falling at once, plus a quarter more: with emojiCount
        // 40, fallDuration 2400 and spawnInterval 500 it is 40 × 1.25 × 2400 / 500 = 240. If the
        // pool is empty when a wave comes, acquire yields null and the filter in startRain drops
        // that emoji.
        int poolSize = (int) (emojiCount * 1.25F * fallDuration / spawnInterval);
        viewPool = new Pools.SynchronizedPool<>(poolSize);
        for (int i = 0; i < poolSize; i++) {
            ImageView emojiView = createEmojiView(emojiDrawable);
            // Index 0 places each new view before the existing children, so it is drawn beneath
            // them.
            addView(emojiView, 0);
            viewPool.release(emojiView);
        }
    }

    private void removeAllEmojis() {
        if (viewPool != null) {
            // Loops until viewPool.acquire() yields null.
            for (ImageView child = viewPool.acquire(); child != null; child = viewPool.acquire()) {
                removeView(child);
            }
        }
    }

    /**
     * Stops new waves only; views already falling finish their animations, and the finish callback
     * posted by startRain is not cancelled.
     */
    public void stopRain() {
        if (rainDisposable != null) {
            rainDisposable.dispose();
            rainDisposable = null;
        }
    }


    public void setFallDuration(int fallDuration) {
        this.fallDuration = fallDuration;
    }


    public void setSpawnInterval(int spawnInterval) {
        this.spawnInterval = spawnInterval;
    }

    public void setEmojiBitmap(Bitmap emojiBitmap) {
        emojiDrawable = new BitmapDrawable(getResources(), emojiBitmap);
    }

    public void setEmojiDrawable(Drawable emojiDrawable) {
        this.emojiDrawable = emojiDrawable;
    }

    public void setEmojiResource(@DrawableRes final int emojiResId) {
        this.emojiDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), emojiResId);
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }

    /**
     * Needs a drawable set first, or initPool throws IllegalStateException; a rain already running
     * is disposed before the new pool is built.
     */
    public void startRain() {
        if (rainDisposable != null) {
            stopRain();
        }
        initPool();
        // RandomUtil is reseeded before any wave, ahead of the draws animateFall makes from it.
        RandomUtil.setSeed(7L);

        // The interval's first tick comes after spawnInterval ms, and take stops after
        // totalDuration / spawnInterval ticks in integer division (3000 / 500 = 6). flatMap turns
        // each tick into emojiCount items, map swaps each item for a pooled view, and observeOn
        // moves the animation onto the main thread.
        rainDisposable = io.reactivex.Observable.interval(spawnInterval, TimeUnit.MILLISECONDS)
                .take((long) (totalDuration / spawnInterval))
                .flatMap(new Function<Long, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Long aLong) {
                        return io.reactivex.Observable.range(0, emojiCount);
                    }
                })
                .map(new Function<Object, ImageView>() {
                    @Override
                    public ImageView apply(Object o) throws Exception {
                        if (viewPool != null) {
                            return viewPool.acquire();
                        }
                        return null;
                    }
                })
                .filter(view -> view != null)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageView>() {
                    @Override
                    public void accept(ImageView v) {
                        animateFall(v);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("播放礼物雨异常");
                    }
                });

        // Posted once per startRain, totalDuration + fallDuration ms later (6000 + 2400 = 8400),
        // when a base-length fall from the last wave would end.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rainFinishListener != null) {
                    rainFinishListener.onRainFinished();
                }
            }
        }, totalDuration + fallDuration);
    }

    private void animateFall(final ImageView emojiView) {
        // The pool the view came from: the next rain's initPool replaces viewPool.
        final Pools.SynchronizedPool<ImageView> pool = viewPool;
        // The horizontal end is a random number of the view's own widths from its start;
        // vertically it moves from offset 0 to fallDistance pixels down.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, RandomUtil.nextFloatAround(0, 5),
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.ABSOLUTE, fallDistance
        );
        // Each view gets its own duration, a random factor times fallDuration, so views of one
        // wave land at different times.
        animation.setDuration((int) (fallDuration * RandomUtil.nextFloatAround(1, 0.25f)));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Passes the finished view back to its pool, the same call initPool fills the pool
                // with, so the view can fall again. A view of an earlier rain, whose pool was
                // replaced, leaves the layout.
                if (pool == viewPool) viewPool.release(emojiView);
                else removeView(emojiView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        emojiView.startAnimation(animation);
    }

    private ImageView createEmojiView(Drawable emojiDrawable) {
        ImageView emojiView = new ImageView(getContext());
        emojiView.setImageDrawable(emojiDrawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        layoutParams.topMargin = -ICON_SIZE;
        // Left edge is random in [-ICON_SIZE, screenWidth - ICON_SIZE), e.g. 1080 and 90 give -90
        // to 989; screenWidth must be above zero or nextInt throws. It is fixed when the pool is
        // built, so a reused view always falls from the same column.
        layoutParams.leftMargin = new Random().nextInt(screenWidth) - ICON_SIZE;
        emojiView.setLayoutParams(layoutParams);
        // Elevation exists from API 21; a value of 100 raises the view above siblings with lower
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            emojiView.setElevation(100f);
        }
        return emojiView;
    }

    /**
     * 显示数量越大，礼物雨的时间越长
     */
    public boolean playGiftRain(final int id, int num) {
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(id);
        if (giftInfo == null) {
            return false;
        }

        // Thresholds are tried in array order, and the first one num reaches wins. Below all six,
        // emojiCount and totalDuration keep their earlier values, 0 on a fresh layout, and then
        // the rain spawns nothing. Returns false only for an unknown gift id; true means the icon
        // load was requested.
        if (num >= GiftNumPopupWindow.presetNums[0]) {
            setEmojiCount(40);
            setTotalDuration(6000);
        } else if (num >= GiftNumPopupWindow.presetNums[1]) {
            setEmojiCount(30);
            setTotalDuration(4000);
        } else if (num >= GiftNumPopupWindow.presetNums[2]) {
            setEmojiCount(20);
            setTotalDuration(3000);
        } else if (num >= GiftNumPopupWindow.presetNums[3]) {
            setEmojiCount(10);
            setTotalDuration(3000);
        } else if (num >= GiftNumPopupWindow.presetNums[4]) {
            setEmojiCount(5);
            setTotalDuration(2000);
        } else if (num >= GiftNumPopupWindow.presetNums[5]) {
            setEmojiCount(3);
            setTotalDuration(2000);
        }

        com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable,
                          Transition<? super Drawable> transition) {
                setEmojiDrawable(drawable);
                startRain();
            }
        };
        // startRain runs only from onResourceReady, so if the image never loads no rain starts and
        // no finish callback is posted.
        GlideAccess.with(App.appContext)
                .load(AppConfig.resolveImageUrl(giftInfo.getGiftIcon()))
                .into(target);
        return true;
    }

    public void setRainFinishListener(RainFinishListener rainFinishListener) {
        this.rainFinishListener = rainFinishListener;
    }

    /**
     * Called on the main thread once the time posted by startRain has passed.
     */
    public interface RainFinishListener {
        void onRainFinished();
    }

}
