/*
 * A concrete binding that a mapper can instantiate; it only forwards to
 * ActivityPosterMakeBinding's lookups.
 */
package com.valtaza.poster.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPosterMakeBindingImpl extends ActivityPosterMakeBinding {

    public ActivityPosterMakeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
