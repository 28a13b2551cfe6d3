/*
 * Builds a layout's photo areas as polygons in unit coordinates, each a float array of x,y pairs
 * that PuzzleView scales to its size. Subclass constructors call cuts to get divider positions,
 * then strips to join two rows of dividers into quadrilaterals appended to areas.
 */
package com.valtaza.jigsaw.puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo areas as unit-coordinate polygons (x0,y0,x1,y1,...); strips() cuts them, down = transposed.
 */
public class PuzzleLayout {
    private final List<float[]> areas = new ArrayList<>();
    private final int theme;

    protected PuzzleLayout(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    public List<float[]> getAreas() {
        return areas;
    }

    /**
     * The outer dividers stay at 0 and 1 and the inner ones shift by d, so n = 2 with d = .05
     * gives {0, .55, 1}.
     */
    protected static float[] cuts(int n, float d) {
        float[] c = new float[n + 1];
        for (int i = 1; i < n; i++) c[i] = (float) i / n + d;
        c[n] = 1;
        return c;
    }

    /**
     * Quad i joins a[i-1]..a[i] at y0 to b[i]..b[i-1] at y1, so b needs a's length; down swaps x
     * and y of every point.
     */
    protected void strips(float[] a, float[] b, float y0, float y1, boolean down) {
        for (int i = 1; i < a.length; i++) {
            float[] p = {a[i - 1], y0, a[i], y0, b[i], y1, b[i - 1], y1};
            for (int j = 0; down && j < 8; j += 2) {
                float t = p[j];
                p[j] = p[j + 1];
                p[j + 1] = t;
            }
            areas.add(p);
        }
    }
}
