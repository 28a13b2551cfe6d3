/*
 * Renders a PuzzleLayout. Each area is scaled from unit coordinates to the padded content box. It
 * is filled with the bitmap of the same index, centre-cropped to cover it, or with grey when there
 * is none, and then outlined in white. setPuzzleLayout empties the bitmaps, so addPieces must
 * follow it; both calls trigger a redraw.
 */
package com.valtaza.jigsaw.puzzle;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a PuzzleLayout with one centre-cropped bitmap per area.
 */
public class PuzzleView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG), line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final List<Bitmap> pieces = new ArrayList<>();
    private PuzzleLayout layout;

    public PuzzleView(Context c) {
        this(c, null);
    }

    public PuzzleView(Context c, AttributeSet a) {
        super(c, a);
        fill.setColor(Color.LTGRAY);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        // The outline is 3dp, converted to pixels with the screen density.
        line.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPuzzleLayout(PuzzleLayout l) {
        layout = l;
        pieces.clear();
        invalidate();
    }

    public void addPieces(List<Bitmap> b) {
        pieces.addAll(b);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (layout == null) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom(), i = 0;
        c.translate(getPaddingLeft(), getPaddingTop());
        for (float[] p : layout.getAreas()) {
            path.reset();
            path.moveTo(p[0] * w, p[1] * h);
            for (int j = 2; j < p.length; j += 2) path.lineTo(p[j] * w, p[j + 1] * h);
            path.close();
            // Pieces and areas pair by index, so extra pieces are ignored and missing or null ones
            // leave the area grey.
            if (i < pieces.size() && pieces.get(i) != null) {
                Bitmap b = pieces.get(i);
                path.computeBounds(box, true);
                // This is a cover scale. For a 200x100 box and a 400x400 bitmap, s = max(0.5,
                // 0.25) = 0.5, giving a 200x200 image centred on the box whose top and bottom 50
                // are clipped away.
                float s = Math.max(box.width() / b.getWidth(), box.height() / b.getHeight());
                c.save();
                c.clipPath(path);
                c.translate(box.centerX() - s * b.getWidth() / 2, box.centerY() - s * b.getHeight() / 2);
                c.scale(s, s);
                c.drawBitmap(b, 0, 0, fill);
                c.restore();
            } else c.drawPath(path, fill);
            c.drawPath(path, line);
            i++;
        }
    }
}
