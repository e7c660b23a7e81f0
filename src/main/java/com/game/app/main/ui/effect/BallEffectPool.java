/*
 * Supplies the ball-effect pool with new BallEffect objects, each built from eight sprites of the
 * "effort" atlas.
 */
package com.game.app.main.ui.effect;

import com.badlogic.gdx.utils.Pool;

final class BallEffectPool extends Pool {
	final EffectManager manager;
	BallEffectPool(EffectManager manager) {
		this.manager = manager;
	}
	
	@Override
	protected Object newObject() {
		// Argument order fixes the frame slots that setProp indexes: "back" is slot 0 and "bomb"
		// slot 7.
		return new BallEffect(manager.assets.createSprite("effort", "back"),
		        manager.assets.createSprite("effort", "aim"),
		        manager.assets.createSprite("effort", "slow"),
		        manager.assets.createSprite("effort", "arrow"),
		        manager.assets.createSprite("effort", "clear"),
		        manager.assets.createSprite("effort", "light"),
		        manager.assets.createSprite("effort", "pause"),
		        manager.assets.createSprite("effort", "bomb"));
	}
}
