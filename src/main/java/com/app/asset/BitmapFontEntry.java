/*
 * Holds the font path and file name recorded from one BitmapFontEx line.
 */
package com.app.asset;

final class BitmapFontEntry {
	
	/**
	 * 主构造函数
	 */
	BitmapFontEntry(final AssetLoader loader) {
		owner = loader;		
	}
	
	/**
	 * 字库路径名称
	 */
	public String fontPath;
	
	/**
	 * 字库文件名称
	 */
	public String fontFile;
	
	/**
	 * 所有者
	 */
	final AssetLoader owner;

}
