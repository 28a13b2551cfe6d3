/*
 * Robolectric tests for the placard screen with two photos, red then green, placed in the static
 * `mPaths` before the screen is built. Setup waits until the left slot at (195, 480) shows red,
 * then the tests read pixels of the model view in 720 x 960 background coordinates. They cover the
 * first style, switching styles, the filter popup and its dismissal, parsing of point strings, and
 * save success and failure.
 */
package flc.ast.activity;

import static flc.ast.Screens.near;
import static flc.ast.Screens.posterPixel;
import static flc.ast.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.valtaza.poster.PosterMakeActivity;
import com.valtaza.poster.lib.ModelView;
import com.valtaza.poster.lib.PosterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import flc.ast.HomeActivity;
import flc.ast.Screens;
import wech.byee.moka.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlacardActivityTest {
    private PlacardActivity placard;
    private ModelView modelView;
    private RecyclerView styles;

    /**
     * Renders the model view to a bitmap and maps (x, y) from background coordinates through the
     * view's fit.
     */
    private int at(int x, int y) {
        return posterPixel(ImageUtils.view2Bitmap(modelView), x, y);
    }

    private void pickStyle(int position) {
        styles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Before
    public void start() throws Exception {
        PlacardActivity.mPaths = Screens.photos(Color.RED, Color.GREEN);
        placard = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        modelView = ((PosterView) placard.findViewById(R.id.pvPlacard)).getModelView();
        styles = placard.findViewById(R.id.rvPlacardStyle);
        // The photos load in the background, so setup waits for the red left slot before any test
        // runs.
        waitFor(() -> near(at(195, 480), Color.RED));
    }

    @Test
    public void theFirstStyleForThePhotoCountIsBuilt() {
        // Two photos give two styles. The first style shows red at x 195, green at x 525 and a
        // fixed colour at the centre between them.
        assertEquals(2, styles.getAdapter().getItemCount());
        assertTrue(near(at(525, 480), Color.GREEN));
        assertTrue(near(at(360, 480), 0xFF1565C0));
    }

    @Test
    public void anotherStyleRebuildsThePoster() throws Exception {
        pickStyle(1);
        // A style switch rebuilds in the background, so the test waits for the new layout's red
        // point before checking the rest.
        waitFor(() -> near(at(360, 250), Color.RED));
        // The second photo lies above the band of the mask, the first one below it.
        assertTrue(near(at(360, 510), Color.GREEN));
        assertTrue(near(at(360, 450), 0xFFFAFAFA));
        // The tapped style row is marked selected.
        assertTrue(styles.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void aFilterTintsTheSelectedPhotoUntilCleared() throws Exception {
        // Tapping the left slot selects the red photo and shows the filter popup.
        Screens.tap(modelView, 195, 480);
        PopupWindow menu = shadowOf(placard.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView filters = (RecyclerView) menu.getContentView();
        waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        int grey = at(195, 480);
        assertEquals(Color.red(grey), Color.blue(grey));
        // Only the selected photo is tinted; the green one keeps its colour.
        assertTrue(near(at(525, 480), Color.GREEN));
        // Tapping the current style keeps the poster, filter and all.
        pickStyle(0);
        // Sleeping, then idling the looper, gives any background rebuild time to land. The exact
        // pixel match then shows that the poster was not rebuilt.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grey, at(195, 480));
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(near(at(195, 480), Color.RED));
        // Tapping the selected photo again closes the menu, and tapping the other photo reopens
        // it. A tap at (360, 20), near the top and outside both slots, closes it.
        Screens.tap(modelView, 195, 480);
        assertFalse(menu.isShowing());
        Screens.tap(modelView, 525, 480);
        assertTrue(menu.isShowing());
        Screens.tap(modelView, 360, 20);
        assertFalse(menu.isShowing());
    }

    @Test
    public void pointsAreReadRoundedBetweenTheirBrackets() {
        // Both activities parse points the same way: spaces and braces are trimmed, and each
        // number is rounded, so 12.4 becomes 12 and 30.6 becomes 31. Null gives {0, 0}.
        assertArrayEquals(new int[]{12, 31}, placard.getPoint(" {12.4, 30.6} "));
        assertArrayEquals(new int[]{12, 31}, new PosterMakeActivity().getPoint(" {12.4, 30.6} "));
        assertArrayEquals(new int[]{0, 0}, placard.getPoint(null));
    }

    @Test
    public void saveWritesTheJpegToTheGalleryAndGoesHome() throws Exception {
        // A successful save must start `HomeActivity`, put a JPEG in the gallery with the red
        // photo at the left slot, and show the success toast. After that, back asks for
        // confirmation.
        placard.findViewById(R.id.ivPlacardSave).performClick();
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(placard).getComponent().getClassName());
        assertTrue(near(posterPixel(Screens.newestInGallery(), 195, 480), Color.RED));
        assertEquals(placard.getString(R.string.save_suc), Screens.lastToast());

        Screens.backAsksFirst(placard);
    }

    @Test
    public void aFailedSaveSaysSoAndStays() throws Exception {
        // A file where the work folder goes keeps the JPEG from being written.
        new File(placard.getFilesDir(), "work").createNewFile();
        // The failure shows its toast asynchronously, so the test waits for it. The latest dialog
        // must be closed and no screen started.
        placard.findViewById(R.id.ivPlacardSave).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(placard.getString(R.string.save_failure), Screens.lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(placard).getNextStartedActivity());
    }
}
