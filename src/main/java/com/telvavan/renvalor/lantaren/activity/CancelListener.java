/*
 * Receives the cancel callback of the remove-manager confirm dialog; onCancel has an empty body,
 * so cancelling sends no request and leaves the list unchanged.
 */
package com.telvavan.renvalor.lantaren.activity;

import com.telvavan.renvalor.common.dialog.ConfirmDialog;

public class CancelListener implements ConfirmDialog.CancelListener {
    public final RemoveClickListener removeListener;

    public CancelListener(RemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {

    }
}
