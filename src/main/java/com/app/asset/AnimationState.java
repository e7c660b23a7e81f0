/*
 * Phases a CountdownTimer moves through: ANIMATION, then BEGIN, then END.
 */
package com.app.asset;

public enum AnimationState 
{
	INIT, ANIMATION, BEGIN, END;
}
