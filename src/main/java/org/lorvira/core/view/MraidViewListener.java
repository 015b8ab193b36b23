package org.lorvira.core.view;

public interface MraidViewListener {
    void onViewLoaded(MraidView view);

    /**
     * Asks whether the given view may take a new size and offset. The view resizes only when this
     * returns true.
     */
    boolean onViewResize(MraidView view, int width, int height, int offsetX, int offsetY);

    void onViewExpand(MraidView view);

    void onViewClose(MraidView view);
}
