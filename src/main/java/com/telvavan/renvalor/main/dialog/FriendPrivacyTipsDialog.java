/*
 * Shows a tip dialog at most once per page class, offering a shortcut to PrivateSettingActivity.
 * showIfNeeded decides whether to show it: it returns early when UserProfileGate is active, when
 * the page's class name is already stored in PreferenceUtil, when there is no user, or when the
 * user's disturb setting is true. initViews wires both buttons to onViewClick, which either
 * navigates and then dismisses, or only dismisses.
 */
package com.telvavan.renvalor.main.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import app.util.UserProfileGate;
import app.util.ViewClickUtils;
import app.util.PreferenceUtil;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.activity.PrivateSettingActivity;

import app.navigation.RouteNavigator;
import app.session.UserSession;

import app.listener.OnViewClickListener;

public class FriendPrivacyTipsDialog extends BaseDialog implements OnViewClickListener<View> {
    /**
     * Kept for the navigation in onViewClick, which casts it to AppCompatActivity; any other kind
     * of context makes that cast throw.
     */
    public final Context context;

    @BindView(R.id.tv_open_privacy)
    public TextView tvOpenPrivacy;

    @BindView(R.id.know)
    public TextView know;

    public FriendPrivacyTipsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initViews() {
        // Taps outside the dialog don't close it, so the two buttons are the way out.
        setCanceledOnTouchOutside(false);
        ViewClickUtils.setThrottledClick(know, this);
        ViewClickUtils.setThrottledClick(tvOpenPrivacy, this);
    }

    public static void showIfNeeded(Fragment fragment) {
        if (UserProfileGate.getInstance().isActive()) {
            return;
        }
        // 按页面类名记录，每个页面只提示一次
        String key = fragment.getClass().getName();
        String keyValue = PreferenceUtil.getInstance().getString(key);
        if (TextUtils.isEmpty(keyValue)){
            if (UserSession.getInstance().getUser()!=null && !UserSession.getInstance().getUser().getSetting().disturb){
                new FriendPrivacyTipsDialog(fragment.getActivity()).show();
                // Written only after the dialog is shown, so a call with no user or with disturb
                // set stores nothing, and a later call can still show it.
                PreferenceUtil.getInstance().putString(key,key);
            }

        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_friendprivacytips, parent, false);
    }

    @Override
    public void onViewClick(View view) throws Exception {
        switch (view.getId()){
            case R.id.tv_open_privacy:
                new RouteNavigator((AppCompatActivity) context).navigate(PrivateSettingActivity.class);
                dismiss();
                break;
            case R.id.know:
                dismiss();
                break;
        }
    }
}
