/*
 * Keeps at most one progress dialog per Context; build shows it with the given message, and
 * destroy dismisses it.
 */
package com.tencent.game.service;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LoadDialogFactory {
    private static final LoadDialogFactory sInstance = new LoadDialogFactory();
    /**
     * Dialogs are not counted. Overlapping requests on one Context share a dialog, and the first
     * destroy closes it for all of them.
     */
    private final Map<Context, ProgressDialog> dialogs = new HashMap<>();

    public static LoadDialogFactory getInstance() {
        return sInstance;
    }

    public void build(Context context, String message) {
        ProgressDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialogs.put(context, dialog);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void destroy(Context context) {
        // Removing before dismissing means a second destroy, or one for an unknown Context, does
        // nothing.
        ProgressDialog dialog = dialogs.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
