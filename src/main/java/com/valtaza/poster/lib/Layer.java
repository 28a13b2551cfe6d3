/*
 * Holds one photo slot. markPoint is called for each corner in order; then build closes the
 * polygon and stores its bounds, which both draw and drag need. draw scales the photo, or its
 * filtered copy when one is set, to cover the bounds. It centres the photo, adds the drag offset,
 * and clips it to the polygon.
 */
package com.valtaza.poster.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A photo filling one polygon slot (in background pixels), with its filter and drag offset.
 */
public class Layer {
    final Path path = new Path();
    final RectF box = new RectF();
    final boolean aboveMask;
    private final Bitmap bitmap;
    private Bitmap filter;
    private boolean started;
    private float dx, dy;

    public Layer(Bitmap bitmap, int type, boolean aboveMask) {
        this.bitmap = bitmap;
        this.aboveMask = aboveMask;
    }

    public void markPoint(int x, int y) {
        // The first point starts the path; each later point adds an edge.
        if (started) path.lineTo(x, y);
        else path.moveTo(x, y);
        started = true;
    }

    public void build() {
        path.close();
        path.computeBounds(box, true);
    }

    public Bitmap getLayer() {
        return bitmap;
    }

    public void setFilterLayer(Bitmap filter) {
        this.filter = filter;
    }

    public void clearFilter() {
        filter = null;
    }

    void draw(Canvas canvas, Paint paint) {
        Bitmap b = filter != null ? filter : bitmap;
        float s = Math.max(box.width() / b.getWidth(), box.height() / b.getHeight());
        canvas.save();
        canvas.clipPath(path);
        canvas.translate(box.centerX() + dx, box.centerY() + dy);
        canvas.scale(s, s);
        canvas.drawBitmap(b, -b.getWidth() / 2f, -b.getHeight() / 2f, paint);
        canvas.restore();
    }

    // Moves the photo only as far as it still covers the box.
    void drag(float x, float y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float s = Math.max(box.width() / w, box.height() / h);
        // The slack on each axis is half the overflow. A 200x100 bitmap in a 100x100 box gets s =
        // 1, so dx may range over ±50 and dy stays 0.
        float mx = (w * s - box.width()) / 2, my = (h * s - box.height()) / 2;
        dx = Math.max(-mx, Math.min(mx, dx + x));
        dy = Math.max(-my, Math.min(my, dy + y));
    }
}
