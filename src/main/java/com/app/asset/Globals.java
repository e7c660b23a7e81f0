/*
 * Static asset cache and temporary asset queue; ScreenManager.flush disposes and nulls the queue.
 */
package com.app.asset;

import com.app.asset.managed.DisposableList;
import com.app.asset.managed.GameAssets;

public final class Globals {
	public static GameAssets assetCache = null;
	public static DisposableList assetQueue = null;
}
