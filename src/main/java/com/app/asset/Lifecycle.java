package com.app.asset;

/**
 * Defines lifecycle interface.
 */
public interface Lifecycle
{
	/**
	 * Three callbacks taking no arguments and returning nothing.
	 */
	void begin();
	void end();
	void release();
}
