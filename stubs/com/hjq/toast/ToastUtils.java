// Stand-in for ToastUtils (com.hjq.toast, getActivity/ToastUtils, not served): shows text in a real
// android.widget.Toast on the main thread, with the gravity and the custom layout set at start-up (the layout's
// TextView with id android:id/message, or its first TextView, receives the text).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static Toast toast;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static int layoutId;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(final CharSequence text) {
        // Before init, show silently does nothing in this stub, unlike the library, which throws
        // IllegalStateException when it has not been initialized.
        if (application == null || TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (application == null) {
                    return;
                }
                if (toast != null) {
                    toast.cancel();
                }
                toast = create(text);
                toast.show();
            }
        });
    }

    public static void cancel() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static Toast create(CharSequence text) {
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast t;
        TextView message = null;
        View view = null;
        if (layoutId != 0) {
            view = LayoutInflater.from(application).inflate(layoutId, null);
            View byId = view.findViewById(android.R.id.message);
            message = byId instanceof TextView ? (TextView) byId : findTextView(view);
        }
        if (message != null) {
            message.setText(text);
            t = new Toast(application);
            t.setView(view);
            t.setDuration(duration);
        } else {
            t = Toast.makeText(application, text, duration);
        }
        if (gravity != -1) {
            t.setGravity(gravity, xOffset, yOffset);
        }
        return t;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
