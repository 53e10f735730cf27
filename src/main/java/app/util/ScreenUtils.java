/*
 * Converts between dp, sp and px, reads display size, rotation and density, and controls
 * orientation, fullscreen flags and the screen-off timeout. Most helpers resolve through
 * App.instance, so the application must be created first. The density section works as a pair:
 * adaptDensity, or its width and height wrappers, rewrites the density fields of both the
 * activity's and the application's DisplayMetrics in place. restoreDensity copies the system
 * values back, and isDensityChanged shows whether the two differ.
 */
package app.util;

import static android.view.Surface.ROTATION_0;
import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.telvavan.renvalor.base.application.App;

public class ScreenUtils {
    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    public static int dpToPx(final float dpValue) {

        final float scale = App.instance.getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: 10dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dpValue * scale);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {

        final float scale = App.instance.getResources().getDisplayMetrics().density;

        // Truncates toward zero, so a fractional dp result is cut off.
        return (int) (pxValue / scale);

    }

    /**
     *  根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int pxToSp(float pxValue) {

        final float fontScale = App.instance.getResources().getDisplayMetrics().scaledDensity;

        // Adding 0.5 before the cast rounds positive results to the nearest whole number.
        return (int) (pxValue/fontScale + 0.5f);

    }

    /**
     * 根据手机的分辨率从 sp（px） 的单位 转成为 px(像素)
     */
    public static int spToPx(float spValue) {

        final float fontScale = App.instance.getResources().getDisplayMetrics().scaledDensity;

        // At a scaledDensity of 2.625, 14sp gives 36.75 plus 0.5, returned as 37.
        return (int) (spValue * fontScale + 0.5f);
    }

    // /////////////////////////////////////////////////////////////////////////
    // screen 屏幕相关
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Screen width
     *
     * @return width of screen in px
     */
    public static int getRealScreenWidth() {

        WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        // From API 17 getRealSize includes the system bars; older releases fall back to getSize,
        // which gives the app-usable area only.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }

        return point.x;
    }

    /**
     * Screen height
     *
     * @return hight of screen of px
     */
    public static int getRealScreenHeight() {

        WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();

        if (android.os.Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }

        return point.y;

    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        // Uses getSize on every release, so the height can be smaller than getRealScreenHeight
        // when system bars take space.
        windowManager.getDefaultDisplay().getSize(point);

        return point.y;

    }

    public static void setLandscape(@NonNull final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    public static void setPortrait(@NonNull final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static boolean isLandscape() {
        return App.instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return App.instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 显示全屏
     */
    public static void setFullscreen(@NonNull final Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 关闭全屏
     */
    public static void clearFullscreen(@NonNull final Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void toggleFullscreen(@NonNull final Activity activity) {

        Window window = activity.getWindow();
        // The decision rests on FLAG_FULLSCREEN alone, but both FLAG_FULLSCREEN and
        // FLAG_LAYOUT_NO_LIMITS are cleared or added together.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static boolean isFullscreen(@NonNull Activity activity)
    {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 获取屏幕截图
     */
    public static Bitmap captureFullScreen(@NonNull final Activity activity) {
        return captureScreen(activity, false);
    }

    /**
     * 获取屏幕截图
     */
    public static Bitmap captureScreen(@NonNull final Activity activity, boolean excludeStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // Turns on the decor view's drawing cache; a null cache gives a null result.
        decorView.setDrawingCacheEnabled(true);
        decorView.setWillNotCacheDrawing(false);
        Bitmap bitmap = decorView.getDrawingCache();
        if (bitmap == null) {
            return null;
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (excludeStatusBar) {
            Resources resources = activity.getResources();
            // The status bar height comes from the platform dimen, and the crop keeps the area
            // below it at full screen width.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            bitmap = Bitmap.createBitmap(
                    bitmap, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight
            );
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, dm.widthPixels, dm.heightPixels);
        }

        // The cache is released after cropping and before returning.
        decorView.destroyDrawingCache();
        return bitmap;
    }

    // /////////////////////////////////////////////////////////////////////////
    // orientation 转向相关
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Return the rotation of screen in degree, used with activity.
     *
     * @param activity The activity.
     * @return the rotation of screen in degree, used with activity.
     */
    public static int getRotationDegrees(@NonNull Activity activity) {
        // Maps the Surface rotation constants to degrees; any value outside the four cases gives
        // 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case ROTATION_0://0
                return 0;
            case ROTATION_90://1
                return 90;
            case ROTATION_180://2
                return 180;
            case ROTATION_270://3
                return 270;
            default:
                break;
        }
        return 0;
    }

    // /////////////////////////////////////////////////////////////////////////
    // density 密度相关
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Return density of system.
     *
     * @return density of system
     */
    public static float getSystemDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Return densityDpi of system.
     *
     * @return densityDpi of system
     */
    public static int getSystemDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * Return whether the app's density differs from the system's density.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isDensityChanged() {

        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = App.instance.getResources().getDisplayMetrics();

        // True after adaptDensity has rewritten the application's density and before
        // restoreDensity sets it back.
        return systemDisplayMetrics.density != appDisplayMetrics.density;

    }

    // /////////////////////////////////////////////////////////////////////////
    // 其他的一些系统方面的参数设置
    // /////////////////////////////////////////////////////////////////////////

    public static boolean isKeyguardLocked() {
        // Reads the keyguard state through inKeyguardRestrictedInputMode.
        return ((KeyguardManager) App.instance.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
    }

    /**
     * 获取系统的息屏超时时间
     * @return 读取失败时返回 -123
     */
    public static int getScreenOffTimeout() {

        try {
            // The value is in milliseconds; -123 is returned when the setting does not exist.
            return Settings.System.getInt(App.instance.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return -123;
    }


    @RequiresPermission("android.permission.WRITE_SETTINGS")
    public static void setScreenOffTimeout(int millis) {
        // Writes the system-wide setting, which needs the WRITE_SETTINGS permission.
        Settings.System.putInt(App.instance.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }


    public static void adaptDensity(Activity activity , int designSize , boolean isWidth){
        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = App.instance.getResources().getDisplayMetrics();

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

        if (isWidth) {
            // A 1080px-wide screen with a design width of 360 gives density 3.0. A designSize of 0
            // gives Infinity through float division instead of throwing.
            activityDisplayMetrics.density = activityDisplayMetrics.widthPixels / (float) designSize;
        } else {
            activityDisplayMetrics.density = activityDisplayMetrics.heightPixels / (float) designSize;
        }

        // Keeps the user's font scale: system density 2.75 with scaledDensity 3.025 is a ratio of
        // 1.1, so a new density of 3.0 gives scaledDensity 3.3.
        activityDisplayMetrics.scaledDensity = (systemDisplayMetrics.scaledDensity / systemDisplayMetrics.density)
                * activityDisplayMetrics.density;

        // densityDpi follows from the 160 dpi baseline, so density 3.0 gives 480.
        activityDisplayMetrics.densityDpi = (int) (160 * activityDisplayMetrics.density);

        // The application's metrics are changed as well, so helpers such as dpToPx, which read
        // App.instance, use the adapted density.
        appDisplayMetrics.density = activityDisplayMetrics.density;
        appDisplayMetrics.scaledDensity = activityDisplayMetrics.scaledDensity;
        appDisplayMetrics.densityDpi = activityDisplayMetrics.densityDpi;

    }

    /**
     * @see #adaptToDesignWidth(Activity, int)
     *
     */
    public static void restoreDensity(Activity activity){

        DisplayMetrics systemDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = App.instance.getResources().getDisplayMetrics();

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

        // Puts the system density, scaledDensity and densityDpi back into both the activity's and
        // the application's metrics.
        activityDisplayMetrics.density = systemDisplayMetrics.density;
        activityDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity;
        activityDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi;

        appDisplayMetrics.density = systemDisplayMetrics.density;
        appDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity;
        appDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi;

    }

    public static void adaptToDesignWidth(Activity activity, int designWidth){
        adaptDensity(activity, designWidth, true);
    }

    public static void adaptToDesignHeight(Activity activity, int designHeight){
        adaptDensity(activity, designHeight, false);
    }

    public static boolean isLargeScreen(){
        // Compares the masked size bucket, so both large and xlarge screens return true.
        return (App.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
