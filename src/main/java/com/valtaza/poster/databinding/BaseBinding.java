/*
 * Gives the bindings of layouts without variables a do-nothing implementation of ViewDataBinding's
 * abstract members, so subclasses only look up their views.
 */
package com.valtaza.poster.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the bindings of layouts without variables share, as data binding would generate it.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root) {
        // Passes zero observed local fields; setRootTag marks the root so that DataBindingUtil can
        // find this binding from the view.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
