/*
 * Starts screens either from a held activity or from a fragment, and can pack a Bundle under
 * ROUTE_DATA_KEY that the started screen reads back through getRouteData. Each navigate variant
 * builds an explicit Intent for the target class and handles its own failures. A missing activity
 * becomes a short toast naming the class, and any other exception is caught and dropped, so
 * callers never see a throw. The activity-based methods share the held activity until
 * clearActivity sets it to null.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.util.ToastHelper;

public class RouteNavigator {

    /**
     * The sending methods and getRouteData use this same extra key; if they used different keys,
     * the receiver would not find the Bundle.
     */
    public static final String ROUTE_DATA_KEY = "route_data";

    /**
     * The constructor sets this, and only clearActivity clears it. The fragment-based methods
     * ignore it and use the fragment's context instead.
     */
    public AppCompatActivity activity;

    public RouteNavigator(AppCompatActivity uiContext) {
        this.activity = uiContext;
    }

    /**
     * Returns null in three cases: the activity was cleared, it has no intent, or nothing was put
     * under ROUTE_DATA_KEY.
     */
    public Bundle getRouteData() {
        if (activity == null) return null;
        Intent intent = activity.getIntent();
        if (intent == null) return null;
        return intent.getBundleExtra(ROUTE_DATA_KEY);
    }

    public void navigate(Class target) {
        try {
            Intent intent = new Intent(activity, target);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
            // The toast text is the exception name followed by the target's fully qualified class
            // name.
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    public void navigateForResult(Class target, int requestCode) {
        try {
            Intent intent = new Intent(activity, target);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ae) {
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult instead of
     * the host activity's.
     */
    public void navigateFragmentForResult(Fragment fragment, Class target, int requestCode) {
        try {
            Intent intent = new Intent(fragment.getContext(), target);
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ae) {
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    public void navigateFragmentWithDataForResult(Fragment fragment, Class target, Bundle routeData, int requestCode) {
        try {
            Intent intent = new Intent(fragment.getContext(), target);
            // A null routeData is still stored under the key, so getRouteData on the receiving
            // side returns null.
            intent.putExtra(ROUTE_DATA_KEY, routeData);
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ae) {
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    public void navigateWithData(Class target, Bundle routeData) {
        try {
            Intent intent = new Intent(activity, target);
            intent.putExtra(ROUTE_DATA_KEY, routeData);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    public void navigateWithDataForResult(Class target, Bundle routeData, int requestCode) {
        try {
            Intent intent = new Intent(activity, target);
            intent.putExtra(ROUTE_DATA_KEY, routeData);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ae) {
            ToastHelper.showShort("ActivityNotFoundException:" + target.getName());
        } catch (Exception e) {}
    }

    /**
     * Other names callers use for getRouteData, navigate and navigateWithData.
     */
    public Bundle getExtras() {
        return getRouteData();
    }

    public void startActivity(Class target) {
        navigate(target);
    }

    public void startActivity(Class target, Bundle routeData) {
        navigateWithData(target, routeData);
    }

    /**
     * After this call, getRouteData returns null. The activity-based navigate methods then fail on
     * the null activity inside their try blocks, the generic catch absorbs the failure, and
     * nothing starts.
     */
    public void clearActivity() {
        activity = null;
    }
}
