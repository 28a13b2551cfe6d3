package com.valtaza.poster.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Hosts the ModelView and the popup menu shown for a selected layer.
 */
public class PosterView extends FrameLayout {
    private final ModelView modelView;
    private PopupWindow menu;

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelView = new ModelView(context);
        addView(modelView);
    }

    public void setModel(Model model) {
        modelView.setModel(model);
        modelView.invalidate();
    }

    public ModelView getModelView() {
        return modelView;
    }

    // Not focusable, so taps on the poster still reach it.
    public void addMenuInit(View view, int width, int height) {
        menu = new PopupWindow(view, width, height);
    }

    public void showMenu(Layer layer) {
        if (menu.isShowing()) return;
        int[] loc = new int[2];
        getLocationInWindow(loc);
        // y counts from the window bottom: just inside the poster's bottom edge.
        int y = getRootView().getHeight() - loc[1] - getHeight() + getHeight() / 20;
        menu.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
    }

    public void dismissMenu() {
        menu.dismiss();
    }
}
