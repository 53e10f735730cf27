/*
 * Shows a dialog where the user picks how many units of one owned item to break down, and reports
 * the choice to a listener. Callers chain setPackageInfo and setOnDecomposeListener before the
 * dialog is shown, because onPreShow and the confirm click use both without null checks. onPreShow
 * sets the seek bar to span 0 to goodsNum with one step per unit, starts it at 1, and fills in the
 * icon, the name with its grade label, the stars and the expiry badge. Each seek bar change at or
 * above 1 rewrites the count text and the fragment total, and the minus and plus buttons move the
 * bar one unit at a time between 1 and the maximum. Confirm parses the count text, passes it with
 * the user-goods id to the listener, then dismisses.
 */
package com.telvavan.renvalor.shop.dialog;

import app.dialog.ContentDialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.DialogCallback;
import app.config2.StaticResourceManager;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.TextSpanUtil;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

/**
 * @desic 头像分解
 */
public class DecomposeHeadDialog extends ContentDialog implements OnViewClickListener<View>, DialogCallback {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.fl_icon)
    public FrameLayout flIcon;
    @BindView(R.id.id_text_contentname)
    public TextView idTextContentname;
    /**
     * Shows the count multiplied by the item's fragmentsNum, recomputed in onRangeChanged.
     */
    @BindView(R.id.id_text_fragmentcount)
    public TextView idTextFragmentcount;
    /**
     * Holds the chosen count as a plain integer string. The confirm click parses this text, so it
     * is the value sent to the listener, not the seek bar's own value.
     */
    @BindView(R.id.id_text_cout)
    public TextView idTextCout;
    @BindView(R.id.tv_minus)
    public ImageView tvMinus;
    @BindView(R.id.seek_bar)
    public RangeSeekBar seekBar;
    @BindView(R.id.iv_circle)
    public ImageView ivCircle;
    @BindView(R.id.id_tv_cancel)
    public TextView idTvCancel;
    @BindView(R.id.id_tv_confirm)
    public TextView idTvConfirm;
    @BindView(R.id.slv_head_stars)
    public StarsLevelView slvHeadStars;
    @BindView(R.id.tv_good_day)
    public TextView tvGoodDay;
    /**
     * The item being broken down. It is set through setPackageInfo and read by onPreShow,
     * onViewClick and onRangeChanged.
     */
    public PackageInfoBean packageInfo;

    public interface OnDecomposeListener {
        void onDecompose(int id, int money);
    }

    /**
     * Receives the confirmed choice. It is dereferenced without a check on confirm, so it must be
     * set before the user can tap confirm.
     */
    public OnDecomposeListener confirmListener;

    public DecomposeHeadDialog(@NonNull Context context) {
        super(context);
    }

    public static DecomposeHeadDialog newInstance(Activity activity) {
        return new DecomposeHeadDialog(activity);
    }


    @Override
    public void onPreShow() {
        setCanceledOnTouchOutside(false);
        // The dialog handles its own range changes. onRangeChanged keeps the count at 1 or more
        // and refreshes the count and fragment texts.
        seekBar.setOnRangeChangedListener(this);
        ViewClickUtils.setThrottledClick(idTvConfirm, this);
        ViewClickUtils.setThrottledClick(idTvCancel, this);
        // The step buttons get a zero interval, unlike the throttled confirm and cancel buttons,
        // so each quick tap can move the count.
        ViewClickUtils.setThrottledClickInterval(tvMinus, this, 0);
        ViewClickUtils.setThrottledClickInterval(ivCircle, this, 0);
        // Range and steps both equal goodsNum, which gives one step per unit. With goodsNum 5 the
        // bar spans 0 to 5 in 5 steps. The 0 end cannot stay selected, because onRangeChanged
        // pushes any value below 1 back to 1.
        seekBar.setRange(0.0f, packageInfo.getGoodsNum());
        ImageLoader2.loadImage(ivIcon, AppConfig.resolveImageUrl(packageInfo.getGoodsIoc()));
        seekBar.setSteps(packageInfo.getGoodsNum());
        seekBar.setProgress(1.0f);
        // The grade label comes from the static catalog entry, looked up by the goods id as a
        // string. The stars below use the package's own grade plus one instead. The lookup result
        // is used without a null check.
        int level = StaticResourceManager.getInstance().getGoodsItemById(packageInfo.getGoodsId() + "").getGoodsGrade();
        slvHeadStars.setStarCount(packageInfo.getGoodsGrade() + 1);
        // Grades 1 to 5 map to a label. Any other grade leaves the string empty, and the plain
        // name is shown.
        String strLevel = "";
        switch (level) {
            case 1:
                strLevel = AppUtils.getString2(R.string.shop_level_1);
                break;
            case 2:
                strLevel = AppUtils.getString2(R.string.shop_level_2);
                break;
            case 3:
                strLevel = AppUtils.getString2(R.string.shop_level_3);
                break;
            case 4:
                strLevel = AppUtils.getString2(R.string.shop_level_4);
                break;
            case 5:
                strLevel = AppUtils.getString2(R.string.shop_level_5);
                break;
            default:
                break;
        }
        if(TextUtils.isEmpty(strLevel)) {
            idTextContentname.setText(packageInfo.getGoodsName());
        }else {
            // The name is followed by the label in parentheses. The name's length is passed as the
            // offset where that appended part begins, so a four-letter name gives offset 4.
            SpannableString levelSpan = TextSpanUtil.colorSpan(packageInfo.getGoodsName() + String.format(" (%s)", strLevel), AppUtils.getColor(R.color.c_666666), packageInfo.getGoodsName().length());
            idTextContentname.setText(levelSpan);
        }
        // Only an item in state 2 with an expire time of 0 gets the forever badge. Every other
        // case, including a different state with expire time 0, shows the DateUtils expiry text at
        // 0.9 size from the offset spanStart returns.
        if (packageInfo.getGoodsState() == 2) {
            if (packageInfo.getExpireTime() == 0) {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_ffcc45);
                tvGoodDay.setText(AppUtils.getString2(R.string.forever));
            } else {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                String str = DateUtils.getExpireText(packageInfo.getExpireTime());
                SpannableString strSpan = TextSpanUtil.sizeSpan(str, 0.9f, TextSpanUtil.spanStart(str));
                tvGoodDay.setText(strSpan);
            }
        }else {
            tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
            String str = DateUtils.getExpireText(packageInfo.getExpireTime());
            SpannableString strSpan = TextSpanUtil.sizeSpan(str, 0.9f, TextSpanUtil.spanStart(str));
            tvGoodDay.setText(strSpan);
        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // This layout holds the views that the binding class assigns to the fields above.
        return getLayoutInflater().inflate(R.layout.dialog_decompose_head, parent, false);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_tv_confirm:
                // The second argument is the integer from the count text, for example 3 when the
                // bar rests at 3. The dialog closes only after the listener has run.
                confirmListener.onDecompose(packageInfo.getUserGoodsId(), Integer.parseInt(idTextCout.getText().toString()));
                dismiss();
                break;
            case R.id.tv_minus:
                // Steps down only from above 1, so the count never drops below 1. The int cast
                // drops any fraction, so 3.0 becomes 2.
                if (this.seekBar.getRangeSeekBarState()[0].value > 1) {
                    this.seekBar.setProgress((float) ((int) this.seekBar.getRangeSeekBarState()[0].value - 1));
                }
                break;
            case R.id.iv_circle:
                // Steps up only while the value is below the bar's maximum, which onPreShow set to
                // goodsNum.
                if (this.seekBar.getRangeSeekBarState()[0].value < this.seekBar.getMaxProgress()) {
                    this.seekBar.setProgress((float) ((int) this.seekBar.getRangeSeekBarState()[0].value + 1));
                }
                break;
            case R.id.id_tv_cancel:
                // Uses cancel rather than dismiss, so any cancel listener on the dialog is told,
                // and the decompose listener is not called.
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the call can be chained with setOnDecomposeListener.
     */
    public DecomposeHeadDialog setPackageInfo(PackageInfoBean goodsBean) {
        packageInfo = goodsBean;
        return this;
    }

    public DecomposeHeadDialog setOnDecomposeListener(OnDecomposeListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    public void onStartTouch(RangeSeekBar bar, boolean isLeft) {

    }

    @Override
    public void onEndTouch(RangeSeekBar bar, boolean isLeft) {

    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // A value under 1, such as the range's 0 end, is reset to 1, and the texts wait for the
        // next change. Otherwise the count is the truncated value and the fragment total is count
        // times fragmentsNum: 3 with fragmentsNum 10 shows 3 and 30.
        if (leftValue < 1) {
            view.setProgress(1.0f);
        } else {
            idTextCout.setText((int) leftValue + "");
            idTextFragmentcount.setText(((int) leftValue) * packageInfo.getFragmentsNum() + "");
        }
    }
}
