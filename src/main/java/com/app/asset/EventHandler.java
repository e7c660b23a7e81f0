/*
 * Single-method callback that is handed a ScreenManager to act on.
 */
package com.app.asset;

public interface EventHandler 
{
	public void handle(ScreenManager screenManager);
}
