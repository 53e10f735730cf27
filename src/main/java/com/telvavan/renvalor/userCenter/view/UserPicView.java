/*
 * Draws a user's avatar with an optional ban marker, mask text and headgear overlay. At inflation,
 * XML attributes size the avatar, ban icon and mask text together and set the avatar's border. The
 * public setters first reset the headgear, stopping any SVGA animation, then load the avatar
 * through ImageLoader2, then apply the ban state. Headgear comes either as a static icon looked up
 * by id (applyHeadgearId) or as a full item that may animate (setHeadgear via applyHeadgear).
 * While a headgear is shown the avatar border is removed; otherwise borderStyle chooses the
 * border.
 */
package com.telvavan.renvalor.userCenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.SvgaUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.views.NiceImageView;

import app.config2.StaticResourceManager;
import app.net.AppConfig;

public class UserPicView extends FrameLayout {

    @BindView(R.id.iv_user_pic_view_pic)
    public NiceImageView ivUserPic;
    @BindView(R.id.tv_mask_desc)
    public TextView tvMaskDesc;
    @BindView(R.id.iv_ban_state)
    public ImageView ivBanState;
    @BindView(R.id.iv_headgear_static)
    public NiceImageView ivHeadgearStatic;
    @BindView(R.id.iv_headgear_dynamic)
    public SVGAImageView ivHeadgearDynamic;
    @BindView(R.id.fl_headgear_container)
    public FrameLayout flHeadgearContainer;
    /**
     * Fraction of the dimension read at styleable index 8. It gives the side length of the avatar,
     * ban icon and mask; for example, 90 px gives 60 px.
     */
    public static final float SIZE_RATIO = 2F / 3F;

    public UserPicView(@NonNull Context context) {
        super(context);
        initAttrs(context, null);
    }

    public UserPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public UserPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_user_pic_ban, this, true));
        // Without XML attributes, the layout's own sizes and border stay as inflated.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserPicView, 0, 0);
            // Only attributes actually set in XML are visited, so unset ones keep their layout
            // defaults.
            for (int index = 0; index < typedArray.getIndexCount(); index++) {
                int attr = typedArray.getIndex(index);
                if (attr == 8) {
                    float radius = typedArray.getDimension(attr, 0);
                    // One params object is shared by the three views, giving them the same centred
                    // square size. The headgear container is not resized.
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = params.height = (int) (radius * SIZE_RATIO);
                    params.gravity = Gravity.CENTER;
                    ivUserPic.setLayoutParams(params);
                    ivBanState.setLayoutParams(params);
                    tvMaskDesc.setLayoutParams(params);
                } else if (attr == 1) {
                    // Border width is read as whole pixels.
                    ivUserPic.setBorderWidth(typedArray.getDimensionPixelSize(attr, 0));
                } else if (attr == 0) {
                    ivUserPic.setBorderColor(typedArray.getColor(attr, Color.WHITE));
                }
            }
            // Returns the TypedArray to its pool, so it must not be read after this line.
            typedArray.recycle();
        }
    }

    /**
     * Styles 1 and 2 draw a border of width 1 in one of two fixed colours. Any other value,
     * including 0, sets the width to 0.
     */
    private void applyBorderStyle(int borderStyle) {
        switch (borderStyle) {
            case 1:
                ivUserPic.setBorderWidth(1);
                ivUserPic.setBorderColor(AppUtils.getColor2(R.color.c_45eaff));
                break;
            case 2:
                ivUserPic.setBorderWidth(1);
                ivUserPic.setBorderColor(AppUtils.getColor2(R.color.c_ff3dc8));
                break;
            default:
                ivUserPic.setBorderWidth(0);
                break;
        }
    }

    /**
     * 设置用户头像（只有头像，没有装饰品），只有直接加载资源文件的人像
     *
     * @param pic int类型的drawable 资源
     */
    public void setPicRes(int pic) {
        // Stopping the SVGA player and hiding the container clears headgear left over from an
        // earlier call on this view.
        ivHeadgearDynamic.stopAnimation(true);
        flHeadgearContainer.setVisibility(GONE);
        ivBanState.setVisibility(INVISIBLE);
        tvMaskDesc.setVisibility(INVISIBLE);
        // An IllegalArgumentException from the loader is logged and swallowed here.
        try {
            ImageLoader2.loadResImage(getContext(), ivUserPic, pic, R.mipmap.ic_pic_default_oval);
        } catch (IllegalArgumentException e) {
            Logger.d("页面已经被销毁");
        }
    }

    /**
     * 设置用户头像（只有头像，没有装饰品）
     *
     * @param picUrl 头像  如果需要设置其他的，调用{@link #setPicUrlWithFrame}
     */
    public void setPicUrl(String picUrl) {
        ivHeadgearDynamic.stopAnimation(true);
        flHeadgearContainer.setVisibility(GONE);
        ivBanState.setVisibility(INVISIBLE);
        tvMaskDesc.setVisibility(INVISIBLE);
        // This load is not wrapped in a try, so an IllegalArgumentException from the loader
        // reaches the caller.
        ImageLoader2.loadImage(getContext(), ivUserPic, AppConfig.resolveImageUrl(picUrl), R.mipmap.ic_pic_default_oval);
    }

    /**
     * 设置用户头像、禁用状态以及头饰（边框样式默认）
     *
     * @param picUrl 头像
     */
    public void setPicUrlSized(String picUrl, int size, int resId) {
        setPicUrlWithFrame(picUrl, size, resId, 0);
    }


    /**
     * 设置用户头像
     *
     * @param picUrl        头像
     * @param banState      禁用状态
     * @param headGearResId 头饰id（对应美化商城里面头饰）
     * @param borderStyle   选择哪种边框
     */
    public void setPicUrlWithFrame(String picUrl, int banState, int headGearResId, int borderStyle) {
        // Uses the static-icon headgear path, so an animated headgear is shown only as its icon
        // here.
        applyHeadgearId(headGearResId, borderStyle);
        try {
            ImageLoader2.loadImage(getContext(), ivUserPic, AppConfig.resolveImageUrl(picUrl), R.mipmap.ic_pic_default_oval);
        } catch (IllegalArgumentException e) {
            Logger.d("页面已经被销毁");
        }
        // The ban state is applied last, so it is set even when the avatar load threw and the
        // exception was caught.
        setBanState(banState);
    }


    /**
     * Like applyHeadgearId, but it passes the whole item to setHeadgear, which may play an
     * animation. If the lookup returns null, setHeadgear's null branch hides the container.
     */
    private void applyHeadgear(int headgearId, int borderStyle) {
        ivHeadgearDynamic.stopAnimation(true);
        if (headgearId == 0) {
            flHeadgearContainer.setVisibility(GONE);
            applyBorderStyle(borderStyle);
        } else {
            // A visible headgear replaces the border.
            applyBorderStyle(0);
            setHeadgear(StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(headgearId)));
        }
    }

    /**
     * 设置遮罩的掩盖文字
     *
     * @param maskDesc 遮罩文字，如果为空就是不显示
     */
    public void setMaskDesc(String maskDesc) {
        // Both null and empty strings hide the mask. INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(maskDesc)) {
            tvMaskDesc.setVisibility(INVISIBLE);
        } else {
            tvMaskDesc.setVisibility(VISIBLE);
            tvMaskDesc.setText(maskDesc);
        }
    }

    /**
     * 简单设置头像以及黑名单状态，以及头饰（边框样式默认）
     *
     * @param picUrl        头像
     * @param banState      黑名单状态
     * @param headGearResId 头饰id
     */
    public void setPicWithHeadgearSimple(String picUrl, int banState, int headGearResId) {
        setPicWithHeadgearDefault(picUrl, banState, headGearResId, 0);
    }

    /**
     * 设置头像，以及头饰，还有边框，以及没有头像的时候的图片
     *
     * @param picUrl            头像
     * @param banState          黑名单状态
     * @param headGearResId     头饰id 对应{@link com.telvavan.renvalor.common.bean.GoodsItemBean#goodsId }
     * @param borderStyle       边框样式
     * @param defaultPictureRes 默认图像，在头像为空的时候
     */
    public void setPicWithHeadgear(String picUrl, int banState, int headGearResId, int borderStyle, int defaultPictureRes) {
        applyHeadgear(headGearResId, borderStyle);
        try {
            // defaultPictureRes is the loader's fallback image. The other setters fix it to
            // ic_pic_default_oval.
            ImageLoader2.loadImage(getContext(), ivUserPic, AppConfig.resolveImageUrl(picUrl), defaultPictureRes);
        } catch (IllegalArgumentException e) {
            Logger.d("页面已经被销毁");
        }
        setBanState(banState);
    }

    public void setPicWithHeadgearDefault(String picUrl, int banState, int headGearResId, int borderStyle) {
        setPicWithHeadgear(picUrl, banState, headGearResId, borderStyle, R.mipmap.ic_pic_default_oval);
    }


    /**
     * 设置头饰，有动画资源时播放动画，否则显示静态图
     *
     * @param bean 头饰，为空时隐藏
     */
    public void setHeadgear(GoodsItemBean bean) {
        // The player is stopped before any branch, so an earlier animation never keeps running
        // under a new or hidden headgear.
        ivHeadgearDynamic.stopAnimation(true);
        if (bean == null) {
            flHeadgearContainer.setVisibility(GONE);
            return;
        }
        flHeadgearContainer.setVisibility(VISIBLE);

        // An empty animation field selects the static view. The two headgear views are toggled so
        // that only one of them is visible.
        if (TextUtils.isEmpty(bean.goodsResourceAnimation)) {
            ivHeadgearDynamic.setVisibility(GONE);
            ivHeadgearStatic.setVisibility(VISIBLE);
            // A ".gif" suffix picks the GIF loader. Any other resource is shown as a still image
            // with placeholder 0.
            if (bean.goodsResource.endsWith(".gif")) {
                ImageLoader2.loadGif(ivHeadgearStatic, AppConfig.resolveImageUrl(bean.goodsResource));
            } else {
                ImageLoader2.displayImage(ivHeadgearStatic, AppConfig.resolveImageUrl(bean.goodsResource), 0);
            }
        } else {
            ivHeadgearDynamic.setVisibility(VISIBLE);
            ivHeadgearStatic.setVisibility(GONE);
            // The animation is looked up by goodsId, not by goodsResourceAnimation.
            SvgaUtils.playGoodsAnim(ivHeadgearDynamic, bean.goodsId);
        }
    }

    /**
     * 根据头饰id显示静态头饰图标
     *
     * @param headgearId  头饰id，为0时不显示头饰
     * @param borderStyle 没有头饰时使用的边框样式
     */
    public void applyHeadgearId(int headgearId, int borderStyle) {
        ivHeadgearDynamic.stopAnimation(true);
        if (headgearId == 0) {
            flHeadgearContainer.setVisibility(GONE);
            applyBorderStyle(borderStyle);
        } else {
            applyBorderStyle(0);
        // Only goodsIoc is shown here, never the animation or goodsResource.
        GoodsItemBean bean  = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(headgearId));
            if (bean != null){
                flHeadgearContainer.setVisibility(VISIBLE);
                ivHeadgearDynamic.setVisibility(GONE);
                ivHeadgearStatic.setVisibility(VISIBLE);
                ImageLoader2.displayImage(ivHeadgearStatic, AppConfig.resolveImageUrl(bean.goodsIoc), 0);
            } else {
                // An unknown id hides the container. The border stays off because style 0 was
                // applied above.
                flHeadgearContainer.setVisibility(GONE);
            }
        }
    }


    /**
     * 设置禁用状态
     *
     * @param banState 禁用状态，为2时显示禁用标识
     */
    public void setBanState(int banState) {
        // Only the value 2 shows the marker. Any other value hides it while keeping its space in
        // the layout.
        ivBanState.setVisibility(banState == 2 ? VISIBLE : INVISIBLE);
    }

}
