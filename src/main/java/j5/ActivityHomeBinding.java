package j5;

import android.view.View;
import android.widget.TextView;

import com.valtaza.poster.databinding.BaseBinding;

import wech.byee.moka.R;

public class ActivityHomeBinding extends BaseBinding {
    public final TextView a;
    public final TextView b;
    public final TextView c;
    public final TextView d;

    public ActivityHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.tvPoster);
        b = root.findViewById(R.id.tvPosterMake);
        c = root.findViewById(R.id.tvPuzzle);
        d = root.findViewById(R.id.tvSplit);
    }
}
