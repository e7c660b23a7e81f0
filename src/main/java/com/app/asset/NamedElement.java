package com.app.asset;

/**
 * Adds a mutable name. Subclasses must supply a no-argument onLoaded().
 */
public abstract class NamedElement extends com.badlogic.gdx.assets.AssetManager{
	private String name;
	public abstract void onLoaded();
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
}
