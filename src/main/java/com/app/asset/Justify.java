/*
 * Justification modes for BitmapText; only LEFT exists, and its int argument is ignored.
 */
package com.app.asset;

public enum Justify
{
	LEFT(0);

	private Justify(int s)
	{
	}
}
