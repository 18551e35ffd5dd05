/*
 * Binding for a toast layout that exposes one message text view, found once during construction;
 * it has no variables.
 */
package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;

public class SToastBindingImpl extends NoVariableBinding {
    public final TextView message;

    public SToastBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        message = root.findViewById(R.id.message);
    }
}
