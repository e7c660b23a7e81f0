package com.app.asset;

/**
 * 九宫格贴图入口类
 *
 */
final class NinePatchEntry {
	
	/**
	 * 主构造函数
	 */
	NinePatchEntry(final AssetLoader loader) {
		// Built by AssetLoader.onLoaded from a NinePatch line. Fields 4 to 7 are stored into left,
		// top, right and bottom in that order.
		owner = loader;		
	}
	
	/**
	 * 边距
	 */
	public int left;
	public int right;
	public int bottom;
	public int top;
	
	/**
	 * 贴图名称
	 */
	public String textureName;
	
	/**
	 * 覆盖名称
	 */
	public String overlayName;
	
	/**
	 * 所有者
	 */
	final AssetLoader owner;

}
