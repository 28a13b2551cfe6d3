package com.valtaza.poster.lib;

/**
 * Told when the user taps a layer to select it or to deselect it.
 */
public interface OnLayerSelectListener {
    void onSelected(Layer layer);

    void dismiss(Layer layer);
}
