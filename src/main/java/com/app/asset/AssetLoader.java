/*
 * Reads a comma-separated asset manifest twice and serves the results by name. During
 * construction, parseDefinitions passes each asset path and its class to the inherited load.
 * onLoaded then re-reads the same file, fetches assets with get and fills name-keyed maps for
 * atlases, texture regions, fonts, nine-patches, models, animations and number fonts. Animation
 * and sprite-font lines look up their atlas in the map filled earlier in the same pass, so the
 * TextureAtlas line must come before them in the file. The lookup methods read these maps, so they
 * depend on onLoaded having run, and dispose sets the maps to null.
 */
package com.app.asset;

import com.badlogic.gdx.graphics.g3d.Model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 资源管理组件类
 */
public final class AssetLoader extends NamedElement {
	
	/**
	 * loaded is set only at the end of onLoaded, after the whole manifest has been read.
	 */
	private boolean loaded;
	/**
	 * Kept so that onLoaded can read the same manifest again after construction.
	 */
	private com.badlogic.gdx.files.FileHandle file;
	private String path;
	/**
	 * Together with maxIndex, this gives an inclusive range over the zero-based count of TextureEx
	 * lines.
	 */
	private int minIndex;
	private int maxIndex;
	/**
	 * Keyed by field 1 of Animation and Animation2 lines. Each value holds the frames built from
	 * atlas regions.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,AnimationEntry> animations;
	/**
	 * Filled from SpriteFont and SpriteFont3 lines. getSpriteFont hands out new labels built from
	 * these entries, not the stored ones.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,NumberLabel> spriteFonts;
	private com.badlogic.gdx.utils.ArrayMap<String,BitmapText> spriteFontsEx;
	private com.badlogic.gdx.utils.ArrayMap<String,TextureEntry> textureEntries;
	/**
	 * This is the only map filled during construction, from BitmapFontEx lines. onLoaded does not
	 * touch it.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,BitmapFontEntry> bitmapFontSpecs;
	private com.badlogic.gdx.utils.ArrayMap<String,NinePatchEntry> ninePatches;
	/**
	 * One Stats per Texture or TextureEx line, holding the texture path and the region rectangle.
	 * createSprite reads it when the atlas name is "sprite".
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,Stats> sprites;	
	private com.badlogic.gdx.utils.ArrayMap<String,com.badlogic.gdx.graphics.g2d.TextureAtlas> atlases;
	/**
	 * Maps the name to field 2 exactly as written in the manifest.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,String> models;
	/**
	 * Maps the name to the font path that getFont passes to get.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String,String> fonts;	

	/**
	 * 主构造函数
	 * @param name 组件名称
	 * @param path 资源清单文件路径
	 */
	public AssetLoader(final String name, final String path) {
		minIndex = 0;
		// By default every TextureEx line counted from 0 to 11110 is passed to load during
		// construction.
		maxIndex = 11110;
		atlases = new com.badlogic.gdx.utils.ArrayMap<>();
		sprites = new com.badlogic.gdx.utils.ArrayMap<>();
		fonts = new com.badlogic.gdx.utils.ArrayMap<>();
		ninePatches = new com.badlogic.gdx.utils.ArrayMap<>();
		models = new com.badlogic.gdx.utils.ArrayMap<>();
		bitmapFontSpecs = new com.badlogic.gdx.utils.ArrayMap<>();
		textureEntries = new com.badlogic.gdx.utils.ArrayMap<>();
		spriteFonts = new com.badlogic.gdx.utils.ArrayMap<>();
		spriteFontsEx = new com.badlogic.gdx.utils.ArrayMap<>();
		animations = new com.badlogic.gdx.utils.ArrayMap<>();
		loaded = false;
		this.path = path;
		super.setName(name);
		file = com.badlogic.gdx.Gdx.files.internal(this.path);
		// Construction only passes manifest entries to load. The lookup maps stay empty until onLoaded
		// runs.
		parseDefinitions(file);
	}
	
	/**
	 * 构造函数2
	 * @param name 组件名称
	 * @param path 资源清单文件路径
	 * @param minIndex 贴图索引的最小值
	 * @param maxIndex 贴图索引的最大值
	 */
	public AssetLoader(final String name, final String path, int minIndex, int maxIndex) {
		// Same as the first constructor, except that the TextureEx range is given by the caller.
		// For example, minIndex 0 and maxIndex 0 load only the first TextureEx line.
		this.minIndex = minIndex;
		this.maxIndex = maxIndex;
		atlases = new com.badlogic.gdx.utils.ArrayMap<>();
		sprites = new com.badlogic.gdx.utils.ArrayMap<>();
		fonts = new com.badlogic.gdx.utils.ArrayMap<>();
		ninePatches = new com.badlogic.gdx.utils.ArrayMap<>();
		models = new com.badlogic.gdx.utils.ArrayMap<>();
		bitmapFontSpecs = new com.badlogic.gdx.utils.ArrayMap<>();
		textureEntries = new com.badlogic.gdx.utils.ArrayMap<>();
		spriteFonts = new com.badlogic.gdx.utils.ArrayMap<>();
		spriteFontsEx = new com.badlogic.gdx.utils.ArrayMap<>();
		animations = new com.badlogic.gdx.utils.ArrayMap<>();
		loaded = false;
		this.path = path;
		super.setName(name);
		file = com.badlogic.gdx.Gdx.files.internal(this.path);
		parseDefinitions(file);
	}
	
	/**
	 * 解析资源清单文件
	 * @param handle 资源清单文件的句柄
	 */
	private void parseDefinitions(final com.badlogic.gdx.files.FileHandle handle) {
		// InputStreamReader without a charset decodes the manifest with the platform default
		// encoding.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(handle.read()), 64);
		// Counts TextureEx lines only. It is compared against the inclusive range minIndex to
		// maxIndex.
		int textureIndex = 0;
		
		try {
			do {
				String line = bufferedReader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				// A plain comma split with no quoting, so no field can contain a comma. Field 0 is
				// the type, field 1 the name and field 2 the path.
				String data[] = line.split(",");
				
				// Types not listed here, such as NinePatch, Animation or SpriteFont, load nothing
				// in this pass. A blank line splits to a single empty field and matches none of
				// the types.
				if(data[0].equals("TextureAtlas")) {
					load(data[2], com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
				} else if(data[0].equals("TextureEx")) {
					// textureIndex counts every TextureEx line, skipped ones included. With minIndex 2 and
					// maxIndex 3, only the third and fourth TextureEx lines reach load. onLoaded
					// registers all of them regardless of this range.
					if(textureIndex >= minIndex && textureIndex <= maxIndex)
						{
							// The path goes through resolvePath only when formulaBinding is set and
							// the check against "{" holds. Otherwise it is used as written.
							if(Registry.formulaBinding != null && app.util.StringUtils.contains(data[2], "{")) {
								load(Registry.formulaBinding.resolvePath(data[2]), com.badlogic.gdx.graphics.Texture.class);
							} else {
								load(data[2], com.badlogic.gdx.graphics.Texture.class);
							}					
						}
					// Incremented after the range check, so the first TextureEx line has index 0.
					textureIndex ++;
				} else if(data[0].equals("Texture")) {
					// Texture lines are not limited by the index range. They are always passed to
					// load.
					if(Registry.formulaBinding != null && app.util.StringUtils.contains(data[2], "{")) {
						load(Registry.formulaBinding.resolvePath(data[2]), com.badlogic.gdx.graphics.Texture.class);
					} else {
						load(data[2], com.badlogic.gdx.graphics.Texture.class);
					}					
				} else if(data[0].equals("Model")) {							
					// Model lines call resolvePath with no null check, so they need
					// Registry.formulaBinding to be set.
					load(Registry.formulaBinding.resolvePath(data[2]), Model.class);
				}	else if(data[0].equals("BitmapFont")) {
					// onLoaded later records this path in fonts under the line's name.
					load(data[2], com.badlogic.gdx.graphics.g2d.BitmapFont.class);
				} else if(data[0].equals("BitmapFontEx")) {
					// Nothing is loaded for BitmapFontEx. The entry only records fields 2 and 3
					// under the name in field 1.
					BitmapFontEntry bitmapFontEntry = new BitmapFontEntry(this);
					bitmapFontEntry.fontPath = data[2];
					bitmapFontEntry.fontFile = data[3];
					bitmapFontSpecs.put(data[1], bitmapFontEntry);
				}
			} while(true);
		}
		catch(IOException ioexception) {
			// Read failures are rethrown unchecked, with the manifest path and the original
			// message.
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + path + "  "
					+ ioexception.getMessage());
		}
		finally {
			try {
				// Closing happens in finally, even when reading fails. A failure while closing is
				// ignored.
				bufferedReader.close();
			}
			catch(IOException ioexception) {;	}
		}
	}
	
	/**
	 * 创建一个精灵对象
	 * @param atlasName 图集名称
	 * @param spriteName 精灵名称
	 * @return the sprite, or null
	 */
	public final com.badlogic.gdx.graphics.g2d.Sprite createSprite(final String atlasName, final String spriteName) {
		// Stays null when a lookup fails, so callers must handle a null result. Each failure is
		// reported on standard error.
		com.badlogic.gdx.graphics.g2d.Sprite sprite = null;
		// The name "sprite" selects a loose texture registered by a Texture or TextureEx line. Any
		// other name is an atlas from a TextureAtlas line. Both maps are filled only by onLoaded.
		if(atlasName.equals("sprite")) {
			final Stats region = sprites.get(spriteName);
			if(region==null) {
				System.err.println("createSprite  " + atlasName + " " + spriteName);
				return null;
			}
			// Uses the same path that onLoaded stored in the Stats, resolved through
			// formulaBinding when it is set.
			com.badlogic.gdx.graphics.Texture texture = get(region.getTexturePath(),
                com.badlogic.gdx.graphics.Texture.class);
			// The filter is set on the texture object returned by get, so it applies to every
			// sprite drawn from that texture.
			texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
			// The region is cut from texture pixels. For example, a line
			// Texture,btn,ui.png,10,20,64,32 gives a 64 by 32 sprite whose region starts at
			// (10,20).
			sprite = new com.badlogic.gdx.graphics.g2d.Sprite(texture, region.getOriginX(), region.getOriginY(),
                    region.getWidth(), region.getHeight());
		}else {
			com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(atlasName);
			if(textureAtlas==null) {
				System.err.println("createSprite atlas is null! " + atlasName + " " + spriteName);
			}else{
				// TextureAtlas.createSprite returns a new Sprite on each call, or null when the
				// atlas has no region with that name.
				sprite = textureAtlas.createSprite(spriteName);
				if(sprite==null) System.err.println("createSprite atlas is null! " + atlasName + " " + spriteName);
			}			
		}		
		return sprite;
	}
	
	/**
	 * 释放资源
	 */
	@Override
	public final synchronized void dispose() {		
		// Each map is dropped after clear(), so the loader cannot be used again after dispose.
		atlases.clear();
		atlases = null;
		sprites.clear();
		sprites = null;
		ninePatches.clear();
		ninePatches = null;
		animations.clear();
		animations = null;
		textureEntries.clear();
		textureEntries = null;
		fonts.clear();
		fonts = null;
		spriteFonts.clear();
		spriteFonts = null;
		spriteFontsEx.clear();
		spriteFontsEx = null;
		super.dispose();
	}
	
	@Override
	public final void onLoaded() {
		// A second call returns at once, so the maps are filled a single time.
		if(loaded)
			return;
		// Opens the same manifest handle again, so every line is read a second time in file order.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(file.read()), 64);
		try {
			do {
				String line = bufferedReader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				String data[] = line.split(",");
				// Lines with fewer than two fields, such as blank ones, are skipped. Every other
				// line is then read up to field 2.
				if(data.length <= 1)
					continue;
				String type = data[0];
				String name = data[1];
				String path = data[2];
				// Later lines look atlases up in this map by name, so a TextureAtlas line must
				// precede any line that uses it.
				if(type.equals("TextureAtlas")) {
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = get(path, com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
					atlases.put(name, textureAtlas);
				} else if(type.equals("Texture") || type.equals("TextureEx")) {
					// Fields 3 to 6 must be integers, the x, y, width and height of the region. A
					// non-numeric value throws NumberFormatException and stops the pass.
					int x = Integer.parseInt(data[3]);
					int y = Integer.parseInt(data[4]);
					int width = Integer.parseInt(data[5]);
					int height = Integer.parseInt(data[6]);
					TextureEntry textureEntry = new TextureEntry(this);
					if(Registry.formulaBinding != null && app.util.StringUtils.contains(path, "{")) 
					{
						textureEntry.path =  Registry.formulaBinding.resolvePath(path);
					} else {
						textureEntry.path =  path;
					}										
					// ArrayMap.put replaces the value for a key that already exists, so a later
					// line with the same name wins.
					textureEntries.put(name, textureEntry);
					Stats region = new Stats();
					if(Registry.formulaBinding != null)
					{
						// The texture path is run through resolvePath whenever formulaBinding is set,
						// without the "{" check used for textureEntry.path.
						region.setTexturePath(Registry.formulaBinding.resolvePath(path));
					}
					else
					{
						region.setTexturePath(path);
					}										
					region.setHeight(height);
					region.setWidth(width);
					region.setOriginX(x);
					region.setOriginY(y);					
					sprites.put(name, region);
				} else if(type.equals("BitmapFont")) {
					fonts.put(name, path);
				} else if(type.equals("NinePatch")){
					// Field 2 is the texture name and field 3 the overlay name. The line therefore
					// needs at least eight fields.
					int left = Integer.parseInt(data[4]);
					int top = Integer.parseInt(data[5]);
					int right = Integer.parseInt(data[6]);
					int bottom = Integer.parseInt(data[7]);
					NinePatchEntry ninePatch = new NinePatchEntry(this);
					ninePatch.left = left;
					ninePatch.top = top;
					ninePatch.right = right ;
					ninePatch.bottom = bottom;
					ninePatch.textureName = data[2];
					ninePatch.overlayName = data[3];
					ninePatches.put(name, ninePatch);			
				} else if(type.equals("Model")) {
					models.put(name, path);
				} else if(data[0].equals("Animation")) {
					// Field 2 names the atlas, field 3 the frame count, field 4 the duration and
					// field 5 the base region name.
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(data[2]);
					float duration = Float.parseFloat(data[4]);
					int frameCount = Integer.parseInt(data[3]);
					com.badlogic.gdx.graphics.g2d.Sprite frames[] = new com.badlogic.gdx.graphics.g2d.Sprite[frameCount];
					// A single frame uses the base name as it is. Otherwise regions are numbered
					// from 1. For example, count 3 with base run gives run1, run2 and run3.
					if(frameCount == 1)
					{
						frames[0] = textureAtlas.createSprite(data[5]);
					} else {
						// A count of 0 leaves an empty frames array, because the loop runs zero
						// times.
						for(int i = 1; i <= frames.length; i++)							
						{
							frames[i - 1] = textureAtlas.createSprite(data[5] + i);
						}
					}					
					AnimationEntry animation = new AnimationEntry(this);
					animation.duration = duration;
					animation.frames = frames;
					animations.put(data[1], animation);				
				} else if(data[0].equals("Animation2")) {
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(data[2]);
					float duration = Float.parseFloat(data[4]);
					int frameCount = Integer.parseInt(data[3]);
					com.badlogic.gdx.graphics.g2d.Sprite frames[] = new com.badlogic.gdx.graphics.g2d.Sprite[frameCount];
					if(frameCount == 1)
					{
						frames[0] = textureAtlas.createSprite(data[5]);
					} else {
						for(int i = 1; i <= frames.length; i++)							
						{
							// Field 6 shifts the numbering. For example, count 3 with offset 4 and
							// base run gives run5, run6 and run7.
							int index = i + Integer.valueOf(data[6]);
							frames[i - 1] = textureAtlas.createSprite(data[5] + index);
						}
					}					
					AnimationEntry animationEntry = new AnimationEntry(this);
					animationEntry.duration = duration;
					animationEntry.frames = frames;
					animations.put(data[1], animationEntry);				
				} else if(data[0].equals("SpriteFont3")) {
					// Every field from 3 to the end names one region, and the sprites are added in
					// field order.
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(data[2]);
					com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite> digitSprites = new
                            com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite>();
					for(int i = 3; i < data.length; i++)
						{
							com.badlogic.gdx.graphics.g2d.Sprite sprite = textureAtlas.createSprite(data[i]);
							digitSprites.add(sprite);
						}
					NumberLabel numberLabel = new NumberLabel(digitSprites);
					spriteFonts.put(data[1], numberLabel);
				} else if(data[0].equals("SpriteFont")) {
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(data[2]);
					// findRegion returns null when the atlas has no region with that name. The
					// name is then printed on standard output.
					com.badlogic.gdx.graphics.g2d.TextureRegion textureRegion = textureAtlas.findRegion(data[3]);
					if(textureRegion == null)
					{
						System.out.println(data[3]);
					}					
					// Linear filtering is set on the whole atlas page texture that holds this
					// region, not only on the region.
					textureRegion.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);					
					int extraWidth[] = null;
					// Bracket lists are parsed only when there are more than eight fields. Field 8
					// gives extraWidth; for example, [1:2:3] becomes {1, 2, 3}.
					if(data.length > 8)
					{
						String values[] = app.util.StringUtils.split(app.util.StringUtils.substringBetween(data[8], "[", "]"), ':');							
						extraWidth = new int[values.length];
						for(int i = 0; i < values.length; i++)								
						{
							extraWidth[i] = Integer.parseInt(values[i]);
						}
					}
					int marginX[] = null; 
					if(data.length > 8)
					{
						// Field 7 is parsed the same way into marginX.
						String values[] = app.util.StringUtils.split(app.util.StringUtils.substringBetween(data[7], "[", "]"), ':');							
						marginX = new int[values.length];
						for(int j = 0; j < values.length; j++)
						{							
							 marginX[j] = Integer.parseInt(values[j]);							
						}
					}
					
					// Field 6 is passed as the width. Fields 4 and 5 follow it as integers.
					int width = Integer.parseInt(data[6]);

					NumberLabel spriteFont = new NumberLabel(textureRegion, width,							
							Integer.parseInt(data[4]), Integer.parseInt(data[5]), marginX,
                            extraWidth);
					// With exactly eight fields, field 7 is a region name used as a left-aligned
					// icon instead of a bracket list. With nine or more fields, no icon is set.
					if(data.length == 8) {
						spriteFont.setIcon(textureAtlas.createSprite(data[7]),
								Align.LEFT);
					}
					spriteFonts.put(data[1], spriteFont);
				} else if(data[0].equals("SpriteFontEx")) {
					// Field 3 is the region, field 4 an integer, field 6 the glyph width and field
					// 7 a string passed as it is. Field 5 is not read.
					com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = atlases.get(data[2]);
					com.badlogic.gdx.graphics.g2d.TextureRegion textureRegion = textureAtlas.findRegion(data[3]);
					if(textureRegion == null)
					{
						System.out.println(data[3]);
					}	
					textureRegion.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);					
					int glyphWidth = Integer.parseInt(data[6]);
					BitmapText bitmapText = new BitmapText(textureRegion, glyphWidth,
							Integer.parseInt(data[4]), data[7]);
					spriteFontsEx.put(data[1], bitmapText);
				}
			} while(true);
		}
		catch(IOException ioexception) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + path);
		}
		finally {
			try {
				bufferedReader.close();
			}
			catch(IOException ioexception) {}
		}
		// If an exception is thrown midway, loaded stays false and the next onLoaded starts over
		// from the first line.
		loaded = true;
	}
	
	/**
	 * The name must have been registered by onLoaded. Otherwise animationEntry is null and reading
	 * its frames throws. The stored duration becomes the first Animation argument, which libGDX
	 * uses as the time per frame.
	 */
	public final com.badlogic.gdx.graphics.g2d.Animation getAnimation(String name) {
		AnimationEntry animationEntry = animations.get(name);
		com.badlogic.gdx.graphics.g2d.Sprite frames[] = new com.badlogic.gdx.graphics.g2d.Sprite[animationEntry.frames.length];
		for(int i = 0; i < animationEntry.frames.length; i++)
		{
			// Each cached frame is wrapped in a new Sprite, so the returned array is separate from the
			// stored one.
			frames[i] = new com.badlogic.gdx.graphics.g2d.Sprite(animationEntry.frames[i]);			
		}		
		return new com.badlogic.gdx.graphics.g2d.Animation(animationEntry.duration, frames);
	}
	
	/**
	 * Returns the stored array itself, not a copy. Changing these sprites also changes what later
	 * getAnimation calls copy.
	 */
	public final com.badlogic.gdx.graphics.g2d.Sprite[] getAnimationFrames(String name) {
		AnimationEntry animationEntry = animations.get(name);					
		return animationEntry.frames;
	}
	
	/**
	 * A new NumberLabel is built from the stored one on each call, so callers do not share the
	 * cached label.
	 */
	public final NumberLabel getSpriteFont(String name) {
		NumberLabel spriteFont = spriteFonts.get(name);
		return new NumberLabel(spriteFont);
	}
	
	/**
	 * An unknown name is only reported on standard error before get is called with the null path.
	 */
	public final com.badlogic.gdx.graphics.g2d.BitmapFont getFont(String name) {	
		if(fonts.get(name) == null)
		{
			System.err.println("get font: " + name + " err!");
		}
		com.badlogic.gdx.graphics.g2d.BitmapFont bitmapFont = get(fonts.get(name),
                com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		if(bitmapFont!=null) {
			bitmapFont.getRegion().getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
		}
		
		// The scale is reset to 1.0 on every call, so a scale set by an earlier caller on the same
		// font does not carry over.
		bitmapFont.getData().setScale(1.0f);
		return bitmapFont;
	}
	
	/**
	 * Each call builds a new Sprite through createSprite and wraps it in a TextureRegionDrawable
	 * for a scene2d Image.
	 */
	public final com.badlogic.gdx.scenes.scene2d.ui.Image createImage(String name) {
		// name is field 1 of a Texture or TextureEx line, not a file path.
		return new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(createSprite("sprite", name)));
	}
}
