/*
 * Layout modes that NumberLabel.draw and setAlign check when placing digits and icon.
 */
package com.app.asset;

public enum Align {
	LEFT, LEFT_RIGHT, CENTER, CENTER_SCALE, TOP_BOTTOM, V_SHOW, V_SHOW_LEFT, V_SHOW_LEFT_RIGHT
}
