/*
 * Lists the layouts offered for a photo count, and rebuilds one from its stored type and theme.
 */
package com.valtaza.jigsaw.puzzle;

import com.valtaza.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.valtaza.jigsaw.puzzle.template.straight.NumberStraightLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory for the layouts offered for a photo count.
 */
public class PuzzleUtils {
    public static List<PuzzleLayout> getPuzzleLayouts(int count) {
        List<PuzzleLayout> l = new ArrayList<>();
        // A count of 1 gives straight theme 0 only, 2 gives themes 0 and 1, and 3 or more gives
        // all three.
        for (int t = 0; t < Math.min(count, 3); t++) l.add(new NumberStraightLayout(count, t));
        for (int t = 0; count > 1 && t < 2; t++) l.add(new NumberSlantLayout(count, t));
        return l;
    }

    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        // Type 0 means slant; any other value means straight.
        return type == 0 ? new NumberSlantLayout(count, theme) : new NumberStraightLayout(count, theme);
    }
}
