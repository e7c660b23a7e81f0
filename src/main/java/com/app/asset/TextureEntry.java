/*
 * Holds a texture path that AssetLoader.onLoaded sets.
 */
package com.app.asset;

final class TextureEntry {
	
	/**
	 * 主构造函数
	 */
	TextureEntry(final AssetLoader loader) {
		owner = loader;		
	}
	
	/**
	 * 路径
	 */
	public String path;	
		
	/**
	 * 所有者
	 */
	final AssetLoader owner;

}
