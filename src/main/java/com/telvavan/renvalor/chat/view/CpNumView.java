/*
 * A compound view that shows a cp value either as plain text or as a tier icon. The tier comes
 * from comparing the value against a five-element limit array, read from StaticResourceManager
 * when the class loads. updateLevel checks the limits from highest to lowest; when animation is
 * allowed, it plays an SVGA or text transition before settling on the final state. While a
 * transition runs, the animating flag blocks further visual updates. Tapping the view opens
 * CpNumDialog for the stored level. willReachLevel and getCrossedLimit compare two values against
 * the same limits to tell callers whether a threshold would be crossed.
 */
package com.telvavan.renvalor.chat.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.ActivityTracker;
import app.config2.StaticResourceManager;
import app.util.AppUtils;
import app.util.NumberFormatUtil;
import app.util.SvgaUtils;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.dialog.CpNumDialog;

import svga.SvgaCallback;

import app.listener.OnViewClickListener;

public class CpNumView extends FrameLayout implements OnViewClickListener<View> {
    /**
     * Style values for setIconStyle; only LEVEL_SIX selects a different icon set.
     */
    public static final short LEVEL_FIVE = 5;
    public static final short LEVEL_SIX = 6;

    public CpNumView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CpNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CpNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @BindView(R.id.tv_cp_num)
    public TextView tvCpNum;
    @BindView(R.id.iv_cp_num)
    public ImageView ivCpNum;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.svga_cp_num)
    public SVGAImageView svgaCpNum;

    /**
     * Last value passed to updateLevel. It is stored even when the visuals are not updated, so the
     * dialog and willReachLevel use the newest value.
     */
    public int level;
    /**
     * Shared by every instance and read once when the class is initialised. Only willReachLevel
     * and getCrossedLimit retry loading it when it is null. updateLevel indexes up to [4], so the
     * array needs at least five entries.
     */
    public static int[] cpLimits = StaticResourceManager.getInstance().getGlobalItem().getCpLimit();
    /**
     * True while a tier transition is running. updateLevel changes nothing visible while it is
     * set, and the animation callbacks or the delayed runnable clear it.
     */
    public boolean animating;

    // 黑色背景的cpNum图标
    public int[] levelIcons = new int[]{
            R.mipmap.ic_cp_limit_black_0,
            R.mipmap.ic_cp_limit_black_1,
            R.mipmap.ic_cp_limit_black_2,
            R.mipmap.ic_cp_limit_black_3
    };

    /**
     * Any style other than LEVEL_SIX, including LEVEL_FIVE, gets the black icons. Call this before
     * updateLevel, because the icon is looked up from this array when it is set, or later when an
     * animation callback runs.
     */
    public void setIconStyle(int style) {
        if (style == LEVEL_SIX) {
            levelIcons = new int[]{
                    R.mipmap.ic_cp_limit_shallow_0,
                    R.mipmap.ic_cp_limit_shallow_1,
                    R.mipmap.ic_cp_limit_shallow_2,
                    R.mipmap.ic_cp_limit_shallow_3
            };
        } else {
            levelIcons = new int[]{
                    R.mipmap.ic_cp_limit_black_0,
                    R.mipmap.ic_cp_limit_black_1,
                    R.mipmap.ic_cp_limit_black_2,
                    R.mipmap.ic_cp_limit_black_3
            };
        }
    }

    private void initView(Context context) {
        // Inflated without attaching, so ButterKnife can bind against the layout's own root before
        // it is added as this view's child.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_cp_num, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        ViewClickUtils.setThrottledClick(flContainer, this);
    }

    @Override
    public void onClick(View view) throws Exception {
        if (view.getId() == R.id.fl_container) {
            // The dialog needs an activity, so with no current activity the tap is ignored.
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            CpNumDialog dialog = new CpNumDialog(activity);
            dialog.updateCpState(level);
            dialog.show();
        }
    }

    public void stopAnimation() {
        // svgaCpNum is null after CpNumView_ViewBinding.unbind, hence this check.
        if (null != svgaCpNum) {
            svgaCpNum.stopAnimation();
        }
    }

    public void updateLevel(int level, boolean canAnim) {
        this.level = level;
        // An update that arrives mid-animation only records the level. The display keeps the
        // animating tier until a later call comes after the flag clears.
        if (animating) return;
        // The SVGA view is hidden up front, and only the top tier shows it again.
        svgaCpNum.setVisibility(INVISIBLE);
        // Example with limits {10, 20, 30, 40, 50}: level 9 shows text only, 35 shows
        // levelIcons[2], and 55 plays the top-tier SVGA.
        if (cpLimits == null || (level < cpLimits[0])) {
            // 小于第一个门限,只显示数字
            ivCpNum.setVisibility(INVISIBLE);
            tvCpNum.setVisibility(VISIBLE);
            tvCpNum.setText(String.format(AppUtils.getString2(R.string.cp_num_s), NumberFormatUtil.format(level, 0)));
        } else {
            // 其他，cp值前面要显示一个标识
            ivCpNum.setVisibility(VISIBLE);
            tvCpNum.setVisibility(INVISIBLE);
            // The branches run from the highest limit down, so the first match is the highest tier
            // reached.
            if (level >= cpLimits[4]) {
                // 达到第五个门限
                if (canAnim) {
                    // The top tier uses no static icon. An intro animation plays first, followed
                    // by cp_limit_over.svga, which is started in onFinished.
                    ivCpNum.setVisibility(INVISIBLE);
                    animating = true;
                    svgaCpNum.setVisibility(VISIBLE);
                    SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_04.svga");
                    svgaCpNum.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            animating = false;
                            svgaCpNum.setVisibility(VISIBLE);
                            ivCpNum.setVisibility(INVISIBLE);
                            SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_over.svga");
                            svgaCpNum.setLoops(0);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onPause() {

                        }
                    });
                } else {
                    // Without animation the top tier goes straight to cp_limit_over.svga, the same
                    // state the animated path ends in.
                    svgaCpNum.setVisibility(VISIBLE);
                    ivCpNum.setVisibility(INVISIBLE);
                    SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_over.svga");
                    svgaCpNum.setLoops(0);
                }
            } else if (level >= cpLimits[3]) {
                if (canAnim) {
                    // In tiers one to three the icon view stays visible during the SVGA and gets
                    // its new image only when the animation finishes.
                    animating = true;
                    svgaCpNum.setVisibility(VISIBLE);
                    SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_03.svga");
                    svgaCpNum.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            animating = false;
                            svgaCpNum.stopAnimation();
                            svgaCpNum.setVisibility(INVISIBLE);
                            // levelIcons is read when the animation finishes, so a setIconStyle
                            // call made in between changes which icon appears.
                            ivCpNum.setImageResource(levelIcons[3]);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onPause() {

                        }
                    });
                } else {
                    ivCpNum.setImageResource(levelIcons[3]);
                }

            } else if (level >= cpLimits[2]) {
                if (canAnim) {
                    animating = true;
                    svgaCpNum.setVisibility(VISIBLE);
                    SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_02.svga");
                    svgaCpNum.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            animating = false;
                            svgaCpNum.stopAnimation();
                            svgaCpNum.setVisibility(INVISIBLE);
                            ivCpNum.setImageResource(levelIcons[2]);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onPause() {

                        }
                    });
                } else {
                    ivCpNum.setImageResource(levelIcons[2]);
                }

            } else if (level >= cpLimits[1]) {
                if (canAnim) {
                    animating = true;
                    svgaCpNum.setVisibility(VISIBLE);
                    SvgaUtils.playAsset(svgaCpNum, "cp/cp_limit_01.svga");
                    svgaCpNum.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            animating = false;
                            svgaCpNum.stopAnimation();
                            svgaCpNum.setVisibility(INVISIBLE);
                            ivCpNum.setImageResource(levelIcons[1]);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onPause() {

                        }
                    });
                } else {
                    ivCpNum.setImageResource(levelIcons[1]);
                }

            } else if (level >= cpLimits[0]) {
                // 先显示数字，再切换成图标
                if (canAnim) {
                    // The lowest icon tier uses view animations instead of SVGA. The number plays
                    // anim_cp_text_hide, and 300 ms later the first icon appears with
                    // anim_cp_text_show.
                    animating = true;
                    tvCpNum.setVisibility(VISIBLE);
                    tvCpNum.setText(String.format(AppUtils.getString2(R.string.cp_num_s), NumberFormatUtil.format(level, 0)));
                    svgaCpNum.setVisibility(INVISIBLE);
                    ivCpNum.setVisibility(INVISIBLE);
                    Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_cp_text_hide);
                    tvCpNum.startAnimation(outAnim);
                    tvCpNum.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvCpNum.setVisibility(INVISIBLE);
                            ivCpNum.setVisibility(VISIBLE);
                            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.anim_cp_text_show);
                            ivCpNum.setImageResource(levelIcons[0]);
                            ivCpNum.startAnimation(in);
                            // The flag is cleared as soon as the show animation starts, not when
                            // it ends.
                            animating = false;
                        }
                    }, 300);
                } else {
                    // Only the image is set here, because the branch above already showed ivCpNum
                    // and hid the text.
                    ivCpNum.setImageResource(levelIcons[0]);
                }
            }
        }
    }

    // 获取当前cp等级
    public int getLevel() {
        return level;
    }

    // 判断经验值是否会达到某个等级
    public boolean willReachLevel(int targetLevel) {
        // Returns true when the stored level is below some limit and targetLevel is at or above
        // it, checking all five limits. A null array is reloaded once and otherwise yields false.
        // Example with {10, 20, 30, 40, 50}: going from 15 to 25 crosses 20 and returns true,
        // while going from 21 to 29 returns false.
        if (cpLimits == null) {
            // 尝试重新加载
            cpLimits = StaticResourceManager.getInstance().getGlobalItem().getCpLimit();
        }
        // 如果还是null，说明配置没拿到，直接返回false，不缓存
        if (cpLimits == null) {
            return false;
        }
        // 不需要每次都判断，只需要判断从低等级跨越到高等级
        if (level < cpLimits[4] && targetLevel >= cpLimits[4]) {
            return true;
        }
        if (level < cpLimits[3] && targetLevel >= cpLimits[3]) {
            return true;
        }
        if (level < cpLimits[2] && targetLevel >= cpLimits[2]) {
            return true;
        }
        if (level < cpLimits[1] && targetLevel >= cpLimits[1]) {
            return true;
        }
        if (level < cpLimits[0] && targetLevel >= cpLimits[0]) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first crossed limit, checking indexes 3 down to 0, which is the highest crossed
     * one when the limits ascend. It returns 0 when none is crossed or the limits stay null, and
     * cpLimits[4] is not checked. Being static, it also refreshes the shared cache. Example with
     * {10, 20, 30, 40, 50}: 15 to 35 returns 30, and 45 to 55 returns 0.
     */
    public static int getCrossedLimit(int currentLevel, int targetLevel) {
        if (cpLimits == null) {
            // 尝试重新加载
            cpLimits = StaticResourceManager.getInstance().getGlobalItem().getCpLimit();
        }
        // 如果还是null，说明配置没拿到，直接返回0
        if (cpLimits == null) {
            return 0;
        }
        if (currentLevel < cpLimits[3] && targetLevel >= cpLimits[3]) {
            return cpLimits[3];
        }
        if (currentLevel < cpLimits[2] && targetLevel >= cpLimits[2]) {
            return cpLimits[2];
        }
        if (currentLevel < cpLimits[1] && targetLevel >= cpLimits[1]) {
            return cpLimits[1];
        }
        if (currentLevel < cpLimits[0] && targetLevel >= cpLimits[0]) {
            return cpLimits[0];
        }
        return 0;
    }


}
