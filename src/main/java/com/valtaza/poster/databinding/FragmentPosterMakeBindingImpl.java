/*
 * A concrete form of FragmentPosterMakeBinding for a mapper to create; it adds no behaviour.
 */
package com.valtaza.poster.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentPosterMakeBindingImpl extends FragmentPosterMakeBinding {

    public FragmentPosterMakeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
