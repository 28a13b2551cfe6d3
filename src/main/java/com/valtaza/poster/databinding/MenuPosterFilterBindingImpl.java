/*
 * A concrete form of MenuPosterFilterBinding for a mapper to create; it adds nothing.
 */
package com.valtaza.poster.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MenuPosterFilterBindingImpl extends MenuPosterFilterBinding {

    public MenuPosterFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
