package com.valtaza.poster;

import android.graphics.Bitmap;

/**
 * Set sCallback before starting PosterMakeActivity to get the poster as a Bitmap instead of a
 * saved file.
 */
public class PosterEntry {
    public static Callback sCallback;

    public interface Callback {
        void onResult(Bitmap bitmap);
    }
}
