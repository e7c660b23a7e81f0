/*
 * Callback interface that receives a frame number when an effect finishes.
 */
package com.app.asset;

public interface IntListener {
	void onEffectFinished(int frame);
}
