/*
 * Provides a reusable title bar view that inflates base_toolbar, binds its child views through
 * ButterKnife, and exposes setters for the title, subtitle, back button, menu, divider line and
 * background. Every constructor funnels into initView, and setup works only when the view is
 * created with an Activity context, since that activity is used both to inflate and to handle the
 * back button. XML attributes for style and title are applied after binding. The back button uses
 * a throttled click routed to onClick, while menu clicks go to the consumer passed to setMenuText
 * or setMenuIcon.
 */
package com.telvavan.renvalor.base.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.main.activity.WebViewActivity;

import app.listener.OnViewClickListener;

public class BaseToolBar extends FrameLayout implements OnViewClickListener<View> {

    /**
     * Set only when the constructing context is an Activity; otherwise it is null, which stops
     * initView early.
     */
    public Activity activity;

    @BindView(R.id.toolBarBack)
    public ImageView toolBarBack;
    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;
    @BindView(R.id.toolBarSubTitle)
    public TextView toolBarSubTitle;
    @BindView(R.id.toolBarMenu)
    public TextView toolBarMenu;
    @BindView(R.id.toolBarMenuIcon)
    public ImageView toolBarMenuIcon;
    @BindView(R.id.toolBarLine)
    public View toolBarLine;
    @BindView(R.id.toolBarBg)
    public View toolBarBg;


    /**
     * Values accepted by setStyle; any value other than STYLE_TRANSPARENT takes the light branch.
     */
    public static final short STYLE_TRANSPARENT = 0;
    public static final short STYLE_LIGHT = 1;

    public BaseToolBar(@NonNull Context context) {
        super(context);
        initView(context, null);

    }

    public BaseToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Without an activity nothing is inflated or bound, so every view field stays null and the
        // setters below have no views to act on.
        if (null == activity) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without attaching so it can be bound first and added only after the XML
        // attributes are applied.
        View view = inflater.inflate(R.layout.base_toolbar, this, false);
        // Binding must come before the attribute loop, because setStyle and setTitle write to the
        // bound views.
        ButterKnife.bind(this, view);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar,
                    0, 0);
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = typedArray.getIndex(i);
                // The cases are index positions in the BaseToolBar styleable array: 0 is the
                // style, defaulting to 1 (STYLE_LIGHT), and 1 is the title. Reordering the
                // attributes in that array would swap their meaning here.
                switch (index) {
                    case 0:
                        setStyle(typedArray.getInt(index, 1));
                        break;
                    case 1:
                        setTitle(typedArray.getString(index));
                        break;
                }
            }
            // Returns the TypedArray to the system; it must not be read after this.
            typedArray.recycle();
        }

        addView(view);

        // Only the back button is wired here; menu clicks are set up when setMenuText or
        // setMenuIcon is called.
        ViewClickUtils.setThrottledClick(toolBarBack, this);
    }

    @Override
    public void onClick(View v) throws Exception {
        if (v.getId() == R.id.toolBarBack) {
            if (activity != null && !activity.isFinishing()) {
                // A WebViewActivity is finished outright instead of going through its own back
                // handling; other activities get normal back behavior. Nothing happens once the
                // activity is already finishing.
                if (activity instanceof WebViewActivity) {
                    activity.finish(); // 强制退出页面
                } else {
                    activity.onBackPressed();
                }
            }
        }
    }

    public void setBarBackgroundColor(int color) {
        toolBarBg.setBackgroundColor(AppUtils.getColor2(color));
    }

    /**
     * Forwards the value unchanged, so it behaves exactly like setBarBackgroundColor; both pass
     * the argument through AppUtils.getColor2.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBarBackgroundColor(colorRes);
    }

    public void setLineColor(int color) {
        toolBarLine.setBackgroundColor(AppUtils.getColor2(color));
    }

    /**
     * The light branch changes the line color but not its visibility. After STYLE_TRANSPARENT
     * hides the line, switching back leaves it hidden until showLine is called.
     */
    public void setStyle(int style) {
        switch (style) {
            case STYLE_TRANSPARENT:
                toolBarBg.setBackgroundColor(AppUtils.getColor2(R.color.c_transparent));
                toolBarBack.setImageResource(R.mipmap.ic_back_white);
                toolBarTitle.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                toolBarSubTitle.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                toolBarMenu.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                toolBarLine.setVisibility(GONE);
                break;
            default:
                toolBarBg.setBackgroundColor(AppUtils.getColor2(R.color.c_f8f8f8));
                toolBarBack.setImageResource(R.mipmap.ic_back_black);
                toolBarTitle.setTextColor(AppUtils.getColor2(R.color.c_242323));
                toolBarSubTitle.setTextColor(AppUtils.getColor2(R.color.c_242323));
                toolBarMenu.setTextColor(AppUtils.getColor2(R.color.c_242323));
                toolBarLine.setBackgroundColor(AppUtils.getColor2(R.color.c_line_color));
                break;
        }
    }

    /**
     * A null or empty subtitle hides the view entirely rather than showing blank text.
     */
    public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            toolBarSubTitle.setVisibility(GONE);
        } else {
            toolBarSubTitle.setVisibility(VISIBLE);
            toolBarSubTitle.setText(subTitle);
        }
    }

    public void setSubTitleColor(int color) {
        toolBarSubTitle.setTextColor(AppUtils.getColor2(color));
    }

    public void setTitleColor(int color) {
        toolBarTitle.setTextColor(AppUtils.getColor2(color));
    }

    public void setMenuTextColor(int color) {
        toolBarMenu.setTextColor(AppUtils.getColor2(color));
    }

    /**
     * The size is in scaled pixels, so 17 gives 17sp and follows the user's font scale.
     */
    public void setTitleTextSize(int size) {
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMenuTextSize(int size) {
        toolBarMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Shows the text menu and hides the icon menu. After this or setMenuIcon, only one of the two
     * is visible.
     */
    public void setMenuText(String text, io.reactivex.functions.Consumer<View> onViewClickListener) {
        toolBarMenu.setText(text);
        toolBarMenuIcon.setVisibility(GONE);
        toolBarMenu.setVisibility(VISIBLE);
        ViewClickUtils.setThrottledClick(toolBarMenu, onViewClickListener);
    }

    public void setMenuEnabled(boolean enabled) {
        toolBarMenu.setEnabled(enabled);
    }

    public void setMenuIcon(int resId, io.reactivex.functions.Consumer<View> onViewClickListener) {
        toolBarMenuIcon.setImageResource(resId);
        toolBarMenuIcon.setVisibility(VISIBLE);
        toolBarMenu.setVisibility(GONE);
        ViewClickUtils.setThrottledClick(toolBarMenuIcon, onViewClickListener);
    }

    public void hideMenu() {
        toolBarMenu.setVisibility(GONE);
    }

    public void setMenuTextColorRes(int color) {
        // Takes a color-state-list resource so the menu text color can change with view state, for
        // example when setMenuEnabled toggles it.
        ColorStateList colorStateList = getResources().getColorStateList(color);
        toolBarMenu.setTextColor(colorStateList);
    }

    public void showMenu() {
        toolBarMenu.setVisibility(VISIBLE);
    }

    /**
     * Fades only the background and divider; the title text keeps its own alpha, which
     * setTitleAlpha sets separately.
     */
    public void setBarAlpha(float alpha) {
        toolBarLine.setAlpha(alpha);
        toolBarBg.setAlpha(alpha);
    }

    public void setTitleAlpha(float alpha) {
        toolBarTitle.setAlpha(alpha);
        toolBarSubTitle.setAlpha(alpha);
    }

    /**
     * Null becomes an empty title, and the title view stays visible either way, unlike
     * setSubTitle.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            toolBarTitle.setText("");
        } else {
            toolBarTitle.setText(title);
        }
    }

    public void hideBack() {
        toolBarBack.setVisibility(GONE);
    }

    public void setBackIcon(int resId) {
        toolBarBack.setImageResource(resId);
    }

    public void hideLine() {
        // INVISIBLE keeps the line's space in the layout, while hideMenu and hideBack use GONE and
        // free that space.
        toolBarLine.setVisibility(INVISIBLE);
    }

    public void showLine() {
        toolBarLine.setVisibility(VISIBLE);
    }

}
