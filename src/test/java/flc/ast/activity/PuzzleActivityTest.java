/*
 * Robolectric tests for the puzzle screen with three photos: red, green and blue. `start` sets the
 * static path list, title and default layout before the screen is built. `shows` samples the
 * rendered puzzle at points given as fractions of its size. The tests walk through layouts, then
 * save to the album.
 */
package flc.ast.activity;

import static flc.ast.Screens.near;
import static flc.ast.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.valtaza.jigsaw.puzzle.PuzzleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import flc.ast.HomeActivity;
import flc.ast.Screens;
import wech.byee.moka.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {
    private PuzzleActivity puzzle;
    private View puzzleView;

    /**
     * These statics are read when the screen is built, so they must be set before `buildActivity`.
     */
    private void start(String title, int defaultSel) throws Exception {
        PuzzleActivity.listPath = Screens.photos(Color.RED, Color.GREEN, Color.BLUE);
        PuzzleActivity.title = title;
        PuzzleActivity.defaultSel = defaultSel;
        puzzle = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        puzzleView = puzzle.findViewById(R.id.puzzleView);
    }

    /** Whether the puzzle shows these colours at these points, in parts of its size. */
    private boolean shows(Bitmap bitmap, float[][] points, int... colors) {
        // Each point is paired with the colour at the same index. Fractions scale by the bitmap
        // size, so on a 400-pixel-wide bitmap .25 gives x 100. The loop returns false at the first
        // miss.
        for (int i = 0; i < colors.length; i++) {
            if (!near(bitmap.getPixel((int) (points[i][0] * bitmap.getWidth()), (int) (points[i][1] * bitmap.getHeight())), colors[i])) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void thePhotosFillTheDefaultLayoutThenThePickedOne() throws Exception {
        // With title "Puzzle" and selection 2, the photos fill two cells on top and one below, and
        // the split tip stays hidden.
        start("Puzzle", 2);
        float[][] grid = {{.25F, .25F}, {.75F, .25F}, {.5F, .75F}};
        waitFor(() -> shows(ImageUtils.view2Bitmap(puzzleView), grid, Color.RED, Color.GREEN, Color.BLUE));
        assertEquals(View.GONE, puzzle.findViewById(R.id.tvPuzzleTip).getVisibility());
        RecyclerView layouts = puzzle.findViewById(R.id.rvPuzzleLayout);
        // Three photos offer five layouts. Layout 1 stacks the photos in three rows, sampled down
        // the middle.
        assertEquals(5, layouts.getAdapter().getItemCount());
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick();
        float[][] rows = {{.5F, .1F}, {.5F, .5F}, {.5F, .9F}};
        assertTrue(shows(ImageUtils.view2Bitmap(puzzleView), rows, Color.RED, Color.GREEN, Color.BLUE));
        // The first slanted layout: its cuts lean, so one x is in the first photo at the top, the second at the bottom.
        layouts.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(shows(ImageUtils.view2Bitmap(puzzleView), new float[][]{{.33F, .05F}, {.33F, .95F}}, Color.RED, Color.GREEN));
        // The layout lists for one photo and two photos hold 1 and 4 entries respectively.
        assertEquals(1, PuzzleUtils.getPuzzleLayouts(1).size());
        assertEquals(4, PuzzleUtils.getPuzzleLayouts(2).size());
    }

    @Test
    public void saveWritesThePngToTheAlbumAndGoesHome() throws Exception {
        // The split title shows the tip. Selection 0 lays the three photos out as columns, sampled
        // across the middle.
        start(RuntimeEnvironment.getApplication().getString(R.string.title_zy_split), 0);
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.tvPuzzleTip).getVisibility());
        float[][] columns = {{.1F, .5F}, {.5F, .5F}, {.9F, .5F}};
        waitFor(() -> shows(ImageUtils.view2Bitmap(puzzleView), columns, Color.RED, Color.GREEN, Color.BLUE));
        View save = puzzle.findViewById(R.id.ivPuzzleSave);
        save.performClick();
        // Save is disabled while the image is written and enabled again once `HomeActivity`
        // starts. The toast and the newest gallery image confirm the saved PNG has the same
        // columns.
        assertFalse(save.isEnabled());
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(puzzle).getComponent().getClassName());
        assertTrue(save.isEnabled());
        assertEquals(puzzle.getString(R.string.save_album), Screens.lastToast());
        assertTrue(shows(Screens.newestInGallery(), columns, Color.RED, Color.GREEN, Color.BLUE));

        Screens.backAsksFirst(puzzle);
    }
}
