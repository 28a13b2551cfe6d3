package j5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.jigsaw.puzzle.PuzzleView;
import com.valtaza.poster.databinding.BaseBinding;

import wech.byee.moka.R;

public class ActivityPuzzleBinding extends BaseBinding {
    public final FrameLayout a;
    public final TextView b;
    public final TextView c;
    public final PuzzleView d;
    public final TextView e;
    public final RecyclerView f;
    public final TextView g;

    public ActivityPuzzleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.flPuzzleEv);
        b = root.findViewById(R.id.ivPuzzleBack);
        c = root.findViewById(R.id.ivPuzzleSave);
        d = root.findViewById(R.id.puzzleView);
        e = root.findViewById(R.id.tvPuzzleTip);
        f = root.findViewById(R.id.rvPuzzleLayout);
        g = root.findViewById(R.id.tvPuzzleTitle);
    }
}
