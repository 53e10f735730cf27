/*
 * Collects filter choices for a user search (city, age range and gender) and passes them to
 * SearchUserActivity's result screen, SearchUserResultActivity. Every tap on the screen's rows
 * reaches accept, which opens another screen, shows the age panel or the gender dialog, or starts
 * the search with the current filter fields. The city comes back as a CitySelectEvent on the main
 * thread. The age slider writes minAge and maxAge, which only become search values when confirmed,
 * and the gender dialog sets gender directly. Each choice then refreshes its own label.
 */
package com.telvavan.renvalor.friend.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ViewClickUtils;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.userCenter.activity.CitySelectActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.BaseDialog;

import app.event.CitySelectEvent;

public class SearchUserActivity extends BaseActivity implements Consumer<View> {

    @BindView(R.id.id_ll_search_input)
    public LinearLayout llSearchInput;
    @BindView(R.id.id_tv_city)
    public TextView tvCity;
    @BindView(R.id.id_tv_age)
    public TextView tvAge;
    @BindView(R.id.id_tv_gender)
    public TextView tvGender;
    @BindView(R.id.id_rl_city)
    public RelativeLayout rlCity;
    @BindView(R.id.id_rl_age)
    public RelativeLayout rlAge;
    @BindView(R.id.id_rl_gender)
    public RelativeLayout rlGender;
    @BindView(R.id.id_tv_search)
    public TextView tvSearch;

    @BindView(R.id.id_v_mask)
    public View vMask;
    @BindView(R.id.id_rsb_age)
    public RangeSeekBar rsbAge;
    @BindView(R.id.id_ll_age_panel)
    public LinearLayout llAgePanel;
    @BindView(R.id.id_tv_confirm)
    public TextView tvConfirm;

    public GenderDialog genderDialog;
    /**
     * Live slider positions, starting at 18 and 25. They change while dragging and are copied into
     * the search bounds only by applyAgeFilter.
     */
    public int minAge = 18;
    public int maxAge = 25;

    /**
     * Gender filter: 0 means any, 1 male and 2 female, as set by GenderDialog and shown by
     * updateGenderText.
     */
    public int gender = 0;
    /**
     * Age bounds sent with the search; 0 and 100 are used when that side has no limit.
     */
    public int searchMinAge = 0;
    public int searchMaxAge = 100;
    /**
     * Selected city, empty for any; filled in from CitySelectEvent.
     */
    public String city = "";

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_ll_search_input: // 搜索输入框
                // Opens the result screen in search_mode 0, with no filter values.
                Bundle keywordBundle = new Bundle();
                keywordBundle.putInt("search_mode",0);
                lifecycleHelper.navigateWithData(SearchUserResultActivity.class, keywordBundle);
                break;
            case R.id.id_rl_city: // 搜索城市
                Bundle cityBundle = new Bundle();
                // Passes city_select_mode 1 to the city picker, whose choice comes back through
                // onEvent.
                cityBundle.putInt("city_select_mode",1);
                lifecycleHelper.navigateWithData(CitySelectActivity.class, cityBundle);
                break;
            case R.id.id_rl_age: // 搜索年龄
                // Shows the mask behind the age panel and slides the panel up.
                vMask.setVisibility(View.VISIBLE);
                llAgePanel.setVisibility(View.VISIBLE);
                llAgePanel.startAnimation(slideInAnimation());
                break;
            case R.id.id_rl_gender: // 性别筛选
                genderDialog.show();
                break;
            case R.id.id_tv_search: // 搜索
                // search_mode 1 carries all current filters; the age bounds are the last confirmed
                // ones, not the slider's current position.
                Bundle searchBundle = new Bundle();
                searchBundle.putInt("search_mode",1);
                searchBundle.putString("search_city",city);
                searchBundle.putInt("search_sex",gender);
                searchBundle.putInt("search_min_age",searchMinAge);
                searchBundle.putInt("search_max_age",searchMaxAge);
                lifecycleHelper.navigateWithData(SearchUserResultActivity.class, searchBundle);
                break;
            case R.id.id_tv_confirm:
                // Confirm hides the panel at once, without the closing animation, then turns the
                // slider values into search bounds.
                vMask.setVisibility(View.GONE);
                llAgePanel.setVisibility(View.GONE);
                applyAgeFilter();
                break;
            case R.id.id_v_mask:
                // Tapping the mask closes the panel with animation but does not apply the slider.
                // minAge and maxAge keep the dragged values, so a later confirm still applies
                // them.
                hideAgePanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open age panel instead of leaving the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK && llAgePanel.getVisibility() == View.VISIBLE) {
            hideAgePanel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectEvent event) {
        city = event.city;
        updateCityText();
    }

    private void hideAgePanel() {
        vMask.setVisibility(View.GONE);
        // The panel is hidden only when the closing animation ends; hiding it at once would cut
        // the animation off.
        Animation animation = showNoticeView();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAgePanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llAgePanel.startAnimation(animation);
    }

    private void applyAgeFilter() {
        StringBuilder sb = new StringBuilder();
        // A slider value of 50 means no limit. For example, 18 and 25 give "18 - 25" with bounds
        // 18 to 25; 20 and 50 give "20 - 不限" with bounds 20 to 100; a minimum of 50 gives "不限"
        // with bounds 0 to 100, whatever the maximum.
        if (minAge < 50) {
            searchMinAge = minAge;
            String minStr = searchMinAge + " - ";
            sb.append(minStr);
            if (maxAge < 50) {
                searchMaxAge = maxAge;
                sb.append(searchMaxAge + "");
            } else {
                searchMaxAge = 100;
                sb.append("不限");
            }
        } else {
            searchMinAge = 0;
            searchMaxAge = 100;
            sb.append("不限");
        }
        tvAge.setText(sb.toString());
    }

    private void updateCityText() {
        tvCity.setText(TextUtils.isEmpty(city) ? "不限" : city);
    }

    private void updateGenderText() {
        StringBuilder sb = new StringBuilder();
        if (gender == 2) {
            sb.append("女");
        } else if (gender == 1){
            sb.append("男");
        } else {
            sb.append("不限");
        }
        tvGender.setText(sb.toString());
    }

    public Animation slideInAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.anim_slide_open_from_bottom);
    }

    /**
     * Loads the slide-down closing animation, used by the age panel and as the gender dialog's
     * exit. Each call returns a new Animation, so a listener set on it affects only that run.
     */
    public Animation showNoticeView() {
        return AnimationUtils.loadAnimation(this, R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        ViewClickUtils.setThrottledClick(llSearchInput, this);
        ViewClickUtils.setThrottledClick(rlCity, this);
        ViewClickUtils.setThrottledClick(rlAge, this);
        ViewClickUtils.setThrottledClick(rlGender, this);
        ViewClickUtils.setThrottledClick(tvSearch, this);
        ViewClickUtils.setThrottledClick(vMask, this);
        ViewClickUtils.setThrottledClick(tvConfirm, this);

        // Places the slider thumbs at the default 18 and 25.
        rsbAge.setIndicatorText("0");
        rsbAge.setProgress(minAge,maxAge);
        rsbAge.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Only records the positions; the search bounds change on confirm. A thumb at 50
                // gets a no-limit indicator label.
                minAge = (int) min;
                maxAge = (int) max;
                if (min == 50) {
                    view.getLeftSeekBar().setIndicatorText("无限");
                } else {
                    view.getLeftSeekBar().setIndicatorText((String) null);
                }
                if (max == 50) {
                    view.getRightSeekBar().setIndicatorText("无限");
                } else {
                    view.getRightSeekBar().setIndicatorText((String) null);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // The dialog is built once here and reused by every gender tap.
        genderDialog = new GenderDialog(this);
    }

    /**
     * Bottom dialog offering male, female and cancel; it slides in and out with the activity's
     * animations and writes the activity's gender field.
     */
    public class GenderDialog extends BaseDialog implements Consumer<View> {

        public TextView maleView;
        public TextView femaleView;
        public TextView cancelView;

        public GenderDialog(@NonNull Context context) {
            super(context);

            setCanceledOnTouchOutside(true);
            getWindow().setWindowAnimations(R.style.dialog_animation_null);
        }

        @Override
        public View createContentView(ViewGroup parent) {
            // The three choice views are looked up here, so initViews, which sets their listeners,
            // only works after this method has run.
            View contentView = SearchUserActivity.this.getLayoutInflater().inflate(R.layout.dialog_sex, parent, false);
            maleView = contentView.findViewById(R.id.id_tv_male);
            femaleView = contentView.findViewById(R.id.id_tv_female);
            cancelView = contentView.findViewById(R.id.id_tv_cancel);
            return contentView;
        }

        @Override
        public Animation getEnterAnimation() {
            return slideInAnimation();
        }

        @Override
        public void initViews() {
            ViewClickUtils.setThrottledClick(maleView, this);
            ViewClickUtils.setThrottledClick(femaleView, this);
            ViewClickUtils.setThrottledClick(cancelView, this);
        }

        @Override
        public Animation getExitAnimation() {
            return showNoticeView();
        }

        @Override
        public void accept(View view) throws Exception {
            switch (view.getId()) {
                case R.id.id_tv_male:
                    gender = 1;
                    break;
                case R.id.id_tv_female:
                    gender = 2;
                    break;
                case R.id.id_tv_cancel:
                    // Cancel resets the filter to any gender rather than keeping the previous
                    // choice.
                    gender = 0;
                    break;
            }
            // Every choice, including cancel, refreshes the label and closes the dialog.
            updateGenderText();
            GenderDialog.this.dismiss();
        }
    }
}
