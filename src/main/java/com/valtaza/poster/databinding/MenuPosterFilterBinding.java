/*
 * The binding of the filter menu layout, holding its RecyclerView.
 */
package com.valtaza.poster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.poster.R;

public abstract class MenuPosterFilterBinding extends BaseBinding {
    public final RecyclerView rvFilter;

    protected MenuPosterFilterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rvFilter = root.findViewById(R.id.rvFilter);
    }

    public static MenuPosterFilterBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent; DataBindingUtil builds the binding through the loaded
        // mapper for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.menu_poster_filter, null, false);
    }
}
