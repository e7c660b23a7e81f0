package com.app.asset;

import com.badlogic.gdx.graphics.a.d_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 资源管理组件类
 */
public final class AssetLoader extends NamedElement {
	
	/**
	 * loaded is set only at the end of update, after the whole manifest has been read.
	 */
	private boolean loaded;
	private com.badlogic.gdx.d.a_2 file;
	private String path;
	private int minIndex;
	private int maxIndex;
	private com.badlogic.gdx.utils.d<AnimationEntry> animations;
	private com.badlogic.gdx.utils.d<NumberLabel> spriteFonts;
	private com.badlogic.gdx.utils.d<BitmapText> spriteFontsEx;
	private com.badlogic.gdx.utils.d<TextureEntry> textureEntries;
	private com.badlogic.gdx.utils.d<BitmapFontEntry> bitmapFontSpecs;
	private com.badlogic.gdx.utils.d<NinePatchEntry> ninePatches;
	private com.badlogic.gdx.utils.d<Stats> sprites;	
	private com.badlogic.gdx.utils.d<com.badlogic.gdx.graphics.g2d.C> atlases;
	private com.badlogic.gdx.utils.d<String> models;
	private com.badlogic.gdx.utils.d<String> fonts;	

	/**
	 * 主构造函数
	 * @param name 组件名称
	 * @param path 资源清单文件路径
	 */
	public AssetLoader(final String name, final String path) {
		minIndex = 0;
		// By default every TextureEx line counted from 0 to 11110 is passed to b during
		// construction.
		maxIndex = 11110;
		atlases = new com.badlogic.gdx.utils.d<>();
		sprites = new com.badlogic.gdx.utils.d<>();
		fonts = new com.badlogic.gdx.utils.d<>();
		ninePatches = new com.badlogic.gdx.utils.d<>();
		models = new com.badlogic.gdx.utils.d<>();
		bitmapFontSpecs = new com.badlogic.gdx.utils.d<>();
		textureEntries = new com.badlogic.gdx.utils.d<>();
		spriteFonts = new com.badlogic.gdx.utils.d<>();
		spriteFontsEx = new com.badlogic.gdx.utils.d<>();
		animations = new com.badlogic.gdx.utils.d<>();
		loaded = false;
		// path is stored before parsing because the error message in parseDefinitions reads it.
		this.path = path;
		super.setName(name);
		file = com.badlogic.gdx.h.e.internal(this.path);
		// Construction only passes manifest entries to b. The lookup maps stay empty until update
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
		this.minIndex = minIndex;
		this.maxIndex = maxIndex;
		atlases = new com.badlogic.gdx.utils.d<>();
		sprites = new com.badlogic.gdx.utils.d<>();
		fonts = new com.badlogic.gdx.utils.d<>();
		ninePatches = new com.badlogic.gdx.utils.d<>();
		models = new com.badlogic.gdx.utils.d<>();
		bitmapFontSpecs = new com.badlogic.gdx.utils.d<>();
		textureEntries = new com.badlogic.gdx.utils.d<>();
		spriteFonts = new com.badlogic.gdx.utils.d<>();
		spriteFontsEx = new com.badlogic.gdx.utils.d<>();
		animations = new com.badlogic.gdx.utils.d<>();
		loaded = false;
		this.path = path;
		super.setName(name);
		file = com.badlogic.gdx.h.e.internal(this.path);
		parseDefinitions(file);
	}
	
	/**
	 * 解析资源清单文件
	 * @param handle 资源清单文件的句柄
	 */
	private void parseDefinitions(final com.badlogic.gdx.d.a_2 handle) {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(handle.read()), 64);
		int i = 0;
		
		try {
			do {
				String line = bufferedReader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				// Field 0 is the type, field 1 the name and field 2 the path. A blank line splits
				// to one empty field and matches no type.
				String data[] = line.split(",");
				
				if(data[0].equals("TextureAtlas")) {
					b(data[2], com.badlogic.gdx.graphics.g2d.C.class);
				} else if(data[0].equals("TextureEx")) {
					// i counts every TextureEx line, skipped ones included. With minIndex 2 and
					// maxIndex 3, only the third and fourth TextureEx lines reach b. update
					// registers all of them regardless of this range.
					if(i >= minIndex && i <= maxIndex)
						{
							// The path goes through resolvePath only when effectLibrary is set and
							// the check against "{" holds. Otherwise it is used as written.
							if(Registry.effectLibrary != null && c.a.a.a.b_2.a((CharSequence) data[2], (CharSequence) "{")) {
								b(Registry.effectLibrary.resolvePath(data[2]), com.badlogic.gdx.graphics.o.class);
							} else {
								b(data[2], com.badlogic.gdx.graphics.o.class);
							}					
						}
					i ++;
				} else if(data[0].equals("Texture")) {
					if(Registry.effectLibrary != null && c.a.a.a.b_2.a((CharSequence) data[2], (CharSequence) "{")) {
						b(Registry.effectLibrary.resolvePath(data[2]), com.badlogic.gdx.graphics.o.class);
					} else {
						b(data[2], com.badlogic.gdx.graphics.o.class);
					}					
				} else if(data[0].equals("Model")) {							
					// Model lines call resolvePath with no null check, so they need
					// Registry.effectLibrary to be set.
					b(Registry.effectLibrary.resolvePath(data[2]), d_2.class);
				}	else if(data[0].equals("BitmapFont")) {
					b(data[2], com.badlogic.gdx.graphics.g2d.e.class);
				} else if(data[0].equals("BitmapFontEx")) {
					BitmapFontEntry bitmapFontEntry = new BitmapFontEntry(this);
					bitmapFontEntry.fontPath = data[2];
					bitmapFontEntry.fontFile = data[3];
					bitmapFontSpecs.a(data[1], bitmapFontEntry);
				}
			} while(true);
		}
		catch(IOException ioexception) {
			throw new com.badlogic.gdx.utils.l("Error reading polygon shape file: " + path + "  "
					+ ioexception.getMessage());
		}
		finally {
			try {
				// A failure while closing is ignored, so it cannot replace an exception already
				// thrown from the loop.
				bufferedReader.close();
			}
			catch(IOException ioexception) {;	}
		}
	}
	
	/**
	 * 创建一个精灵对象
	 * @param atlasName 图集名称
	 * @param spriteName 精灵名称
	 * @return A
	 */
	public final com.badlogic.gdx.graphics.g2d.A createSprite(final String atlasName, final String spriteName) {
		com.badlogic.gdx.graphics.g2d.A sprite = null;
		// The name "sprite" selects a loose texture registered by a Texture or TextureEx line. Any
		// other name is an atlas from a TextureAtlas line. Both maps are filled only by update.
		if(atlasName.equals("sprite")) {
			final Stats bi = sprites.a(spriteName);
			if(bi==null) System.err.println("createSprite  " + atlasName + " " + spriteName);
			com.badlogic.gdx.graphics.o texture = a(bi.getLabel(),
                com.badlogic.gdx.graphics.o.class);
			texture.a(com.badlogic.gdx.graphics.q.Linear, com.badlogic.gdx.graphics.q.Linear);
			sprite = new com.badlogic.gdx.graphics.g2d.A(texture, bi.getOriginX(), bi.getOriginY(),
                    bi.getWidth(), bi.getHeight());
		}else {
			com.badlogic.gdx.graphics.g2d.C bitmapFontCache = atlases.a(atlasName);
			if(bitmapFontCache==null) {
				System.err.println("createSprite atlas is null! " + atlasName + " " + spriteName);
			}else{
				sprite = bitmapFontCache.b(spriteName);
				if(sprite==null) System.err.println("createSprite atlas is null! " + atlasName + " " + spriteName);
			}			
		}		
		// Null when the atlas or the region is not found.
		return sprite;
	}
	
	/**
	 * 释放资源
	 */
	@Override
	public final synchronized void dispose() {		
		// Each map is dropped after a(), so the loader cannot be used again after dispose.
		atlases.a();
		atlases = null;
		sprites.a();
		sprites = null;
		ninePatches.a();
		ninePatches = null;
		animations.a();
		animations = null;
		textureEntries.a();
		textureEntries = null;
		fonts.a();
		fonts = null;
		spriteFonts.a();
		spriteFonts = null;
		spriteFontsEx.a();
		spriteFontsEx = null;
		super.dispose();
	}
	
	@Override
	public final void update() {
		if(loaded)
			return;
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(file.read()), 64);
		try {
			do {
				String line = bufferedReader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				String data[] = line.split(",");
				// Lines with fewer than two fields, blank ones included, are skipped. Each
				// recognised type still needs every field up to the highest index it reads.
				if(data.length <= 1)
					continue;
				String type = data[0];
				String name = data[1];
				String path = data[2];
				if(type.equals("TextureAtlas")) {
					com.badlogic.gdx.graphics.g2d.C textureAtlas = a(path, com.badlogic.gdx.graphics.g2d.C.class);
					atlases.a(name, textureAtlas);
				} else if(type.equals("Texture") || type.equals("TextureEx")) {
					// Fields 3 to 6 are x, y, width and height. "Texture,btn,ui/btn.png,0,0,64,32"
					// stores a 64 by 32 region at 0,0 under the name btn.
					int x = Integer.parseInt(data[3]);
					int y = Integer.parseInt(data[4]);
					int width = Integer.parseInt(data[5]);
					int height = Integer.parseInt(data[6]);
					TextureEntry textureEntry = new TextureEntry(this);
					if(Registry.effectLibrary != null && c.a.a.a.b_2.a((CharSequence) path, (CharSequence) "{")) 
					{
						textureEntry.path =  Registry.effectLibrary.resolvePath(path);
					} else {
						textureEntry.path =  path;
					}										
					textureEntries.a(name, textureEntry);
					Stats bi = new Stats();
					if(Registry.effectLibrary != null)
					{
						// The label is run through resolvePath whenever effectLibrary is set,
						// without the "{" check used for textureEntry.path.
						bi.setLabel(Registry.effectLibrary.resolvePath(path));
					}
					else
					{
						bi.setLabel(path);
					}										
					bi.setHeight(height);
					bi.setWidth(width);
					bi.setOriginX(x);
					bi.setOriginY(y);					
					sprites.a(name, bi);
				} else if(type.equals("BitmapFont")) {
					fonts.a(name, path);
				} else if(type.equals("NinePatch")){
					// Field 2 is the texture name and field 3 the overlay name. The four offsets
					// come from fields 4 to 7.
					int topOffset = Integer.parseInt(data[4]);
					int bottomOffset = Integer.parseInt(data[5]);
					int leftOffset = Integer.parseInt(data[6]);
					int rightOffset = Integer.parseInt(data[7]);
					NinePatchEntry ninePatch = new NinePatchEntry(this);
					ninePatch.left = topOffset;
					ninePatch.top = bottomOffset;
					ninePatch.right = leftOffset ;
					ninePatch.bottom = rightOffset;
					ninePatch.textureName = data[2];
					ninePatch.overlayName = data[3];
					ninePatches.a(name, ninePatch);			
				} else if(type.equals("Model")) {
					models.a(name, path);
				} else if(data[0].equals("Animation")) {
					// The atlas is looked up as this line is read, so its TextureAtlas line must
					// come earlier in the manifest.
					com.badlogic.gdx.graphics.g2d.C textureAtlas = atlases.a(data[2]);
					float duration = Float.parseFloat(data[4]);
					int frameCount = Integer.parseInt(data[3]);
					com.badlogic.gdx.graphics.g2d.A frames[] = new com.badlogic.gdx.graphics.g2d.A[frameCount];
					if(frameCount == 1)
					{
						frames[0] = textureAtlas.b(data[5]);
					} else {
						for(int i1 = 1; i1 <= frames.length; i1++)							
						{
							// Frames are looked up as the base name plus a 1-based number. Base
							// "run" with 3 frames asks for run1, run2 and run3.
							frames[i1 - 1] = textureAtlas.b(data[5] + i1);
						}
					}					
					AnimationEntry animation = new AnimationEntry(this);
					animation.duration = duration;
					animation.frames = frames;
					animations.a(data[1], animation);				
				} else if(data[0].equals("Animation2")) {
					com.badlogic.gdx.graphics.g2d.C bitmapFontCache = atlases.a(data[2]);
					float duration = Float.parseFloat(data[4]);
					int frameCount = Integer.parseInt(data[3]);
					com.badlogic.gdx.graphics.g2d.A sprites[] = new com.badlogic.gdx.graphics.g2d.A[frameCount];
					if(frameCount == 1)
					{
						sprites[0] = bitmapFontCache.b(data[5]);
					} else {
						for(int i1 = 1; i1 <= sprites.length; i1++)							
						{
							// Field 6 shifts the numbering. With offset 4 and 3 frames the names
							// are run5, run6 and run7, so the offset is one below the first
							// suffix.
							int index = i1 + Integer.valueOf(data[6]);
							sprites[i1 - 1] = bitmapFontCache.b(data[5] + index);
						}
					}					
					AnimationEntry animationEntry = new AnimationEntry(this);
					animationEntry.duration = duration;
					animationEntry.frames = sprites;
					animations.a(data[1], animationEntry);				
				} else if(data[0].equals("SpriteFont3")) {
					com.badlogic.gdx.graphics.g2d.C bitmapFontCache = atlases.a(data[2]);
					com.badlogic.gdx.utils.a_2<com.badlogic.gdx.graphics.g2d.A> bitmapFont = new
                            com.badlogic.gdx.utils.a_2<com.badlogic.gdx.graphics.g2d.A>();
					// Every field from 3 on is a region name, taken in order.
					for(int i1 = 3; i1 < data.length; i1++)
						{
							com.badlogic.gdx.graphics.g2d.A sprite = bitmapFontCache.b(data[i1]);
							bitmapFont.a(sprite);
						}
					NumberLabel numberLabel = new NumberLabel(bitmapFont);
					spriteFonts.a(data[1], numberLabel);
				} else if(data[0].equals("SpriteFont")) {
					com.badlogic.gdx.graphics.g2d.C bitmapFontCache = atlases.a(data[2]);
					com.badlogic.gdx.graphics.g2d.J bitmapFont = bitmapFontCache.a(data[3]);
					if(bitmapFont == null)
					{
						System.out.println(data[3]);
					}					
					bitmapFont.j().a(com.badlogic.gdx.graphics.q.Linear, com.badlogic.gdx.graphics.q.Linear);					
					int paddingIndex[] = null;
					if(data.length > 8)
					{
						// Field 8 is optional. Each piece it yields must parse as an int, or
						// parseInt throws NumberFormatException.
						String values[] = c.a.a.a.b_2.a(c.a.a.a.b_2.a(data[8], "[", "]"), ':');							
						paddingIndex = new int[values.length];
						for(int i1 = 0; i1 < values.length; i1++)								
						{
							paddingIndex[i1] = Integer.parseInt(values[i1]);
						}
					}
					int specialIndex[] = null; 
					if(data.length > 7)
					{
						String values[] = c.a.a.a.b_2.a(c.a.a.a.b_2.a(data[7], "[", "]"), ':');							
						specialIndex = new int[values.length];
						for(int j = 0; j < values.length; j++)
						{							
							 specialIndex[j] = Integer.parseInt(values[j]);							
						}
					}
					
					int index = Integer.parseInt(data[6]);

					NumberLabel sf = new NumberLabel(bitmapFont, index,							
							Integer.parseInt(data[4]), Integer.parseInt(data[5]), specialIndex,
                            paddingIndex);
					// An icon is set from field 7 only when the line has exactly eight fields.
					if(data.length == 8) {
						sf.setIcon(bitmapFontCache.b(data[7]),
								Align.LEFT);
					}
					spriteFonts.a(data[1], sf);
				} else if(data[0].equals("SpriteFontEx")) {
					com.badlogic.gdx.graphics.g2d.C bitmapFontCache = atlases.a(data[2]);
					com.badlogic.gdx.graphics.g2d.J bitmapFont = bitmapFontCache.a(data[3]);
					if(bitmapFont == null)
					{
						System.out.println(data[3]);
					}	
					bitmapFont.j().a(com.badlogic.gdx.graphics.q.Linear, com.badlogic.gdx.graphics.q.Linear);					
					int index = Integer.parseInt(data[6]);
					BitmapText bitmapText = new BitmapText(bitmapFont, index,
							Integer.parseInt(data[4]), data[7]);
					spriteFontsEx.a(data[1], bitmapText);
				}
			} while(true);
		}
		catch(IOException ioexception) {
			throw new com.badlogic.gdx.utils.l("Error reading polygon shape file: " + path);
		}
		finally {
			try {
				bufferedReader.close();
			}
			catch(IOException ioexception) {}
		}
		// If an exception is thrown midway, loaded stays false and the next update starts over
		// from the first line.
		loaded = true;
	}
	
	public final com.badlogic.gdx.graphics.g2d.a_2 getAnimation(String name) {
		AnimationEntry animationEntry = animations.a(name);
		com.badlogic.gdx.graphics.g2d.A sprites[] = new com.badlogic.gdx.graphics.g2d.A[animationEntry.frames.length];
		for(int i = 0; i < animationEntry.frames.length; i++)
		{
			// Each cached frame is wrapped in a new A, so the returned array is separate from the
			// stored one.
			sprites[i] = new com.badlogic.gdx.graphics.g2d.A(animationEntry.frames[i]);			
		}		
		com.badlogic.gdx.graphics.g2d.a_2 animation = new com.badlogic.gdx.graphics.g2d.a_2(animationEntry.duration, sprites);
		return animation;
	}
	
	public final com.badlogic.gdx.graphics.g2d.A[] getAnimationFrames(String name) {
		AnimationEntry animationEntry = animations.a(name);					
		// This returns the stored array itself. Writing into it changes what later getAnimation
		// calls wrap.
		return animationEntry.frames;
	}
	
	public final NumberLabel getSpriteFont(String name) {
		NumberLabel spriteFont = spriteFonts.a(name);
		// Each call builds a new NumberLabel from the cached one.
		NumberLabel sf = new NumberLabel(spriteFont);
		return sf;
	}
	
	public final com.badlogic.gdx.graphics.g2d.e getFont(String name) {	
		if(fonts.a(name) == null)
		{
			System.err.println("get font: " + name + " err!");
		}
		com.badlogic.gdx.graphics.g2d.e bitmapFont = a(fonts.a(name),
                com.badlogic.gdx.graphics.g2d.e.class);
		if(bitmapFont!=null) {
			bitmapFont.a().j().a(com.badlogic.gdx.graphics.q.Linear, com.badlogic.gdx.graphics.q.Linear);
		}
		
		bitmapFont.a(1.0f);
		return bitmapFont;
	}
	
	public final com.badlogic.gdx.g.a.b.f createImage(String path) {
		// path is a name from a Texture or TextureEx line, not a file path.
		com.badlogic.gdx.g.a.c.q drawable = new com.badlogic.gdx.g.a.c.q(createSprite("sprite", path));
		com.badlogic.gdx.g.a.b.f i = new com.badlogic.gdx.g.a.b.f(drawable);
		return i;
	}
}
