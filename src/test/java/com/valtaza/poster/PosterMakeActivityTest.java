/*
 * Robolectric tests, drawn with native graphics, drive the poster-making screen. `start` launches
 * it for a result from a plain caller with one solid red photo and returns once the poster's
 * centre shows red. The tests then work the title bar's save button, the filter popup and the
 * style list on that poster. A save is checked two ways: as a content Uri in the result intent, or
 * as a bitmap handed once to `PosterEntry.sCallback` when that is set. Further tests cover the
 * light and night looks, closing when no photos are given, and the styles offered for each photo
 * count.
 */
package com.valtaza.poster;

import static flc.ast.Screens.near;
import static flc.ast.Screens.posterPixel;
import static flc.ast.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.Screens;
import stark.common.basic.constant.ThemeMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterMakeActivityTest {

    /** Started for a result from another app's screen, its poster built. */
    private PosterMakeActivity start(ThemeMode mode) throws Exception {
        // The screen is started from an Activity so the start can be for a result. Robolectric
        // only records that Intent, and `getNextStartedActivity` passes it to `buildActivity` so
        // the screen sees the same extras.
        Activity caller = Robolectric.setupActivity(Activity.class);
        PosterMakeActivity.startForRet(caller, mode, Screens.photos(Color.RED), 5);
        PosterMakeActivity screen = Robolectric.buildActivity(PosterMakeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View poster = screen.getPosterView().getModelView();
        // The poster is built in the background, so the looper is run until the centre of the 720
        // x 960 background (360, 480) is near red, within a summed channel difference under 30.
        waitFor(() -> near(posterPixel(ImageUtils.view2Bitmap(poster), 360, 480), Color.RED));
        return screen;
    }

    private TitleBar titleBar(PosterMakeActivity screen) {
        // The title bar is read as the first child of `flTbContainer`.
        return (TitleBar) ((ViewGroup) screen.findViewById(R.id.flTbContainer)).getChildAt(0);
    }

    private View page(Activity screen) {
        // The first child of `android.R.id.content` is the root of the layout the activity set.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void lightAndNightLooks() throws Exception {
        PosterMakeActivity light = start(ThemeMode.LIGHT);
        // In light mode both the page and the bar are white; in night mode the page is black, the
        // bar only has to be other than white, and the right text is the save label.
        assertEquals(Color.WHITE, ((ColorDrawable) page(light).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) titleBar(light).getBackground()).getColor());
        PosterMakeActivity night = start(ThemeMode.NIGHT);
        assertEquals(Color.BLACK, ((ColorDrawable) page(night).getBackground()).getColor());
        assertTrue(((ColorDrawable) titleBar(night).getBackground()).getColor() != Color.WHITE);
        assertEquals(night.getString(R.string.save), titleBar(night).getRightView().getText().toString());
    }

    @Test
    public void saveReturnsTheUriOrHandsTheBitmapOnce() throws Exception {
        PosterMakeActivity screen = start(ThemeMode.LIGHT);
        // With no callback set, save finishes the screen with `RESULT_OK` and a `ret_uri` extra.
        // That Uri must decode back to a poster whose centre is red.
        titleBar(screen).getRightView().performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Uri saved = shadowOf(screen).getResultIntent().getParcelableExtra("ret_uri");
        assertTrue(near(posterPixel(BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(saved)), 360, 480), Color.RED));

        List<Bitmap> results = new ArrayList<>();
        // With a callback set, the bitmap goes to it instead. The checks come right after the
        // click with no wait, so this path finishes the screen at once. It must also call the
        // callback exactly once and clear it to null afterwards.
        PosterEntry.sCallback = results::add;
        screen = start(ThemeMode.NIGHT);
        titleBar(screen).getRightView().performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, results.size());
        assertTrue(near(posterPixel(results.get(0), 360, 480), Color.RED));
        assertNull(PosterEntry.sCallback);
    }

    @Test
    public void aFailedSaveSaysSoAndReturnsNothing() throws Exception {
        PosterMakeActivity screen = start(ThemeMode.LIGHT);
        // A file where the work folder goes keeps the JPEG from being written.
        new File(screen.getFilesDir(), "work").createNewFile();
        // The failed write must show the failure toast and leave the result as `RESULT_CANCELED`.
        titleBar(screen).getRightView().performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.save_failure), Screens.lastToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSelectedPhotoTakesAFilterAndAnotherStyleRebuilds() throws Exception {
        PosterMakeActivity screen = start(ThemeMode.LIGHT);
        View poster = screen.getPosterView().getModelView();
        // Tapping the photo at the poster's centre selects it and opens a popup whose content view
        // is the filter list.
        Screens.tap(poster, 360, 480);
        RecyclerView filters = (RecyclerView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list lays out its rows asynchronously, so the test waits until row 1 exists.
        waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        int grey = posterPixel(ImageUtils.view2Bitmap(poster), 360, 480);
        // Row 1 turns the red photo grey, which shows as equal red and blue channels; pure red
        // would fail this. Row 0 then restores red.
        assertEquals(Color.red(grey), Color.blue(grey));
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(near(posterPixel(ImageUtils.view2Bitmap(poster), 360, 480), Color.RED));
        // The second style's frame lies over the edge of its slot.
        screen.getPostStyleRv().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking another style rebuilds the poster in the background, so the test waits until x
        // 70 shows the frame's colour.
        waitFor(() -> near(posterPixel(ImageUtils.view2Bitmap(poster), 70, 480), 0xFFFFD54F));
    }

    @Test
    public void withoutPhotosTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterMakeActivity.class);
        // An empty `KEY_PATH` list makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(PosterMakeActivity.class, intent.putStringArrayListExtra(BasePosterMakeActivity.KEY_PATH, new ArrayList<>())).setup().get().isFinishing());
    }

    @Test
    public void eachPhotoCountHasStylesWithASlotAPhoto() {
        // For each photo count from 1 to 4 there must be at least two styles, and every style must
        // have exactly that many image slots.
        for (int count = 1; count <= 4; count++) {
            List<PosterStyle> styles = DataProvider.getPosterStyle(count, RuntimeEnvironment.getApplication());
            assertTrue(styles.size() >= 2);
            for (PosterStyle style : styles) {
                assertEquals(count, style.getSubViewInfo().getImageViewInfo().size());
            }
        }
    }
}
