/*
 * Top bar of the shop screens. When its context is a BaseActivity, it inflates the shop_toolbar
 * layout into itself, binds the back button, gold and fragment counters and the package entry, and
 * sends their throttled taps to onClick. Callers refresh the counters from the shared
 * GoodsNumCache singleton and toggle the package entry and its red dot. Taps go back, open the
 * package or wallet screens, or show a two-item menu that leads to the package or roll machine
 * screens.
 */
package com.telvavan.renvalor.shop.view;

import app.dialog.ListDialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.shop.activity.MyPackageActivity;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;

import app.config2.GoodsNumCache;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

public class ShopToolBar extends FrameLayout implements OnViewClickListener<View> {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_my_gold_num)
    public FontTextView tvMyGoldNum;

    @BindView(R.id.fl_top_bar_gold)
    public FrameLayout flTopBarGold;

    @BindView(R.id.tv_my_fragment_num)
    public FontTextView tvMyFragmentNum;

    @BindView(R.id.fl_top_bar_fragment)
    public FrameLayout flTopBarFragment;

    @BindView(R.id.iv_my_package_red_point)
    public ImageView ivMyPackageRedPoint;

    @BindView(R.id.ll_my_package)
    public LinearLayout llMyPackage;

    /**
     * Host activity used for inflating, going back and navigating; it is null when the view was
     * built with any other context.
     */
    public BaseActivity activity;

    public ShopToolBar(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShopToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShopToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor ends here. Without a BaseActivity context nothing is inflated and the
     * bound fields stay null, so the refresh, hide and red-point methods must only be called on a
     * toolbar built inside a BaseActivity.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (activity == null) {
            return;
        }
        // The child is inflated unattached so the fields can be bound from tb first; it is then
        // added as the toolbar's child.
        View tb = activity.getLayoutInflater().inflate(R.layout.shop_toolbar, this, false);
        ButterKnife.bind(this, tb);
        addView(tb);

        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(llMyPackage, this);
        ViewClickUtils.setThrottledClick(flTopBarGold, this);
        ViewClickUtils.setThrottledClick(flTopBarFragment, this);

    }

    /**
     * Reads the current text from the GoodsNumCache singleton at call time; the view does not
     * update itself, so call again after the cached amount changes.
     */
    public void refreshGoldNum() {
        tvMyGoldNum.setText(GoodsNumCache.getInstance().getType100NumText());
    }

    public void refreshFragmentNum() {
        tvMyFragmentNum.setText(GoodsNumCache.getInstance().getType106NumText());
    }

    /**
     * 隐藏我的装备
     */
    public void hideMyPackage() {
        llMyPackage.setVisibility(GONE);
    }

    public void setRedPointVisible(boolean isVisible) {
        if (isVisible) {
            ivMyPackageRedPoint.setVisibility(VISIBLE);
        } else {
            ivMyPackageRedPoint.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) throws Exception {
        // Only the back case checks activity for null. The other cases can only be reached after
        // init has bound and wired the views, which needs a non-null activity.
        switch (v.getId()) {
            case R.id.iv_back:
                // Back handling is skipped while the activity is already finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
                break;
            case R.id.ll_my_package:
                activity.lifecycleHelper.navigate(MyPackageActivity.class);
                break;
            case R.id.fl_top_bar_gold:
                activity.lifecycleHelper.navigate(MyWalletActivity.class);
                break;
            case R.id.fl_top_bar_fragment:
                showPackageMenu();
                break;
        }
    }

    /**
     * The item ids 1 and 2 drive onItemSelected: 1 opens MyPackageActivity and 2 opens
     * RollMachineActivity, while cancel does nothing.
     */
    private void showPackageMenu() {
        List<ListDialog.Item> list = new ArrayList<>();
        list.add(new ListDialog.Item(AppUtils.getString(R.string.package_decompose), 1L));
        list.add(new ListDialog.Item(AppUtils.getString(R.string.get_shop), 2L));

        ListDialog listDialog = new ListDialog(activity, AppUtils.getString(R.string.cancel), list, new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(ListDialog.Item selected, int position) {
                if (selected.id == 1) {
                    activity.lifecycleHelper.navigate(MyPackageActivity.class);
                } else if (selected.id == 2) {
                    activity.lifecycleHelper.navigate(RollMachineActivity.class);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        listDialog.setHeaderTitle("装扮碎片，可以通过分解装扮获取");
        listDialog.show();
    }
}
