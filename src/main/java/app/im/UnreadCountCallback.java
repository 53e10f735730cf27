package app.im;

import android.view.View;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;

import java.util.function.Supplier;

/**
 * Shows the IM total unread count on a badge: over 99 shows "99+", none (or an error) hides it. The badge is read when
 * the count arrives, so a screen whose views are gone by then (null) is left alone.
 */
public class UnreadCountCallback implements IMCallback<Integer> {

    private final Supplier<TextView> badge;

    public UnreadCountCallback(Supplier<TextView> badge) {
        this.badge = badge;
    }

    @Override
    public void onSuccess(Integer num) {
        TextView view = badge.get();
        if (view == null) {
            return;
        }
        if (num > 0) {
            view.setVisibility(View.VISIBLE);
            if (num > 99) {
                view.setText("99+");
            } else {
                view.setText(String.valueOf(num));
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        TextView view = badge.get();
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }
}
