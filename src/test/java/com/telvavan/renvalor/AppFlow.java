package com.telvavan.renvalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.notify.MessageListPresenter;
import app.page.BasePage;
import app.social.RoomController;
import app.util.PrivacyChecker;
import com.hjq.toast.ToastUtils;
import com.telvavan.renvalor.login.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Drives the app as a user would under Robolectric: the backend stand-in runs on 127.0.0.1, the app starts at
 * SplashActivity and every activity the app itself starts is created in turn.
 */
public class AppFlow {
    /**
     * Each test gets a fresh backend from the seed data, always on the same port: the app keeps its HttpManager,
     * and so the server's address, in static fields for the whole test JVM.
     */
    private static int port;
    public final BackendServer server = new BackendServer();
    public Activity current;

    public AppFlow() throws Exception {
        if (System.getenv("RENVALOR_LOG") != null) ShadowLog.stream = System.out;
        port = server.start(port);
        System.setProperty(BackendServer.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    public void stop() {
        server.stop();
        // a toast that this test's background work posts late must not show while the next test sets up its app
        ToastUtils.init(null);
        // the screens of this test stay alive in the test process: their pages, views, fragments and the message tab's
        // presenter must not hear later tests' events, nor their room screens the room's (Robolectric never destroys
        // a finished screen, where RoomActivity removes its listener)
        RoomController.getInstance().listeners.clear();
        try {
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
                if (o instanceof BasePage || o instanceof Activity || o instanceof View || o instanceof Fragment
                        || o instanceof MessageListPresenter) EventBus.getDefault().unregister(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper and lets background (Rx io) work finish, for about the given time. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run, its clock too (animations and delayed posts play), until the condition holds, for at most the given steps of 100 ms. */
    public void runUntil(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idle(100);
        }
        if (!done.getAsBoolean()) throw new AssertionError("the condition never held");
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        current = activity;
        // the first start asks for consent once the nav map and the privacy policy have loaded
        for (int i = 0; i < 100 && activity instanceof SplashActivity && !PrivacyChecker.isAgreed() && dialog() == null; i++) idle(100);
        return activity;
    }

    /** Waits until the app starts an activity of the given class, then creates it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> cls, long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return launch(cls, next);
                }
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /** Answers the system permission prompt of the current screen. */
    public void answerPermissions(boolean grant) {
        for (int i = 0; i < 100 && shadowOf(current).getLastRequestedPermission() == null; i++) idle(100);
        ShadowActivity.PermissionsRequest req = shadowOf(current).getLastRequestedPermission();
        if (req == null) throw new AssertionError("no permission prompt");
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        current.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idle(100);
    }

    /** The dialog shown last, if it is still showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps a view of the current screen, or of the showing dialog, by id. */
    public void tap(int id) {
        Dialog d = dialog();
        View v = d != null && d.findViewById(id) != null ? d.findViewById(id) : current.findViewById(id);
        if (v == null) throw new AssertionError("no view " + current.getResources().getResourceEntryName(id));
        if (!v.isShown() || !v.isEnabled() || offPage(v)) throw new AssertionError("no user can tap the hidden or disabled " + current.getResources().getResourceEntryName(id));
        v.performClick();
        idle(100);
    }

    /** True when v lies on a ViewPager page other than the pager's current item, the one on screen. */
    static boolean offPage(View v) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
                if (c.getParent() instanceof ViewPager && !((ViewPager.LayoutParams) c.getLayoutParams()).isDecor
                        && position.getInt(c.getLayoutParams()) != ((ViewPager) c.getParent()).getCurrentItem()) return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return false;
    }

    /** Taps the view showing the text (in the showing dialog, else on the screen): its nearest parent with a click listener, or its row in a list. */
    public void tapText(String text) {
        View v = dialog() != null ? find(dialog().getWindow().getDecorView(), text) : null;
        if (v == null) v = find(current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view with text " + text + " in " + texts());
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        idle(300);
    }

    /** The row of a list (the nearest RecyclerView above it) that shows the text under v. */
    public static View rowOf(View v, String text) {
        View row = find(v, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The first visible view under v that shows exactly the text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether the view shows whole: nothing of it cut off by its parents or the screen's edge. */
    public static boolean whole(View v) {
        Rect shown = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
    }

    /** Where v shows on the screen; it must show. */
    public static Rect at(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) throw new AssertionError("not shown: " + v);
        return r;
    }

    /** Whether the text stands out (3:1 at least) from the screen drawn under it (at its parent's corner). */
    public static boolean readable(TextView text) {
        return contrast(text, (View) text.getParent(), 1, 1) >= 3;
    }

    /** The contrast of the text over the screen drawn at (x, y) of the ground view. */
    public static double contrast(TextView text, View ground, int x, int y) {
        Bitmap b = drawn(text.getRootView());
        int[] at = new int[2];
        ground.getLocationInWindow(at);
        int under = b.getPixel(at[0] + x, at[1] + y);
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), under), under);
    }

    /** The view drawn into a bitmap of its size. */
    public static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Visible texts of the current screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Prints the screen's name and texts and saves a PNG of it (and of a showing dialog) under target/screens. */
    public void show(String name) throws Exception {
        System.out.println("SCREEN " + current.getClass().getSimpleName() + (dialog() != null ? " + " + dialog().getClass().getSimpleName() : "") + ": " + texts());
        save(current.getWindow().getDecorView(), name);
        if (dialog() != null) save(dialog().getWindow().getDecorView(), name + "-dialog");
    }

    private static void save(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
