/*
 * Holds one process-wide Rect reference shared by all callers; getBounds returns null until
 * setBounds is first called.
 */
package org.app.core.overlay;

import android.graphics.Rect;

public class BoundsCache {

	private static Rect bounds;
	
	public static void setBounds(Rect bounds) {
		BoundsCache.bounds = bounds;
	}
	
	public static Rect getBounds() {
		return bounds;
	}
}
