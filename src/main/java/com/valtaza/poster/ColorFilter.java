package com.valtaza.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 4x5 colour matrices for the filter menu, and their use on bitmaps and image views.
 */
public class ColorFilter {

    public static List<float[]> getFilters() {
        return Arrays.asList(
                // grey
                new float[]{0.33F, 0.59F, 0.11F, 0, 0, 0.33F, 0.59F, 0.11F, 0, 0, 0.33F, 0.59F, 0.11F, 0, 0, 0, 0, 0, 1, 0},
                // sepia
                new float[]{0.393F, 0.769F, 0.189F, 0, 0, 0.349F, 0.686F, 0.168F, 0, 0, 0.272F, 0.534F, 0.131F, 0, 0, 0, 0, 0, 1, 0},
                // invert
                new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
                // cool
                new float[]{0.8F, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2F, 0, 40, 0, 0, 0, 1, 0},
                // warm
                new float[]{1.2F, 0, 0, 0, 40, 0, 1, 0, 0, 0, 0, 0, 0.8F, 0, 0, 0, 0, 0, 1, 0});
    }

    /**
     * A new bitmap of src drawn through the matrix; src is recycled when asked.
     */
    public static Bitmap setColorMatrix(Bitmap src, float[] matrix, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        if (recycle) {
            src.recycle();
        }
        return result;
    }

    public static void imageViewColorFilter(ImageView imageView, float[] matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
