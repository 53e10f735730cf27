/*
 * Adds an onPreShow hook that runs before every show, so subclasses can refresh content first;
 * initViews is left empty.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class ContentDialog extends BaseDialog {

    public ContentDialog(@NonNull Context context) {
        super(context);
    }

    public ContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void onPreShow();

    @Override
    public void show() {
        onPreShow();
        super.show();
    }

    @Override
    public void initViews() {
    }
}
