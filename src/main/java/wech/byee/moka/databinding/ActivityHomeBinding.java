/*
 * Typed references to the home screen's four controls, each looked up once by id. HomeActivity
 * registers itself as their click listener and uses these ids as request codes.
 */
package wech.byee.moka.databinding;

import android.view.View;
import android.widget.TextView;

import com.valtaza.poster.databinding.BaseBinding;

import wech.byee.moka.R;

public class ActivityHomeBinding extends BaseBinding {
    public final TextView tvPoster;
    public final TextView tvPosterMake;
    public final TextView tvPuzzle;
    public final TextView tvSplit;

    public ActivityHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvPoster = root.findViewById(R.id.tvPoster);
        tvPosterMake = root.findViewById(R.id.tvPosterMake);
        tvPuzzle = root.findViewById(R.id.tvPuzzle);
        tvSplit = root.findViewById(R.id.tvSplit);
    }
}
