/*
 * Typed references to the placard screen's views, each looked up once by id in the given root: two
 * text controls, a PosterView and a style list.
 */
package wech.byee.moka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.poster.databinding.BaseBinding;
import com.valtaza.poster.lib.PosterView;

import wech.byee.moka.R;

public class ActivityPlacardBinding extends BaseBinding {
    public final TextView ivPlacardBack;
    public final TextView ivPlacardSave;
    public final PosterView pvPlacard;
    public final RecyclerView rvPlacardStyle;

    /**
     * A field stays null when its id is missing from the inflated layout.
     */
    public ActivityPlacardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivPlacardBack = root.findViewById(R.id.ivPlacardBack);
        ivPlacardSave = root.findViewById(R.id.ivPlacardSave);
        pvPlacard = root.findViewById(R.id.pvPlacard);
        rvPlacardStyle = root.findViewById(R.id.rvPlacardStyle);
    }
}
