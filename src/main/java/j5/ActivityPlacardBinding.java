package j5;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.poster.databinding.BaseBinding;
import com.valtaza.poster.lib.PosterView;

import wech.byee.moka.R;

public class ActivityPlacardBinding extends BaseBinding {
    public final TextView a;
    public final TextView b;
    public final PosterView c;
    public final RecyclerView d;

    public ActivityPlacardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.ivPlacardBack);
        b = root.findViewById(R.id.ivPlacardSave);
        c = root.findViewById(R.id.pvPlacard);
        d = root.findViewById(R.id.rvPlacardStyle);
    }
}
