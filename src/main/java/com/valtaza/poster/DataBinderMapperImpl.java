/*
 * Maps this module's three layout resources to their generated binding classes. getDataBinder
 * turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag before building the binding. Layouts it does not know return null, and
 * collectDependencies lists other mappers that can handle them. getLayoutId does the reverse
 * lookup from tag to layout id through InnerLayoutIdLookup, and convertBrIdToString goes through
 * InnerBrLookup.
 */
package com.valtaza.poster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.valtaza.poster.databinding.ActivityPosterMakeBindingImpl;
import com.valtaza.poster.databinding.FragmentPosterMakeBindingImpl;
import com.valtaza.poster.databinding.MenuPosterFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and the
     * "> 0" checks depend on that.
     */
    private static final int LAYOUT_ACTIVITYPOSTERMAKE = 1;

    private static final int LAYOUT_FRAGMENTPOSTERMAKE = 2;

    private static final int LAYOUT_MENUPOSTERFILTER = 3;

    /**
     * Translates a layout resource id into one of the three local constants above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtaza.poster.R.layout.activity_poster_make, LAYOUT_ACTIVITYPOSTERMAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtaza.poster.R.layout.fragment_poster_make, LAYOUT_FRAGMENTPOSTERMAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valtaza.poster.R.layout.menu_poster_filter, LAYOUT_MENUPOSTERFILTER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // A layout id not in the table gives 0, which skips straight to returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with an untagged root view throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYPOSTERMAKE: {
                    // The tag must equal this string exactly; any other tag on this layout throws
                    // IllegalArgumentException.
                    if ("layout/activity_poster_make_0".equals(tag)) {
                        return new ActivityPosterMakeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poster_make is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOSTERMAKE: {
                    if ("layout/fragment_poster_make_0".equals(tag)) {
                        return new FragmentPosterMakeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poster_make is invalid. Received: " + tag);
                }
                case  LAYOUT_MENUPOSTERFILTER: {
                    if ("layout/menu_poster_filter_0".equals(tag)) {
                        return new MenuPosterFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_poster_filter is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Null or empty arrays give null. For a known layout only the first view's tag is checked,
        // and the result is still null, since none of the three layouts gets a multi-view binding
        // here.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 ("_all") is registered; any other id gives null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers of the modules this one depends on, so layouts from those modules can be bound
        // as well.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.common.res.DataBinderMapperImpl());
        result.add(new com.valtaza.poster.lib.DataBinderMapperImpl());
        result.add(new stark.common.basic.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static table of binding ids; the private constructor stops instances.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Reverse table from a layout tag to its resource id, used by getLayoutId.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/activity_poster_make_0", com.valtaza.poster.R.layout.activity_poster_make);
            sKeys.put("layout/fragment_poster_make_0", com.valtaza.poster.R.layout.fragment_poster_make);
            sKeys.put("layout/menu_poster_filter_0", com.valtaza.poster.R.layout.menu_poster_filter);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
