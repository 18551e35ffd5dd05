/*
 * Binding for the container activity layout. It finds the title header and the web view by id
 * once, during construction, and exposes them as final fields. It has no variables, so
 * NoVariableBinding supplies all the binding hooks.
 */
package com.tencent.game.databinding;

import android.view.View;
import android.webkit.WebView;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;

public class ActivityContainerBindingImpl extends NoVariableBinding {
    public final LBTitleHeadView headView;
    public final WebView webView;

    public ActivityContainerBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // If the layout lacks an id, findViewById returns null and the final field keeps that
        // null.
        headView = root.findViewById(R.id.headView);
        webView = root.findViewById(R.id.webView);
    }
}
