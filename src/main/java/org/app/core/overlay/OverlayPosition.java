/*
 * Mutable holder for an overlay's four margins, position index and visibility, plus a parser
 * turning a position name into that index.
 */
package org.app.core.overlay;

import java.util.Arrays;

public final class OverlayPosition {
	public int position;
	public int marginTop;
	public int marginRight;
	public int marginLeft;
	public int marginBottom;
	public boolean visible;
	public OverlayPosition() {
		// Defaults to zero margins, visible, at index 2, which is "top-right".
		this(0, 0, 0, 0, 2, true);
	}
	public OverlayPosition(
			int marginLeft, int marginTop, int marginRight, int marginBottom, int position, boolean visible) {
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.position = position;
		this.visible = visible;
	}
	
	public static int parsePosition(String settings) {
		int position = Arrays.asList("top-left", "top-center", "top-right", "center", "bottom-left", "bottom-center",
				"bottom-right").indexOf(settings);
		// Unknown or null names fall back to 2 ("top-right"); for example "center" gives 3.
		return position != -1 ? position : 2;
	}
}
