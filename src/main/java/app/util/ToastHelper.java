/*
 * Routes toast requests built from strings, string resources or format strings into showText,
 * which passes only the text to ToastUtils.show. Null text becomes the literal "null", and a
 * resource that cannot be loaded or formatted is shown as its numeric id. ToastHandler is an
 * IToastStrategy that runs on the main looper: it cancels the current toast, shows the new text
 * 200 ms later, and schedules a cancel after a delay based on text length. ToastController only
 * declares an interface for controlling a toast.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.hjq.toast.IToastStrategy;
import com.hjq.toast.ToastUtils;
import com.telvavan.renvalor.base.application.App;

public final class ToastHelper {

    /**
     * Put in place of null text or a null format.
     */
    public static final String NULL_TEXT = "null";

    public static void showLong(CharSequence text) {
        if (text == null) {
            text = NULL_TEXT;
        }

        showText(text, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        if (text == null) {
            text = NULL_TEXT;
        }

        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showLongResource(@StringRes int resPtr) {
        showResource(resPtr, Toast.LENGTH_LONG);
    }

    public static void showShortResource(@StringRes int resPtr) {
        showResource(resPtr, Toast.LENGTH_SHORT);
    }

    public static void showLongFormattedResource(@StringRes int resPtr, Object... args) {
        showFormattedResource(resPtr, Toast.LENGTH_LONG, args);
    }

    public static void showShortFormattedResource(@StringRes int resPtr, Object... args) {
        showFormattedResource(resPtr, Toast.LENGTH_SHORT, args);
    }

    public static void showLongFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    public static void showShortFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Any lookup failure, such as an unknown id, falls back to showing the id itself; for example
     * id 42 shows "42".
     */
    public static void showResource(int resPtr, int duration) {
        try {
            showText(App.appContext.getResources().getText(resPtr), duration);
        } catch (Exception e) {
            showText(String.valueOf(resPtr), duration);
        }
    }

    public static void showFormattedResource(int resPtr, int duration, Object... args) {
        try {
            // Format errors are caught too and use the same id fallback.
            showText(String.format(App.appContext.getResources().getText(resPtr).toString(), args), duration);
        } catch (Exception e) {
            showText(String.valueOf(resPtr), duration);
        }
    }

    /**
     * A null format shows "null". Unlike showFormattedResource, exceptions from String.format are
     * not caught here and reach the caller.
     */
    public static void showFormatted(String format, int duration, Object... args) {
        if (format == null) {
            format = NULL_TEXT;
        } else {
            format = String.format(format, args);
            if (format == null) {
                format = NULL_TEXT;
            }
        }

        showText(format, duration);
    }

    /**
     * Only text reaches ToastUtils.show, so that library decides how long the toast stays.
     */
    public static void showText(CharSequence text, int duration) {
        ToastUtils.show(text);
    }

    /**
     * Bound to the main looper, so handleMessage and every Toast call it makes run on the main
     * thread, whichever thread calls show.
     */
    public static class ToastHandler extends Handler implements IToastStrategy {

        public static final int TYPE_SHOW   = 1;
        public static final int TYPE_CANCEL = 3;

        /**
         * volatile because show may write it on any thread while handleMessage reads it on the
         * main thread; only the newest text is kept.
         */
        public volatile CharSequence text;
        public Toast                 toast;

        public ToastHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * More than 20 characters gives 3500 ms, otherwise 2000 ms; a 25-character text is
         * cancelled 3.5 s after it is shown.
         */
        public int getDuration(CharSequence charSequence) {
            return charSequence.length() > 20 ? 3500 : 2000;
        }

        @Override
        public void bind(Toast toast) {
            // Must be called before any message is handled, since handleMessage uses toast with no
            // null check.
            this.toast = toast;
        }

        @Override
        public void cancel() {
            // Only logs; the toast is hidden through TYPE_CANCEL messages instead.
            Logger.d("ToastToast", "隐藏Toast");
        }

        @Override
        public void show(CharSequence charSequence) {
            if (TextUtils.isEmpty(charSequence)) {
                return;
            }
            this.text = charSequence;
            // Dropping the pending messages merges rapid calls into one: a cancel is posted now
            // and only the newest text is shown 200 ms later. Three calls within 100 ms show a
            // single toast with the third text.
            removeMessages(TYPE_CANCEL);
            removeMessages(TYPE_SHOW);
            sendEmptyMessage(TYPE_CANCEL);
            sendEmptyMessageDelayed(TYPE_SHOW, 200);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_CANCEL:
                    Logger.d("ToastToast", "_____________________TYPE_CANCEL");
                    toast.cancel();
                    break;
                case TYPE_SHOW:
                    Logger.d("ToastToast", "TYPE_SHOW");
                    CharSequence c = text;
                    toast.setText(c);

                    try {
                        toast.show();
                        // The cancel scheduled here hides the toast after getDuration. If show
                        // throws, the error is ignored and no cancel is scheduled.
                        sendEmptyMessageDelayed(TYPE_CANCEL, getDuration(c));
                    } catch (Exception ignored) {

                    }
                    break;
            }
        }


    }

    /**
     * Declares control over a toast: position, custom view, text or resource content, duration,
     * reset and cancel.
     */
    public interface ToastController {

        void showAt(int gravity, int xOffset, int yOffset);

        View getView();

        void showText(CharSequence text);

        void showView(View view);

        void showResource(@StringRes int resId);

        void setDuration(int duration);

        void reset();

        void cancel();
    }
}
