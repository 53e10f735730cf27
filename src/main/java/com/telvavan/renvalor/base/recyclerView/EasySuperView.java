/*
 * RelativeLayout base that finds its hosting BaseActivity at construction and runs onViewAttached
 * once, on the first attach to a window; the attached flag is never cleared here, so later
 * reattachments skip the hook.
 */
package com.telvavan.renvalor.base.recyclerView;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.base.activity.BaseActivity;

public class EasySuperView extends RelativeLayout {

    public BaseActivity baseActivity;
    public boolean attached;

    public EasySuperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // 沿着 ContextWrapper 链查找所在的 BaseActivity
            while (baseActivity == null) {
                if (context instanceof BaseActivity) {
                    baseActivity = (BaseActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception exception) {
            //ignore
        }
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void onViewAttached() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            onViewAttached();
        }
    }
}
