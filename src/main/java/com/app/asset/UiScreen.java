/*
 * Builds a list of MenuItem objects from a text layout file and acts as their input processor.
 * loadItems parses one item per line of comma-separated key:value pairs, creates sprites through
 * AssetLoader, and adds an optional pressed-state item from the click key. Drawing either runs
 * whole in render or is split into update (which begins the batch), drawItems and endBatch, so
 * callers can draw in between. Touches toggle and release pressed states and report taps to the
 * ItemCallback. F1, the arrow keys and drags move highlighted items, and L reloads the file.
 */
package com.app.asset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads menu items from a text file, draws them, moves highlighted items by key or drag, and
 * reports taps on items that have a pressed item.
 */
public final class UiScreen implements com.badlogic.gdx.InputProcessor{
	/**
	 * Receives hit items on touchUp; while it is null, nothing is reported.
	 */
	private ItemCallback listener;
	private Task loadListener;
	private ArrayList items;
    /**
     * One vector is reused by every touch handler for unprojection, so its coordinates hold only
     * within a single handler call.
     */
    com.badlogic.gdx.math.Vector3 touchPoint;
    /**
     * Added to each y that loadItems reads; no method here changes it from 0.
     */
    private int yOffset = 0;
    /**
     * findItemsByGroup clears and refills this one list on every call, so a result kept from an
     * earlier call is overwritten.
     */
    ArrayList groupResults;
	private String filePath;
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	private com.badlogic.gdx.graphics.Camera camera;
    private AssetLoader assets;
    private aurelienribon.tweenengine.TweenManager tweenManager;

    public UiScreen(String path,com.badlogic.gdx.graphics.Camera camera,AssetLoader assets){
    	this.items = new ArrayList();
    	this.touchPoint = new com.badlogic.gdx.math.Vector3();
    	this.groupResults = new ArrayList();
        this.filePath = path;
        // The batch holds up to 50 sprites before it flushes.
        this.batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch(50);
        this.camera = camera;
        this.assets = assets;
        this.tweenManager = new aurelienribon.tweenengine.TweenManager();
        // registerAccessor is static in the tween engine, so every construction re-registers the
        // accessor for MenuItem globally.
        aurelienribon.tweenengine.Tween.registerAccessor(MenuItem.class, new MenuItemAccessor());
    }
    
	public final aurelienribon.tweenengine.TweenManager getTweenManager() {
		return this.tweenManager;
	}
    /**
     * Linear search by title (the un key, or else name). With duplicate titles the first wins, and
     * null means no match.
     */
    public final MenuItem findItem(String title) {
		int iteration = 0;
		MenuItem menuItem;
        while (iteration < this.items.size()) {
            menuItem = (MenuItem)this.items.get(iteration);
            if (menuItem.getTitle().equals(title)) {
                return menuItem;
            }
            ++iteration;
        }
        return null;
	}
	/**
	 * One complete frame: advance tweens, refresh the camera, then draw every item in list order
	 * inside a single begin/end pair.
	 */
	public final void render(float delta) {
        this.tweenManager.update(delta);
        // The camera is updated before its combined matrix is copied, so a moved camera takes
        // effect in the same frame.
        this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.begin();
        int iteration = 0;
        while (iteration < this.items.size()) {
            // Blending is switched on or off for each item before it is drawn.
            if (!((MenuItem)this.items.get(iteration)).isBlending()) {
                this.batch.disableBlending();
            } else {
                this.batch.enableBlending();
            }
            ((MenuItem)this.items.get(iteration)).draw(this.batch);
            ++iteration;
        }
        this.batch.end();
	}
	public final void setListener(ItemCallback listener) {
		this.listener = listener;
	}
	/**
	 * Draws into the caller's batch. It neither begins nor ends the batch and leaves blending
	 * unchanged, so the caller must have begun it.
	 */
	public final void drawLayer(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, int groupIndex) {
        int iteration = 0;
        while (iteration < this.items.size()) {
            if (((MenuItem)this.items.get(iteration)).isInGroup(groupIndex)) {
                ((MenuItem)this.items.get(iteration)).draw(batch);
            }
            ++iteration;
        }
	}
	@Override
	public final boolean keyTyped(char character) {
		
		return false;
	}
	/**
	 * Returns false for every key, so other processors in an InputMultiplexer still receive it.
	 */
	@Override
	public final boolean keyDown(int keycode) {
        // F1 moves the highlight one item forward. Take items A, B, C: with B highlighted, B is
        // cleared and C highlighted; with C highlighted, C is cleared and nothing is highlighted.
        // With several highlighted, only the first is cleared.
        if (keycode == com.badlogic.gdx.Input.Keys.F1) {
            boolean found = false;
            int iteration = 0;
            while (iteration < this.items.size()) {
                MenuItem menuItem = (MenuItem)this.items.get(iteration);
                if (found) {
                    menuItem.highlight();
                    break;
                }
                if (menuItem.highlighted) {
                    menuItem.unhighlight();
                    found = true;
                }
                ++iteration;
            }
            // When no item was highlighted and the list is not empty, the first item gets the
            // highlight.
            if (!(found || this.items.size() <= 0)) {
                ((MenuItem)this.items.get(0)).highlight();
            }
        }
        // Left and right move every highlighted item by 1 along the value saved as x; up and down
        // do the same along y.
        if (keycode == com.badlogic.gdx.Input.Keys.LEFT) {
            for (MenuItem menuItem : (ArrayList<MenuItem>) this.items) {
                if (!menuItem.highlighted) continue;
                menuItem.setX(menuItem.getX() - 1.0f);
            }
        }
        if (keycode == com.badlogic.gdx.Input.Keys.RIGHT) {
            for (MenuItem menuItem : (ArrayList<MenuItem>) this.items) {
                if (!menuItem.highlighted) continue;
                menuItem.setX(menuItem.getX() + 1.0f);
            }
        }
        if (keycode == com.badlogic.gdx.Input.Keys.UP) {
            for (MenuItem menuItem : (ArrayList<MenuItem>) this.items) {
                if (!menuItem.highlighted) continue;
                menuItem.setY(menuItem.getY() + 1.0f);
            }
        }
        if (keycode == com.badlogic.gdx.Input.Keys.DOWN) {
            for (MenuItem menuItem : (ArrayList<MenuItem>) this.items) {
                if (!menuItem.highlighted) continue;
                menuItem.setY(menuItem.getY() - 1.0f);
            }
        }
        // S builds one line per item, ending in \r, using the same keys that loadItems reads back.
        if (keycode == com.badlogic.gdx.Input.Keys.S) {
            String menuStr = "";
            int iteration = 0;
            while (iteration < this.items.size()) {
                MenuItem menuItem = (MenuItem)this.items.get(iteration);
                menuStr = new StringBuilder(String.valueOf(menuStr)).append("group:").append(menuItem.getGroup()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",x:").append(menuItem.getX()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",y:").append(menuItem.getY()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",un:").append(menuItem.getTitle()).toString();
                if (menuItem.pressedItem != null) {
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",click:").append(menuItem.getPressedName()).toString();
                }
                if (menuItem.isBlending()) {
                    // Blending items are written as bd:0, which is the value loadItems turns back
                    // into blending.
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",bd:0").toString();
                } else {
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",bd:1").toString();
                }
                if (menuItem.isFontAttached()) {
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",font:").append(menuItem.getAssetName()).toString();
                    // The type value is spelled exactly as loadItems compares it.
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",type:lable").toString();
                } else {
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",source:").append(menuItem.getSource()).toString();
                    menuStr = new StringBuilder(String.valueOf(menuStr)).append(",name:").append(menuItem.getAssetName()).toString();
                }
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",w:").append(menuItem.getWidth()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",h:").append(menuItem.getHeight()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",sx:").append(menuItem.getX() - menuItem.getLeftEdge()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append(",sy:").append(menuItem.getY() - menuItem.getBottomEdge()).toString();
                menuStr = new StringBuilder(String.valueOf(menuStr)).append("\r").toString();
                ++iteration;
            }
        }
        // L reloads the file, so keyboard or drag moves not written to it are lost.
        if (keycode == com.badlogic.gdx.Input.Keys.L) {
            this.loadItems();
        }
        return false;
	}
	@Override
	public final boolean mouseMoved(int x, int y) {
		return false;
	}
	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
        this.touchPoint.x = screenX;
        this.touchPoint.y = screenY;
        // unproject turns screen pixels, with y pointing down, into world coordinates through the
        // camera's viewport.
        this.camera.unproject(this.touchPoint);
        int iteration = 0;
        while (iteration < this.items.size()) {
            MenuItem menuItem = (MenuItem)this.items.get(iteration);
            if (menuItem.highlighted) {
                menuItem.setX(this.touchPoint.x);
                menuItem.setY(this.touchPoint.y);
            }
            ++iteration;
        }
		return false;
	}
	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        this.touchPoint.x = screenX;
        this.touchPoint.y = screenY;
        this.camera.unproject(this.touchPoint);
        int iteration = 0;
        while (iteration < this.items.size()) {
            MenuItem menuItem = (MenuItem)this.items.get(iteration);
            if (menuItem.hitTest(this.touchPoint.x, this.touchPoint.y)) {
                menuItem.togglePressed();
            }
            ++iteration;
        }
		return false;
	}
	
	public final ArrayList getItems() {
		return this.items;
	}
	
	/**
	 * Begins the batch without ending it. Call drawItems, then endBatch, before the next update,
	 * because SpriteBatch throws if begin is called twice.
	 */
	public final void update(float delta) {
        this.tweenManager.update(delta);
        this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.begin();
	}
	
	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}
	
	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.touchPoint.x = screenX;
        this.touchPoint.y = screenY;
        this.camera.unproject(this.touchPoint);
        int iteration = 0;
        while (iteration < this.items.size()) {
            MenuItem menuItem = (MenuItem)this.items.get(iteration);
            if (menuItem.hitTest(this.touchPoint.x, this.touchPoint.y)) {
                // The listener is told only about hit items that have a pressed item.
                if (menuItem.hasPressedItem() && this.listener != null) {
                    this.listener.onItem(menuItem);
                }
            }
            menuItem.release();
            ++iteration;
        }
		return false;
	}
	
	/**
	 * Clears the list first; a missing file leaves it empty. A line such as
	 * group:1,x:10,y:20,source:ui,name:play yields one item. The x, y and group keys are required:
	 * a missing one throws NullPointerException and a non-numeric one NumberFormatException. A w
	 * key needs an h key too.
	 */
	public final void loadItems() {
        this.items.clear();
        if (com.badlogic.gdx.Gdx.files.internal(this.filePath).exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(com.badlogic.gdx.Gdx.files.internal(this.filePath).read()), 64);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] segments = line.substring(0).trim().split(",");
                    // Lines with no comma are skipped; segments that do not split into exactly two
                    // parts on a colon are ignored.
                    if (segments.length <= 1) continue;
                    HashMap itemData = new HashMap();
                    int length = segments.length;
                    int i = 0;
                    while (i < length) {
                        String[] parts = segments[i].substring(0).trim().split(":");
                        if (parts.length == 2) {
                            itemData.put(parts[0], parts[1]);
                        }
                        ++i;
                    }
                    String source = (String)itemData.get("source");
                    String name = (String)itemData.get("name");
                    String pressedName = (String)itemData.get("click");
                    itemData.get("des");
                    com.badlogic.gdx.graphics.g2d.Sprite sprite;
                    // Without a source there is no sprite, and the item is built bare, as labels
                    // are.
                    if (source != null) {
                        sprite = this.assets.createSprite(source, name);
                    } else {
                        sprite = null;
                    }
                    MenuItem menuItem;
                    if (sprite == null) {
                        menuItem = new MenuItem();
                    } else {
                        menuItem = new MenuItem(sprite);
                    }
                    String type = (String)itemData.get("type");
                    float x = Float.parseFloat(itemData.get("x").toString());
                    float y = Float.parseFloat(itemData.get("y").toString()) + this.yOffset;
                    menuItem.setSource(source);
                    // The title falls back to name; with neither key present, String.valueOf gives
                    // the text null.
                    if (itemData.get("un") != null) {
                        menuItem.setTitle(String.valueOf(itemData.get("un")));
                    } else {
                        menuItem.setTitle(String.valueOf(itemData.get("name")));
                    }
                    if (itemData.get("name") != null) {
                        menuItem.setAssetName(String.valueOf(itemData.get("name")));
                    }
                    // For labels, the asset name is overwritten with the font name, which the save
                    // format writes back as font.
                    if (type != null && type.equals("lable")) {
                        menuItem.setFont(this.assets.getFont((String)itemData.get("font")));
                        menuItem.setAssetName((String)itemData.get("font"));
                    }
                    if (itemData.get("click") != null) {
                        menuItem.setPressedName(String.valueOf(itemData.get("click")));
                    }
                    int group = Integer.parseInt(itemData.get("group").toString());
                    // Position and anchor both start at the loaded point.
                    menuItem.setPosition(x, y);
                    menuItem.setAnchor(x, y);
                    if (itemData.get("w") != null) {
                        float cellWidth = Float.parseFloat(itemData.get("w").toString());
                        float cellHeight = Float.parseFloat(itemData.get("h").toString());
                        menuItem.setSize(cellWidth, cellHeight);
                        menuItem.setOrigin(cellWidth / 2.0f, cellHeight / 2.0f);
                    }
                    if (itemData.get("sy") != null) {
                        menuItem.setMarginY(Float.parseFloat(itemData.get("sy").toString()));
                    }
                    if (itemData.get("sx") != null) {
                        menuItem.setMarginX(Float.parseFloat(itemData.get("sx").toString()));
                    }
                    if (itemData.get("ro") != null) {
                        menuItem.setRotation(Float.parseFloat(itemData.get("ro").toString()));
                    }
                    if (itemData.get("sc") != null) {
                        menuItem.setScale(Float.parseFloat(itemData.get("sc").toString()));
                    }
                    if (itemData.get("check") != null) {
                        // Any value marks the item sticky. An empty value such as check: splits
                        // into one part, so it never reaches the map.
                        menuItem.setSticky(true);
                    }
                    if (itemData.get("bd") != null) {
                        // bd 0 draws the item with blending; any other integer draws it without.
                        if (Integer.parseInt(itemData.get("bd").toString()) == 0) {
                            menuItem.setBlending(true);
                        } else {
                            menuItem.setBlending(false);
                        }
                    }
                    // Only tr:x flips, and only horizontally.
                    if (itemData.get("tr") != null && ((String)itemData.get("tr")).equals("x")) {
                        menuItem.flip(true, false);
                    }
                    menuItem.setGroup(group);
                    this.items.add(menuItem);
                    // click names a second sprite from the same source. If that sprite is not
                    // found, the item gets no pressed item.
                    if (pressedName != null) {
                        // The pressed sprite comes from the same source. If no sprite is found,
                        // the item keeps no pressed item.
                        com.badlogic.gdx.graphics.g2d.Sprite pressedSprite = this.assets.createSprite(source, pressedName);
                        if (pressedSprite != null) {
                            MenuItem pressedItem = new MenuItem(pressedSprite);
                            pressedItem.setPosition(x, y);
                            pressedItem.close();
                            menuItem.setPressedItem(pressedItem);
                        }
                    }
                    itemData.clear();
                }
            } catch (IOException ex) {
                // Read failures are rethrown unchecked with the file path.
                throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + this.filePath);
            } finally {
                try {
                    // The reader is closed on every path, and errors while closing are ignored.
                    reader.close();
                }
                catch (IOException ex) {}
            }
        }
	}
	
	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}
	/**
	 * Returns the shared groupResults list, not a new one.
	 */
	public final ArrayList findItemsByGroup(int groupIndex) {
        this.groupResults.clear();
        int iteration = 0;
        while (iteration < this.items.size()) {
            MenuItem menuItem = (MenuItem)this.items.get(iteration);
            if (menuItem.isInGroup(groupIndex)) {
                this.groupResults.add(menuItem);
            }
            ++iteration;
        }
        return this.groupResults;
	}
	/**
	 * The batch is disposed and not recreated, so this screen must not draw after clear.
	 */
	public final void clear() {
		this.items.clear();
		this.batch.dispose();
		this.tweenManager.killAll();
	}
	
	
	/**
	 * Same loop as render, but it relies on update having begun the batch.
	 */
	public final void drawItems() {
		int index = 0;
        while (index < this.items.size()) {
            if (!((MenuItem)this.items.get(index)).isBlending()) {
                this.batch.disableBlending();
            } else {
                this.batch.enableBlending();
            }
            ((MenuItem)this.items.get(index)).draw(this.batch);
            ++index;
        }
	}
	/**
	 * Pairs with update.
	 */
	public final void endBatch() {
        this.batch.end();
	}
	public final com.badlogic.gdx.graphics.g2d.SpriteBatch getBatch() {
		return this.batch;
	}
}
