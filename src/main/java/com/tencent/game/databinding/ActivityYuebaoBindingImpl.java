/*
 * Binding for its layout that finds the title header and a balance text view once, during
 * construction, and exposes them as final fields. It has no variables, so the binding hooks come
 * from NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;

public class ActivityYuebaoBindingImpl extends NoVariableBinding {
    public final LBTitleHeadView headView;
    public final TextView balance;

    public ActivityYuebaoBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Both lookups run after super, so the root's tag has already been replaced by the time
        // the views are found.
        headView = root.findViewById(R.id.headView);
        balance = root.findViewById(R.id.balance);
    }
}
