/*
 * Decides whether the user may go on to add friends, based on profile completeness and the day's
 * apply counts; otherwise it prompts the user to edit their profile. One shared instance acts as
 * the view for a FriendListPresenter. requestData asks the presenter to load, and its callbacks,
 * chiefly showApplyNum, cache the counts, set the full-match flag and show the remaining count.
 * Lasting state lives in PreferenceUtil flags whose keys join a constant prefix, the user id and,
 * for most flags, DateUtils.getDateSuffix(). A stored flag selects ModeA, which only checks
 * completeness, or ModeB, which applies count thresholds.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;
import com.telvavan.renvalor.userCenter.activity.EditUserInfoActivity;

import api.request.UserApi2;
import app.gender.GenderDialog;
import app.presenter.userlist.FriendListPresenter;
import app.room.contract.UserApplyContract;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserProfileGate implements UserApplyContract.ApplyListView {
    /**
     * The shared instance that getInstance creates on first use and then reuses.
     */
    public static UserProfileGate instance;
    /**
     * Set by startSession; cleared by reset and by scheduleDeferredCheck.
     */
    public boolean active;
    public UserApplyContract.ApplyActionView presenter;
    public UserApplyNumBean applyInfo;
    /**
     * Held weakly so this long-lived instance does not keep a bound TextView alive.
     */
    public WeakReference<TextView> textView;
    /**
     * Counts the reloads forwarded by setStatus.
     */
    public int retryCount;
    /**
     * Time of the last reload in refreshIfFullMatch. It starts at 0, so the first call with the
     * flag set always reloads.
     */
    public long lastCheckTime;

    /**
     * Each preference key ends with this suffix after its own prefix; the helper methods then
     * append the user id and usually the date suffix.
     */
    public static String KEY_SUFFIX = "com.telvavan.renvalor.utils.PatternManager";
    public static String FULL_MATCH_KEY = "COOWA_MATCHING_FULL" + KEY_SUFFIX;
    public static String SIX_SHOELED_KEY = "MATCHING_SIX_SHOELED" + KEY_SUFFIX;
    public static String TWENTY_TWO_SHOELED_KEY = "MATCHING_TWENTY_TWO_SHOELED" + KEY_SUFFIX;
    public static String THREE_SHOELED_KEY = "MATCHING_THREE_SHOELED" + KEY_SUFFIX;
    public static String REGISTERED_DAY_KEY = "REGISTERD_CURRENTDAY" + KEY_SUFFIX;
    /**
     * Combined with the user id only, without the date suffix, so once ModeB is stored for a user
     * it stays.
     */
    public static String MODEL_PRIVATE_KEY = "MODEL_PRIVATE" + KEY_SUFFIX;
    /**
     * Thresholds that checkTrialLimit compares against the next apply number.
     */
    public static int TRIAL_LIMIT = 6;
    public static int UPPER_LIMIT = 22;
    public static int LOWER_LIMIT = 3;

    public static String VISITED_KEY = "COWAVISITE" + KEY_SUFFIX;

    public UserProfileGate() {
        ensurePresenter();
    }

    private void markRegisteredToday() {
        PreferenceUtil.getInstance().putBoolean(getRegisteredDayKey(), true);
    }

    private void scheduleDeferredCheck() {
        // In ModeB the check is deferred. A ContextCallback is posted on the EventBus, and
        // whichever subscriber receives it supplies a context. Then, after 1500 ms on the main
        // thread, active is cleared and triggerCheck runs, with any exception swallowed.
        if (getMode() == DisplayMode.ModeB) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ContextCallback() {
                @Override
                public void onContextReady(final Context context)
                {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        try {
                                active = false;
                                triggerCheck(context);
                            }
                            catch (Exception e) {
                            }
                        }
                    }, 1500L);
                }
            });
        } else {
            // In ModeA, active is cleared at once.
            active = false;
        }
    }

    private boolean promptCompleteProfile(Context context) {
        return showConfirmDialog(context, "啊你的资料太不完整，需要补充一些资料才可以添加好友",
                "补充资料", "取消");
    }

    private boolean promptFillInfo(Context context) {
        return showConfirmDialog(context, "你的资料不够完整，如果你也想在这里被别人发现，需要补充一些你的基本信息",
                "填写资料", "我再看看");
    }

    public enum DisplayMode {
        ModeA,
        ModeB
    }
    private void clearFullMatchFlag() {
        PreferenceUtil.getInstance().putBoolean(FULL_MATCH_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), false);
    }

    private boolean hasVisitedFlag() {
        return PreferenceUtil.getInstance().getBoolean(VISITED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix());
    }

    private int getApplyNum() {
        // The first read under a fresh visited key marks that key and drops the cached counts, so
        // the result is 0 until the presenter reports again.
        if (!hasVisitedFlag()) {
            markVisited();
            applyInfo = null;
        }
        return applyInfo == null ? 0 : applyInfo.applyNum;
    }

    public static UserProfileGate getInstance() {
        if (instance == null) {
            instance = new UserProfileGate();
        }
        return instance;
    }

    private boolean hasSixShoeledFlag() {
        return PreferenceUtil.getInstance().getBoolean(SIX_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix());
    }

    private boolean hasThreeShoeledFlag() {
        return PreferenceUtil.getInstance().getBoolean(THREE_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix());
    }

    private boolean hasTwentyTwoShoeledFlag() {
        return PreferenceUtil.getInstance().getBoolean(TWENTY_TWO_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix());
    }

    private DisplayMode getMode() {
        // A missing flag reads as false, which gives ModeA.
        return PreferenceUtil.getInstance().getBoolean(getModelPrivateKey(), false)
                ? DisplayMode.ModeB : DisplayMode.ModeA;
    }

    private String getModelPrivateKey() {
        return MODEL_PRIVATE_KEY + UserInfo.BuildSelf().getUserId();
    }

    private String getRegisteredDayKey() {
        return REGISTERED_DAY_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix();
    }


    synchronized private void ensurePresenter() {
        // Synchronized so that the constructor and later callers create the presenter only once
        // per instance.
        if (this.presenter == null) {
            this.presenter = new FriendListPresenter(this);
        }
    }

    private boolean isRegisteredToday()
    {
        if (!PreferenceUtil.getInstance().getBoolean(getRegisteredDayKey(), false)) {
            return false;
        } else {
            return true;
        }
    }

    private void markSixShoeled() {
        PreferenceUtil.getInstance().putBoolean(SIX_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), true);
    }

    private void markThreeShoeled() {
        PreferenceUtil.getInstance().putBoolean(THREE_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), true);
    }

    private void markTwentyTwoShoeled() {
        PreferenceUtil.getInstance().putBoolean(TWENTY_TWO_SHOELED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), true);
    }

    private void markFullMatch() {
        PreferenceUtil.getInstance().putBoolean(FULL_MATCH_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), true);
    }

    private void markVisited() {
        PreferenceUtil.getInstance().putBoolean(VISITED_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix(), true);
    }
    public boolean isActive() {
        return this.active;
    }

    public void requestUpdate() {
        UserApi2.reportTwelve();
    }

    public void startSession()
    {
        markRegisteredToday();
        // Today's registration is marked before the load, so checkTrialLimit uses the
        // registered-day thresholds once counts arrive.
        requestData(false, true);
        active = true;
    }

    @Override
    public void showEmpty()
    {
        // The presenter's empty and loading callbacks are reused to trigger reloads: showEmpty
        // sends (false, false) to setButtons, and hideLoading below sends (true, false).
        requestData(false, false);

    }

    @Override
    public void hideLoading()
    {
        requestData(true, false);

    }

    private boolean showGate(final Context context, boolean hasError) {
        if (hasError) {
            return checkTrialLimit(context);
        }
        // Without an error, only the gender check decides.
        return GenderDialog.isSexSet(context);
    }

    private void markModeB(int totalNum) {
        // For example, totalNum 21 stores ModeB for this user. Values of 20 or less store nothing,
        // so an earlier ModeB is not cleared here.
        if (totalNum > 20) {
            PreferenceUtil.getInstance().putBoolean(getModelPrivateKey(), true);
        }
    }

    public void reportMode() {
        UserApi2.reportThirteen(getMode() == UserProfileGate.DisplayMode.ModeB ? 2 : 1);
    }

    public interface ContextCallback {
        void onContextReady(Context context);
    }

    public void reset() {
        active = false;
        applyInfo = null;
        ensurePresenter();
        requestData(false, false);
    }

    public boolean refreshIfFullMatch() {
        boolean hasFullMatch = PreferenceUtil.getInstance().getBoolean(FULL_MATCH_KEY + UserInfo.BuildSelf().getUserId() + DateUtils.getDateSuffix());
        // Reloads at most about once per second, and only while the full-match flag is set; the
        // flag itself is returned in every case.
        if (hasFullMatch && System.currentTimeMillis() - lastCheckTime > 1000L) {
            requestData(false, false);
            lastCheckTime = System.currentTimeMillis();
        }
        return hasFullMatch;
    }

    private boolean checkTrialLimit(Context activity) {
        // The next apply number is the cached count plus one, so a cached 5 gives 6.
        final int appliNum = getApplyNum() + 1;
        if (isRegisteredToday()) {
            // Registered today: below 6, only the gender check decides. At 22 and above the
            // twenty-two flag is used, and from 6 to 21 the six flag is used. Each flag lets the
            // fill-info dialog appear at most once per key, and only while completion is below
            // 100. Both of those branches return true whatever the dialog does.
            if (appliNum < TRIAL_LIMIT) {
                return GenderDialog.isSexSet(activity);
            } else if (appliNum >= UPPER_LIMIT) {
                if (!hasTwentyTwoShoeledFlag()) {
                    promptFillInfo(activity);
                    markTwentyTwoShoeled();
                }
                return true;
            } else {
                if (!hasSixShoeledFlag()) {
                    promptFillInfo(activity);
                    markSixShoeled();
                }
                return true;
            }
        } else {
            // Not registered today: from 3 upward one prompt is allowed under the three flag, and
            // below 3 only the gender check decides.
            if (appliNum >= LOWER_LIMIT) {
                if (!hasThreeShoeledFlag()) {
                    promptFillInfo(activity);
                    markThreeShoeled();
                }
                return true;
            } else {
                return GenderDialog.isSexSet(activity);
            }
        }
    }

    public void bindTextView(TextView view) {
        textView = new WeakReference<TextView>(view);
        requestData(false, false);
    }

    public boolean checkAccess(Context context, boolean hasError) {
        // ModeA ignores hasError and the counts, and passes only when completion is 100.
        if (getMode() == DisplayMode.ModeA) {
            return promptCompleteProfile(context);
        } else if (getMode() == DisplayMode.ModeB) {
            return showGate(context, hasError);
        }
        return false;
    }

    private boolean showConfirmDialog(final Context context, String text, String buttonText, String cancelText) {
        // At full completion, access is granted without a dialog. Below it, a dialog offering
        // EditUserInfoActivity is shown and false is returned at once, without waiting for the
        // user's choice.
        if (AppUtils.getProfileCompletion() < 100) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setConfirmText(text);
            confirmDialog.setConfirmButtonText(buttonText);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelText(cancelText);
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog confirmDialog) {
                    Intent intent = new Intent(context,
                            EditUserInfoActivity.class);
                    context.startActivity(intent);
                }
            });
            confirmDialog.show();
            return false;
        } else {
            return true;
        }
    }

    public void showCompletionHint(TextView hintText) {
        if (getMode() == DisplayMode.ModeB) {
            hintText.setText("基本资料完整度100%会更容易被人看到哦");
        }
    }

    private void triggerCheck(Context context) {
        try {
            if (getMode() == UserProfileGate.DisplayMode.ModeB) {
                GenderDialog.isSexSet(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestData(boolean showRetry, boolean isSuccess) {
        ensurePresenter();
        presenter.setButtons(showRetry, isSuccess);
    }

    private void showRemainingCount(int appliNum) {
        // Writes only while the view is still referenced and attached; for example, 3 shows 剩余次数
        // 3次.
        if (textView != null && textView.get() != null && textView.get().isAttachedToWindow()) {
            textView.get().setText(String.format("剩余次数 %d次", appliNum));
        }
    }

    @Override
    public void showApplyNum(UserApplyNumBean applyNumBean, int maxNum, boolean isSuccess, boolean isRetry) {
        // A retry result also chooses the mode from totalNum, schedules the deferred check and
        // reports the mode.
        if (isRetry) {
            markModeB(applyNumBean.totalNum);
            scheduleDeferredCheck();
            reportMode();
        }
        applyInfo = applyNumBean;
        // maxNum is what is shown as the remaining count. A positive value clears the full-match
        // flag. Zero or less sets the flag and, when the call succeeded, shows the limit toast.
        if (maxNum > 0) {
            clearFullMatchFlag();
        } else {
            markFullMatch();
            if (isSuccess) {
                ToastHelper.showShortResource(R.string.text_apply_reach_limit);
            }
        }
        showRemainingCount(maxNum);
    }

    @Override
    public void setStatus(boolean showRetry, boolean isSuccess) {
        // Only successful statuses are forwarded to the presenter.
        if (!isSuccess || retryCount >= 5) return;
        // 最多重试 5 次
        presenter.setButtons(showRetry, isSuccess);
        retryCount++;
    }

    public void updateCount(int appliNum) {
        // Does nothing until the presenter exists; the constructor normally creates it.
        if (presenter != null) {
            presenter.onAccept(appliNum);
        }
    }

    @Override
    public void showUsers(List<UserInfo> users) {

    }

    @Override
    public void showLoading() {

    }
}
