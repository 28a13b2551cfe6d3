/*
 * Typed references to the puzzle screen's seven views, each looked up once by id after BaseBinding
 * tags the root.
 */
package wech.byee.moka.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.jigsaw.puzzle.PuzzleView;
import com.valtaza.poster.databinding.BaseBinding;

import wech.byee.moka.R;

public class ActivityPuzzleBinding extends BaseBinding {
    public final FrameLayout flPuzzleEv;
    public final TextView ivPuzzleBack;
    public final TextView ivPuzzleSave;
    /**
     * Its layout element must be a PuzzleView, since the lookup result is assigned to that type.
     */
    public final PuzzleView puzzleView;
    public final TextView tvPuzzleTip;
    public final RecyclerView rvPuzzleLayout;
    public final TextView tvPuzzleTitle;

    /**
     * A field stays null when its id is missing from the inflated layout, and nothing rebinds it
     * later.
     */
    public ActivityPuzzleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        flPuzzleEv = root.findViewById(R.id.flPuzzleEv);
        ivPuzzleBack = root.findViewById(R.id.ivPuzzleBack);
        ivPuzzleSave = root.findViewById(R.id.ivPuzzleSave);
        puzzleView = root.findViewById(R.id.puzzleView);
        tvPuzzleTip = root.findViewById(R.id.tvPuzzleTip);
        rvPuzzleLayout = root.findViewById(R.id.rvPuzzleLayout);
        tvPuzzleTitle = root.findViewById(R.id.tvPuzzleTitle);
    }
}
