package flc.ast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import wech.byee.moka.R;

/** What the screen tests share: photos to pick, waiting for background work, the last toast. */
public class Screens {

    /** One solid-colour PNG a colour, as the Uri strings the picker hands back. */
    public static ArrayList<String> photos(int... colors) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(Uri.fromFile(file).toString());
        }
        return paths;
    }

    /** Runs the main looper, time going on, until the background work has brought cond about. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; !cond.getAsBoolean(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The newest image in the gallery, read back from MediaStore. */
    public static Bitmap newestInGallery() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            cursor.moveToLast();
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Back opens the dialog: cancel keeps the screen, confirm closes it. */
    public static void backAsksFirst(Activity activity) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogTipCancel).performClick();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        dialog.findViewById(R.id.tvDialogTipRight).performClick();
        assertTrue(activity.isFinishing());
    }

    public static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A poster's pixel at a point of its 720 x 960 background, as the view fits it. */
    public static int posterPixel(Bitmap poster, int x, int y) {
        float s = Math.min(poster.getWidth() / 720f, poster.getHeight() / 960f);
        return poster.getPixel((int) ((poster.getWidth() - 720 * s) / 2 + x * s), (int) ((poster.getHeight() - 960 * s) / 2 + y * s));
    }

    /** A tap on a poster at a point of its 720 x 960 background. */
    public static void tap(View poster, int x, int y) {
        float s = Math.min(poster.getWidth() / 720f, poster.getHeight() / 960f);
        float vx = (poster.getWidth() - 720 * s) / 2 + x * s, vy = (poster.getHeight() - 960 * s) / 2 + y * s;
        long now = SystemClock.uptimeMillis();
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    public static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) + Math.abs(Color.green(color) - Color.green(expected))
                + Math.abs(Color.blue(color) - Color.blue(expected)) < 30;
    }
}
