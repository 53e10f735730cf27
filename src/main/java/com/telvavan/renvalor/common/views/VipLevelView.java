/*
 * Shows a VIP level as a number on a badge whose background depends on the level range, and hides
 * itself for level 0 or for text that does not parse. Every constructor inflates and binds the
 * layout once through init. release unbinds it, after which tvVipLevel is null, so setLevel must
 * not be called after release.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvavan.renvalor.R;

/**
 * vip等级view
 *
 */
public class VipLevelView extends FrameLayout {

    @BindView(R.id.tv_vip_level)
    public TextView tvVipLevel;

    public Unbinder unbinder;

    public VipLevelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VipLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so ButterKnife can bind to it first; it is then added as a
        // child, and the returned Unbinder is kept for release.
        View levelView = layoutInflater.inflate(R.layout.view_vip_level, this, false);
        unbinder = ButterKnife.bind(this, levelView);
        addView(levelView);
    }

    public void setLevel(int level) {
        if (level == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tvVipLevel.setBackgroundResource(getVipIconRes(level));
            tvVipLevel.setText(String.valueOf(level));
        }
    }

    /**
     * Any parse failure, including null or non-numeric text, falls back to setLevel(0) and hides
     * the view; "12" shows level 12.
     */
    public void setLevelText(String level) {
        try {
            setLevel(Integer.valueOf(level));
        } catch (Exception e) {
            setLevel(0);
        }
    }

    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Picks a badge by tens: below 10 gives ic_vip_1, 10 to 19 ic_vip_2, and so on up to 40 to 49
     * for ic_vip_5, with 50 or more giving ic_vip_6. A level of 25 gives ic_vip_3, and negative
     * levels fall into the first range.
     */
    private int getVipIconRes(int level) {
        if (level < 10) {
            return R.mipmap.ic_vip_1;
        }
        if (level < 20) {
            return R.mipmap.ic_vip_2;
        }
        if (level < 30) {
            return R.mipmap.ic_vip_3;
        }
        if (level < 40) {
            return R.mipmap.ic_vip_4;
        }
        if (level < 50) {
            return R.mipmap.ic_vip_5;
        }
        return R.mipmap.ic_vip_6;
    }
}
