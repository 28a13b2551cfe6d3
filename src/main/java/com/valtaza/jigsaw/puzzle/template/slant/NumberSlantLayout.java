package com.valtaza.jigsaw.puzzle.template.slant;

import com.valtaza.jigsaw.puzzle.PuzzleLayout;

/**
 * Leaning cuts: theme 0 pieces across, 1 pieces down.
 */
public class NumberSlantLayout extends PuzzleLayout {
    public NumberSlantLayout(int count, int theme) {
        super(theme);
        strips(cuts(count, .05f), cuts(count, -.05f), 0, 1, theme == 1);
    }
}
