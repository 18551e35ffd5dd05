/*
 * Base class for bindings whose layouts declare no variables. It tells ViewDataBinding there are
 * zero observed fields and turns every binding hook into a no-op. Subclasses only look up their
 * views after this constructor has run.
 */
package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoVariableBinding extends ViewDataBinding {

    protected NoVariableBinding(Object bindingComponent, View root) {
        // A local field count of 0 reserves no slots for observed fields.
        super(bindingComponent, root, 0);
        // Clearing the root tag before setRootTag replaces any tag the inflated root carried with
        // this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a pending-bindings check finds nothing to run.
        return false;
    }
}
