/*
 * Builds a new animated sprite from "BlastAnimation" whenever the blast pool has no free instance
 * to hand out.
 */
package com.game.app.main.ui.effect;

import com.app.asset.AnimatedSprite;
import com.badlogic.gdx.utils.Pool;

final class BlastEffectPool extends Pool {
	final EffectManager manager;
	BlastEffectPool(EffectManager manager) {
		this.manager = manager;
	}
	@Override
	protected Object newObject() {
		return new AnimatedSprite(manager.assets.getAnimation("BlastAnimation"));
	}
}
