package com.valtaza.poster.lib;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One poster: background, photo layers and an optional mask drawn between them.
 */
public class Model {
    final Bitmap background;
    final List<Layer> layers;
    final Bitmap mask;

    public Model(Bitmap background, List<Layer> layers, Bitmap mask) {
        this.background = background;
        this.layers = layers;
        this.mask = mask;
    }
}
