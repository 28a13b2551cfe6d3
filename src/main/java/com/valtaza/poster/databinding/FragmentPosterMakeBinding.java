/*
 * The binding for the poster fragment layout; it looks up no views.
 */
package com.valtaza.poster.databinding;

import android.view.View;

public abstract class FragmentPosterMakeBinding extends BaseBinding {

    protected FragmentPosterMakeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
