/*
 * Layout modes that NumberLabel2.draw chooses from when it places its digits and its icon.
 */
package com.app.asset;

public enum Alignment {
    LEFT,
    LEFT_RIGHT,
    TOP_BOTTOM;
}
