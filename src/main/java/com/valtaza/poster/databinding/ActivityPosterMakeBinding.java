/*
 * Holds typed references to the poster-making screen's views, each looked up once by id in the
 * root passed to the constructor.
 */
package com.valtaza.poster.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.poster.R;
import com.valtaza.poster.lib.PosterView;

public abstract class ActivityPosterMakeBinding extends BaseBinding {
    public final FrameLayout flTbContainer;
    public final PosterView pvPoster;
    public final RecyclerView rvStyle;
    public final RelativeLayout rlEv1Container;

    /**
     * A field is null if the layout lacks its id; the lookups run after BaseBinding has tagged the
     * root.
     */
    protected ActivityPosterMakeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        flTbContainer = root.findViewById(R.id.flTbContainer);
        pvPoster = root.findViewById(R.id.pvPoster);
        rvStyle = root.findViewById(R.id.rvStyle);
        rlEv1Container = root.findViewById(R.id.rlEv1Container);
    }
}
