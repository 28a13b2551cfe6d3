/*
 * Renders a Model and turns touches into layer selection and photo dragging. The first draw
 * computes fit, a centred aspect-fit matrix from background pixels to the view, and keeps it until
 * setFirstDraw(true) asks for a new one. Drawing, hit testing and drag scaling all use this
 * matrix. A gesture acts only on the layer found at its down event, and a listener must be set
 * before any tap.
 */
package com.valtaza.poster.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws a Model fitted into the view; tap selects a layer, drag moves its photo.
 */
public class ModelView extends View {
    private final Matrix fit = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int slop;
    private Model model;
    private OnLayerSelectListener listener;
    private Layer selected, hit;
    private boolean firstDraw = true, dragging;
    private float lastX, lastY;

    public ModelView(Context context) {
        super(context);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    public void setOnLayerSelectListener(OnLayerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (model == null) return;
        Bitmap bg = model.background;
        RectF r = new RectF(0, 0, bg.getWidth(), bg.getHeight());
        if (firstDraw) {
            fit.setRectToRect(r, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            firstDraw = false;
        }
        // Background pixels from here on.
        canvas.save();
        canvas.concat(fit);
        canvas.drawBitmap(bg, 0, 0, paint);
        // Layers below the mask are painted before it and the others after, so the mask covers
        // only the first group; the mask is stretched to the background's size.
        for (Layer l : model.layers) if (!l.aboveMask) l.draw(canvas, paint);
        if (model.mask != null) canvas.drawBitmap(model.mask, null, r, paint);
        for (Layer l : model.layers) if (l.aboveMask) l.draw(canvas, paint);
        canvas.restore();
    }

    // Topmost layer under (x, y); layers above the mask beat those below.
    private Layer find(float x, float y) {
        Layer found = null;
        Path p = new Path();
        RectF r = new RectF();
        Rect b = new Rect();
        Region region = new Region();
        for (Layer l : model.layers) {
            // Each slot is moved into view coordinates and made a region clipped to its
            // rounded-out bounds, so contains tests whole view pixels.
            l.path.transform(fit, p);
            fit.mapRect(r, l.box);
            r.roundOut(b);
            region.setPath(p, new Region(b));
            // A later layer replaces an earlier match unless that would swap an above-mask match
            // for one below it.
            if (region.contains((int) x, (int) y) && (found == null || l.aboveMask || !found.aboveMask)) found = l;
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (model == null) return true;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hit = find(x, y);
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX/Y stays at the down point until the slop is passed.
                dragging |= Math.hypot(x - lastX, y - lastY) > slop;
                // Only a photo that is already selected moves: the first tap selects it, and a
                // later drag moves it.
                if (dragging && hit != null && hit == selected) {
                    // Dividing by the fit scale turns view distance into background pixels: with a
                    // 1000px background fitted into 500px, s = 0.5 and a 10px move drags 20.
                    float s = fit.mapRadius(1);
                    hit.drag((x - lastX) / s, (y - lastY) / s);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) break;
                // A tap on empty space or on the selected layer deselects; a tap on another layer
                // selects it without dismissing the previous one.
                if (hit == null || hit == selected) {
                    if (selected != null) listener.dismiss(selected);
                    selected = null;
                } else {
                    selected = hit;
                    listener.onSelected(hit);
                }
        }
        return true;
    }
}
