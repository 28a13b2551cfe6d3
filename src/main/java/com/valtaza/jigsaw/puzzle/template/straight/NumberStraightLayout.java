/*
 * Builds straight-cut areas one row at a time from evenly spaced dividers.
 */
package com.valtaza.jigsaw.puzzle.template.straight;

import com.valtaza.jigsaw.puzzle.PuzzleLayout;

/**
 * Straight cuts: theme 0 columns, 1 rows, 2 grid.
 */
public class NumberStraightLayout extends PuzzleLayout {
    public NumberStraightLayout(int count, int theme) {
        super(theme);
        // For a grid of 5 photos, cols = 3 and rows = 2; the first row gets 3 pieces and the last
        // row the remaining 2, widened to fill it.
        int cols = theme == 2 ? (int) Math.ceil(Math.sqrt(count)) : count, rows = (count + cols - 1) / cols;
        for (int r = 0; r < rows; r++) {
            float[] c = cuts(Math.min(cols, count - r * cols), 0);
            strips(c, c, (float) r / rows, (float) (r + 1) / rows, theme == 1);
        }
    }
}
