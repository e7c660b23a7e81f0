/*
 * Creates the floating score labels: a "StageScore" sprite-font number with tilted digits and an
 * "add" icon.
 */
package com.game.app.main.ui.effect;

import com.app.asset.Align;
import com.app.asset.NumberLabel;
import com.badlogic.gdx.utils.Pool;

final class ScoreEffectPool extends Pool {
	final EffectManager manager;
	ScoreEffectPool(EffectManager manager) {
		this.manager = manager;
	}
	@Override
	protected Object newObject() {
		NumberLabel label = manager.assets.getSpriteFont("StageScore");
		label.tiltDigits();
		label.setIcon(manager.assets.createSprite("effort", "add"), Align.V_SHOW);
		return label;
	}
}
