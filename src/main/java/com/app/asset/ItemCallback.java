/*
 * Callback interface invoked with a single MenuItem.
 */
package com.app.asset;

public interface ItemCallback
{
	void onItem(MenuItem item);
}
