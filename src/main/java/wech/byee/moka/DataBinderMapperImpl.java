/*
 * Creates the bindings for the app module's three layouts and returns null for any other id, so
 * the merged mapper can ask another mapper. collectDependencies names the poster module's mapper,
 * which MergedDataBinderMapper then adds in turn. Lookups not overridden here fall back to the
 * layout-less base.
 */
package wech.byee.moka;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import wech.byee.moka.databinding.ActivityHomeBinding;
import wech.byee.moka.databinding.ActivityPlacardBinding;
import wech.byee.moka.databinding.ActivityPuzzleBinding;

/**
 * Maps the app's layouts to their bindings.
 */
public class DataBinderMapperImpl extends com.valtaza.poster.lib.DataBinderMapperImpl {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_home:
                // Each binding looks up its own views in the given root.
                return new ActivityHomeBinding(bindingComponent, view);
            case R.layout.activity_placard:
                return new ActivityPlacardBinding(bindingComponent, view);
            case R.layout.activity_puzzle:
                return new ActivityPuzzleBinding(bindingComponent, view);
            default:
                return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.valtaza.poster.DataBinderMapperImpl());
    }
}
