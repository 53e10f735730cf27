/*
 * Shared static helpers tied to the running App instance and the signed-in user from UserSession.
 * They read resources, the user record, device and package state, and cached config, and show
 * ConfirmDialog or ListDialog prompts whose selections go back through listeners, callbacks or a
 * RouteNavigator. A user must be signed in before calling the relation, visibility and share
 * helpers, which read UserSession's user without a null check. Reward counts go into
 * GoodsNumCache, and one GoodsChangeEvent is posted on EventBus after each update batch.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.activity.ActivityTracker;
import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.dialog.ListDialog;
import app.event.GoodsChangeEvent;
import app.navigation.RouteNavigator;
import app.net.AppConfig;
import app.session.UserSession;
import app.textspan.RoundBackgroundSpan;
import app.textspan.StyledTextBuilder;
import renvalor.contract.ActivityResultContract;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_B;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.shop.activity.MyPackageActivity;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    public static final String TAG = "a";

    /**
     * Receives the ban duration that the user picked and confirmed in showBanTimeDialog, taken
     * from the chosen list item's id.
     */
    public interface BanTimeCallback {
        void onSelected(long time);
    }

    /**
     * 退出当前应用程序
     */
    public static void exitApp(Context context) {
        // When the service is null, nothing is finished and the method goes straight to
        // System.exit.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {

            // On Lollipop and later every task of this app is finished and removed from recents,
            // and older releases kill the process instead; on both paths System.exit then ends the
            // VM if it is still running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                if (tasks != null) {
                    for (ActivityManager.AppTask task : tasks) {
                        task.finishAndRemoveTask();
                    }
                }
            } else {
                Process.killProcess(Process.myPid());
            }
        }

        System.exit(0);
    }

    public static boolean isActivityAvailable(String action)
    {
        PackageManager pm = App.instance.getPackageManager();
        Intent intent = new Intent(action);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity resolves the bare action with MATCH_DEFAULT_ONLY; no
        // data or category is set on the probe intent.
        return list.size() > 0;
    }

    /**
     * A sex different from the signed-in user's gives the your_cp string; the same sex gives
     * your_jiyou when the user's sex is 1, and your_guimi otherwise.
     */
    public static String getMyRelationText(int sex) {
        int mySex = UserSession.getInstance().getUser().sex;
        if (mySex != sex ) {//异性
            return getString2(R.string.your_cp);
        } else {
            return mySex == 1?getString2(R.string.your_jiyou):getString2(R.string.your_guimi);
        }
    }

    public static void showRechargeDialog(Context context) {
        ConfirmDialog rechargeDialog = new ConfirmDialog(context);
        rechargeDialog.setConfirmText(AppUtils.getString2(R.string.text_balance_insufficient));
        rechargeDialog.setConfirmButtonText(AppUtils.getString2(R.string.go_recharge));
        rechargeDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                Intent intent = new Intent(context, MyWalletActivity.class);
                context.startActivity(intent);
            }
        });
        rechargeDialog.show();
    }

    /**
     * 获取字符串
     */
    public static String getString2(int stringResId) {
        // Resolves against the application's resources, so no Context is needed, but App.instance
        // must already be set.
        return App.instance.getResources().getString(stringResId);
    }


    /**
     * getString and getResString are plain aliases of getString2.
     */
    public static String getString(int stringResId) {
        return getString2(stringResId);
    }

    public static String getResString(int stringResId) {
        return getString2(stringResId);
    }

    public static String[] getStringArray2(int arrayResId) {
        return App.instance.getResources().getStringArray(arrayResId);
    }

    public static int getProfileCompletion() {
        // Five fields each add 20, so the result is 0 to 100 in steps of 20; for example, with sex
        // and nickname set and the rest empty, the result is 40.
        UserInfo info = UserInfo.BuildSelf();

        int percent = 0;

        if (info.getSex() > 0) {
            percent += 20;
        }

        if (!TextUtils.isEmpty(info.getNickName())) {
            percent += 20;
        }

        if (!TextUtils.isEmpty(info.getHeadPic())) {
            percent += 20;
        }

        if (!TextUtils.isEmpty(info.getCity())) {
            percent += 20;
        }

        if (info.getBirthday() != 0) {
            percent += 20;
        }

        return percent;
    }


    public static void showRequestError(int errorCode) {
        // Code -9 gets its own fixed message; any other code is formatted into the
        // request_failed_desc text with String.format.
        if (errorCode == -9) {
            ToastHelper.showShortResource(R.string.request_failed_local_desc);
        } else {
            String desc = AppUtils.getString2(R.string.request_failed_desc);
            ToastHelper.showShort(String.format(desc, errorCode));
        }
    }


    public static boolean isUserTypeVisible(int userType) {
        // Outcome for each case: a matching type is visible, and a current type of 1 sees
        // everything. Type 110 sees everything except type 1. Any other type sees everything
        // except 110. For example, current 5 with target 110 gives false, current 5 with target 7
        // gives true, and current 110 with target 1 gives false.
        if (UserSession.getInstance().getUser().userType == userType) {
            return true;
        }

        if (UserSession.getInstance().getUser().userType == 1) {
            return true;
        }

        if (UserSession.getInstance().getUser().userType == 110 && userType == 1) {
            return false;
        }

        if (UserSession.getInstance().getUser().userType == 110 || UserSession.getInstance().getUser().userType == 1) {
            return true;
        }

        if (UserSession.getInstance().getUser().userType != 110 && userType == 110) {
            return false;
        }

        return true;
    }


    public static boolean isXiaomiDevice() {
        String deviceMan = Build.MANUFACTURER;
        // Case-insensitive substring match on Build.MANUFACTURER, lowered with a fixed locale so
        // the result does not depend on the device language.
        return deviceMan.toLowerCase(Locale.ENGLISH).contains("xiaomi");
    }

    public static void startLoginActivity() {
        Intent intent;
        // isNewLoginFlow always returns true, so only PhoneLoginActivity_A is launched here.
        if (isNewLoginFlow()) {
            intent = new Intent(App.instance, PhoneLoginActivity_A.class);
        } else {
            intent = new Intent(App.instance, PhoneLoginActivity_B.class);
        }
        // NEW_TASK is needed because the activity starts from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    public static int getColor(int colorId) {
        return getColor2(colorId);
    }

    public static int getColor2(int colorId) {
        return App.instance.getResources().getColor(colorId);
    }

    public static boolean isNotificationEnabled(Context context) {

        // On N and later the public NotificationManager check is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat up to N, AppOpsManager is checked by reflection for the
            // post-notification op at this app's uid and package.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotification = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored.
                int value = (int)opPostNotification.get(Integer.class);
                return ((int)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (NoSuchMethodException
                    | NoSuchFieldException
                    | InvocationTargetException
                    | IllegalAccessException
                    | RuntimeException
                    | ClassNotFoundException e) {
                // Any reflection failure is treated as notifications being enabled, as is any
                // release older than KitKat.
                return true;
            }
        }

        return true;
    }

    public static boolean isHuaweiDevice() {
        String deviceMan = Build.MANUFACTURER;
        return deviceMan.toLowerCase(Locale.ENGLISH).contains("huawei");
    }

    public static boolean isUserTypeMatch(int userType) {

        // Only types 1 and 97 take part. A current type of anything else gives false, and a target
        // outside 1 and 97 gives true. When both are in the pair, the result is true only for
        // current 1 with target 97; current 97 with target 1, and equal types, give false.
        int currentType = UserSession.getInstance().getUser().userType;

        if (currentType != 1 && currentType != 97) return false;

        if (userType != 1 && userType != 97) return true;

        if (currentType == userType) return false;

        return currentType == 1;

    }

    public static void countAppOpen() {
        // Reads, increments and writes back the stored counter; the read and the write are
        // separate calls.
        final String KEY_OPEN_APP_TIMES = "open_app_times";
        int openAppTimes = PreferenceUtil.getInstance().getInt(KEY_OPEN_APP_TIMES);
        openAppTimes++;
        Logger.d(TAG, "--countOpenAppTimes--openAppTimes:" + openAppTimes);
        PreferenceUtil.getInstance().putInt(KEY_OPEN_APP_TIMES, openAppTimes);
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int version = 0;
        try {
            // Falls back to 0 when the package lookup throws NameNotFoundException.
            version = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getShareInvitationUrl(int shareType) {
        // Plain concatenation: a cached base of X and user 42 with type 3 give
        // X?userId=42&shareType=3, so the cached base is expected to carry no query string.
        String url = AppConfig.getCachedValue("share_invitation");
        String url2 = "?userId=" + UserSession.getInstance().getUser().userId;
        String url3 = "&shareType=" + shareType;
        return url + url2 + url3;
    }

    public static void openAppMarket(Context context, String packageId, String packageName) {
        try {
            // An empty package id opens nothing; a non-empty packageName pins the intent to that
            // store app, and any launch exception is printed and swallowed.
            if (TextUtils.isEmpty(packageId)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageId);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                goToMarket.setPackage(packageName);
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyGoodsRewards(List<GoodsNumInfoBean> rewards) {

        // Null or empty input returns without posting any event.
        if (rewards == null || rewards.size() == 0) return;

        for (GoodsNumInfoBean item : rewards) {
            switch (item.getGoodsType()) {
                case 100:
                    // Only goods types 100, 101 and 106 are cached, each overwriting the stored
                    // count; other types are skipped.
                    GoodsNumCache.getInstance().setType100Num(item.getGoodsNum());
                    break;
                case 101:
                    GoodsNumCache.getInstance().setType101Num(item.getGoodsNum());
                    break;
                case 106:
                    GoodsNumCache.getInstance().setType106Num(item.getGoodsNum());
                    break;
                default:

            }
        }
        // 全部更新完后
        EventBus.getDefault().post(new GoodsChangeEvent());

    }

    public static boolean isSpecialUser() {

        // Unlike the other user helpers, this one tolerates a missing user and answers false.
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            return false;
        }
        return UserSession.getInstance().getUser().userType == 110;
    }

    public static void showImageSourceDialog(Fragment fragment, ActivityResultContract.ResultRequest request) {

        List<ListDialog.Item> items = new ArrayList<>();
        items.add(new ListDialog.Item(getString2(R.string.camera), 111L));
        items.add(new ListDialog.Item(getString2(R.string.from_album), 222L));

        new ListDialog(
                fragment.getContext(),
                AppUtils.getString2(R.string.cancel),
                items,
                new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int position) {

                        // Ids 111 and 222 tell the two rows apart: the camera row calls
                        // onFragmentDetached on the request and the album row calls
                        // onFragmentAttached.
                        switch ((int)item.id) {
                            case 111:
                                request.onFragmentDetached(fragment);
                                break;
                            case 222:
                                request.onFragmentAttached(fragment);
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show();

    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    public static boolean isKeyboardShowing(Activity activity) {

        int screenHeight = activity.getWindow().getDecorView().getHeight();

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Integer maths: with a decor height of 1800 the threshold is 1200, so a visible frame
        // ending at 1000 counts as the keyboard being shown.
        return screenHeight * 2/3 > rect.bottom;
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        // On N and later the file goes through the FileProvider authority, with temporary read
        // permission granted to the installer; older releases pass a raw file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context, "com.telvavan.renvalor.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void showChoiceDialog(Context context, String headerTitle, String buttonText, ListDialog.OnItemSelectListener listener) {

        List<ListDialog.Item> items = new ArrayList<>();
        // A single highlighted action row with id 111; the caller's listener gets the selection or
        // the cancel.
        items.add(new ListDialog.Item(buttonText, 111L, R.color.c_e03520));

        ListDialog dialog = new ListDialog(
                context,
                AppUtils.getString2(R.string.cancel),
                items,
                listener
        );
        dialog.setHeaderTitle(headerTitle);
        dialog.show();
    }

    public static boolean isNewLoginFlow() {
        return true;
    }

    public static void applyNewUserBadge(TextView view, UserInfo userInfo) {

        // Nothing changes unless the user info is present and marked as a new user.
        if (userInfo == null || !userInfo.isNewUser()) {
            return;
        }

        try {

            String text = view.getText().toString();

            RoundBackgroundSpan.Builder builder = new RoundBackgroundSpan.Builder(view.getContext());

            builder.setRadius(2.0f)
                    .setBackgroundRes(R.color.c_31c4a3)
                    .setPaddingLeft(4.0f)
                    .setPaddingRight(4.0f);
            builder.setPaddingTop(3.0f).setPaddingBottom(3.0f);
            builder.setTextColorRes(R.color.c_ffffff).setTextSize(10.0f);
            builder.setMarginLeft(2.0f);
            // The span is placed at the end of the current text, and its string form is appended
            // after that text so the span covers the added badge characters.
            RoundBackgroundSpan span = builder.buildAt(text.length(), "萌新");

            StringBuffer buffer = new StringBuffer();
            buffer.append(text);
            buffer.append(span.toString());

            StyledTextBuilder textBuilder = StyledTextBuilder.create();
            textBuilder.appendText(buffer.toString());
            textBuilder.addSpan(span);
            textBuilder.applyTo(view);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void bindMicBadge(TextView view, MicInfo item) {

        view.setVisibility(View.VISIBLE);
        // Mic ids are zero-based and shown from 1; numbers of two or more digits switch to 8sp,
        // and an id of -1 gives 0, which is shown as 1.
        int micNumber = item.getMicId() + 1;

        if (micNumber >= 10) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
        view.setText(micNumber==0?"1":micNumber+"");

        ShapeBuilder builder = ShapeBuilder.create(view.getContext()).setRingShape();
        // Later setSolidColor calls override earlier ones: grey for an empty mic, pink when a user
        // is present, and blue when that user's sex is 1.
        builder.setSolidColor(R.color.c_cccccc);

        if (item.getMicUser() != null) {
            builder.setSolidColor(R.color.c_fb5b9e);

            if (item.getMicUser().getSex() == 1) {
                builder.setSolidColor(R.color.c_52c4f9);
            }
        }
        builder.build(view);

    }

    /**
     * Same sex rules as getMyRelationText, but with the chu_cp, chu_jiyou and chu_guimi strings.
     */
    public static String getRelationText(int sex) {

        int mySex = UserSession.getInstance().getUser().sex;

        if (mySex != sex ) {//异性
            return getString2(R.string.chu_cp);
        } else {
            return mySex==1?getString2(R.string.chu_jiyou):getString2(R.string.chu_guimi);
        }

    }

    public static List<UserInfo> filterVisibleUsers(List<UserInfo> data) {
        // Builds a new list in input order holding only the users that isUserTypeVisible accepts;
        // a null list throws from the for-each.
        ArrayList<UserInfo> _data = new ArrayList<>();
        for (UserInfo info : data) {
            if (AppUtils.isUserTypeVisible(info.getUserType())) {
                _data.add(info);
            }
        }
        return _data;
    }

    public static void showBanTimeDialog(Activity activity, BanTimeCallback callback) {

        GlobalItemBean bean = StaticResourceManager.getInstance().getGlobalItem();
        // A missing global item or an empty ban-time list shows the same reset-app toast and opens
        // no dialog.
        if (bean == null) {
            ToastHelper.showShortResource(R.string.resource_get_error_reset_app);
            return;
        }

        String[] banTimes = bean.getUserBanTime();
        if (banTimes == null || banTimes.length == 0) {
            ToastHelper.showShortResource(R.string.resource_get_error_reset_app);
            return;
        }

        List<ListDialog.Item> items = new ArrayList<>();

        for(int i=0; i< banTimes.length; i++) {

            // Each entry must be a numeric string; a non-numeric one throws NumberFormatException
            // out of this method before any dialog is shown.
            long banTime = Long.parseLong(banTimes[i]);

            // The parsed duration is both the formatted label and the item id, so the selection
            // carries the value back.
            ListDialog.Item item = new ListDialog.Item(DateUtils.formatDuration(banTime), banTime);
            items.add(item);
        }

        new ListDialog(
                activity,
                getString2(R.string.cancel),
                items,
                new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int position) {

                        // The confirm dialog opens on the activity that ActivityTracker reports as
                        // current, not on the activity passed in, and the callback runs only after
                        // the user confirms.
                        ConfirmDialog dialog = new ConfirmDialog(ActivityTracker.getInstance().getCurrentActivity());
                        dialog.setConfirmText(getString2(R.string.ban_confirm_desc));
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                if (callback != null) {
                                    callback.onSelected(item.id);
                                }
                            }
                        });
                        dialog.show();

                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show();
    }

    public static void showExchangeFailedDialog(Context context, RouteNavigator navigator) {
        ConfirmDialog exchangeDialog = new ConfirmDialog(context);
        exchangeDialog.setConfirmText(AppUtils.getString2(R.string.fragment_less_exchange_failed));
        exchangeDialog.setCancelText(AppUtils.getString2(R.string.package_decompose));
        exchangeDialog.setConfirmButtonText(AppUtils.getString2(R.string.get_shop));
        // The cancel button leads to MyPackageActivity and the confirm button to
        // RollMachineActivity, both through the caller's navigator.
        exchangeDialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                navigator.navigate(MyPackageActivity.class);
            }
        });
        exchangeDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                navigator.navigate(RollMachineActivity.class);
            }
        });
        exchangeDialog.show();
    }

}
