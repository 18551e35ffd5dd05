/*
 * Binding for a dialog layout that exposes a message text view plus the ok and cancel views, all
 * found once during construction. ok and cancel are typed as plain View, so callers can attach
 * listeners or change visibility but cannot set text through these fields.
 */
package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;

public class ClearCacheDialogBindingImpl extends NoVariableBinding {
    public final TextView message;
    public final View ok;
    public final View cancel;

    public ClearCacheDialogBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        message = root.findViewById(R.id.message);
        ok = root.findViewById(R.id.ok);
        cancel = root.findViewById(R.id.cancel);
    }
}
