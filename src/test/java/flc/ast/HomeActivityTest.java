/*
 * A Robolectric test for the home screen's controls. The `pick` helper clicks a control, checks
 * that a content picker was started, feeds a result back and returns the next activity started. A
 * cancelled pick must start nothing. Otherwise the picked Uris reach each screen: through static
 * fields for the placard and puzzle screens, or through an extra for poster making.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.valtaza.poster.PosterMakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import flc.ast.activity.PlacardActivity;
import flc.ast.activity.PuzzleActivity;
import wech.byee.moka.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    /**
     * The result is delivered as the answer to the recorded picker Intent, so the home screen's
     * result handling runs. The return value is null when nothing else was started.
     */
    private Intent pick(int control, int resultCode, Intent result) {
        home.findViewById(control).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(home).receiveResult(picker, resultCode, result);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachControlOpensItsScreenOnThePickedPhotos() {
        // The package's launch intent must name `HomeActivity`, so the test starts the screen the
        // launcher would open.
        Intent launcher = Robolectric.setupActivity(Activity.class).getPackageManager().getLaunchIntentForPackage("wech.byee.moka");
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        List<String> paths = Arrays.asList("content://media/1", "content://media/2");
        Intent picked = new Intent();
        // The two Uris are packed as `ClipData`, the way a multi-select picker returns them; the
        // clip's label is left empty.
        ClipData clip = ClipData.newRawUri("", Uri.parse(paths.get(0)));
        clip.addItem(new ClipData.Item(Uri.parse(paths.get(1))));
        picked.setClipData(clip);

        assertNull(pick(R.id.tvPoster, Activity.RESULT_CANCELED, null));
        assertEquals(PlacardActivity.class.getName(), pick(R.id.tvPoster, Activity.RESULT_OK, picked).getComponent().getClassName());
        assertEquals(paths, PlacardActivity.mPaths);
        Intent posterMake = pick(R.id.tvPosterMake, Activity.RESULT_OK, picked);
        assertEquals(PosterMakeActivity.class.getName(), posterMake.getComponent().getClassName());
        assertEquals(paths, posterMake.getStringArrayListExtra(PosterMakeActivity.KEY_PATH));
        assertEquals(PuzzleActivity.class.getName(), pick(R.id.tvPuzzle, Activity.RESULT_OK, picked).getComponent().getClassName());
        // The puzzle control leaves `defaultSel` at 2 for these two photos.
        assertEquals(2, PuzzleActivity.defaultSel);
        // The split control is fed a single Uri through `setData` rather than `ClipData`. It
        // passes on just that path, the split title and selection 0.
        pick(R.id.tvSplit, Activity.RESULT_OK, new Intent().setData(Uri.parse(paths.get(0))));
        assertEquals(paths.subList(0, 1), PuzzleActivity.listPath);
        assertEquals(home.getString(R.string.title_zy_split), PuzzleActivity.title);
        assertEquals(0, PuzzleActivity.defaultSel);
    }
}
