/*
 * Forwards every button click on the dialog to DialogHost's static click handler with the host
 * captured at construction, ignoring the dialog and button index.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final DialogHost owner;

    public DialogClickListener(DialogHost ownerActivity) {
        this.owner = ownerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHost.handleDialogClick(this.owner);
    }
}
