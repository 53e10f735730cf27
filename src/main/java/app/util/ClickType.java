package app.util;

import android.os.SystemClock;
import android.view.View;

import app.session.UserSession;

import com.telvavan.renvalor.main.bean.HealthyManager;

import io.reactivex.functions.Consumer;

/**
 * Click gates shared by several screens: throttle policies for ViewClickUtils, fast-click guards,
 * and the account states (teen mode, inspector account) that block some actions.
 */
public class ClickType {

    public static final int DEFAULT_INTERVAL = 1000;

    public static final ThrottlePolicy DEFAULT = new ThrottlePolicy(DEFAULT_INTERVAL);
    public static final ThrottlePolicy THROTTLE = new ThrottlePolicy(500);
    public static final ThrottlePolicy LONG_INTERVAL = new ThrottlePolicy(2000);

    public static final FastClickGuard guard = new FastClickGuard(DEFAULT_INTERVAL);
    public static final FastClickGuard throttle = new FastClickGuard(DEFAULT_INTERVAL);
    public static final FastClickGuard FOLLOW = new FastClickGuard(DEFAULT_INTERVAL);

    public static final AccountState state = new AccountState();
    public static final AccountState mode = new AccountState();
    public static final AccountState HIDE_RELATION = new AccountState();
    public static final AccountState INSPECTOR = new AccountState();

    /**
     * Wraps listener so that, across every view using the same policy, a click within the
     * policy's interval after the last accepted one is dropped.
     */
    public static Consumer<View> withPolicy(final Consumer<View> listener, final ThrottlePolicy policy) {
        return new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (policy.isBlocked()) {
                    return;
                }
                policy.lastClickTime = SystemClock.elapsedRealtime();
                listener.accept(view);
            }
        };
    }

    public static class ThrottlePolicy {
        private final long intervalMs;
        private long lastClickTime;

        ThrottlePolicy(long intervalMs) {
            this.intervalMs = intervalMs;
        }

        /** True while the last accepted click is less than the interval ago. */
        public boolean isBlocked() {
            return lastClickTime != 0 && SystemClock.elapsedRealtime() - lastClickTime < intervalMs;
        }
    }

    public static class FastClickGuard {
        private final long intervalMs;
        private long lastClickTime;

        FastClickGuard(long intervalMs) {
            this.intervalMs = intervalMs;
        }

        /** True when the previous click was less than the interval ago; otherwise records this one. */
        public boolean isFastClick() {
            long now = SystemClock.elapsedRealtime();
            if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
                return true;
            }
            lastClickTime = now;
            return false;
        }

        public void markClicked() {
            lastClickTime = SystemClock.elapsedRealtime();
        }

        public boolean isIntercepted() {
            return isFastClick();
        }

        public void onIntercepted() {
            markClicked();
        }

        public boolean isBusy() {
            return isFastClick();
        }

        public void reset() {
            lastClickTime = 0;
        }
    }

    public static class AccountState {

        public boolean isHealthyModelOpen() {
            return HealthyManager.instance().isBeginHealthyModel();
        }

        /** Inspector accounts have userType 1 (see the reset items of the profile menu). */
        public boolean isInspector() {
            return UserSession.getInstance().getUser().userType == 1;
        }

        /** Inspectors take no part in relations, so relation areas are hidden for them. */
        public boolean isRelationHidden() {
            return isInspector();
        }

        public boolean isOn() {
            return isRelationHidden();
        }
    }
}
