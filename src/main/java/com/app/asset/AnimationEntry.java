package com.app.asset;

/**
 * 动画入口类
 *
 */
final class AnimationEntry {
	
	/**
	 * 主构造函数
	 */
	AnimationEntry(final AssetLoader loader) {
		// Filled by AssetLoader.onLoaded from an Animation or Animation2 line. Until then frames is
		// null and duration 0.
		owner = loader;
		duration = 0;
	}
	
	/**
	 * 帧序列
	 */
	com.badlogic.gdx.graphics.g2d.Sprite frames[];
	
	/**
	 * 持续时间
	 */
	float duration;
	
	/**
	 * 所有者
	 */
	final AssetLoader owner;

}
