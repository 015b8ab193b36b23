package org.lorvira.core.view;

public interface MraidViewListener {
    void onShow(MraidView viewI);

    /**
     * Reports a new size and offset for the given view, and returns a boolean result to the
     * caller.
     */
    boolean onLayoutChanged(MraidView viewI, int width, int height, int offsetX, int offsetY);

    void onHide(MraidView viewI);

    void onDestroy(MraidView viewI);
}
