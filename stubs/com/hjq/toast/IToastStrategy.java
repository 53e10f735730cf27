// Stand-in for ToastUtils (com.hjq.toast, getActivity/ToastUtils, not served): how a toast is shown.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastStrategy {

    void bind(Toast toast);

    void show(CharSequence text);

    void cancel();
}
