/*
 * Creates the counter panels used for removal, state and time-up popups, each drawing digits with
 * the "Combo1" sprite font and seven "effort" sprites.
 */
package com.game.app.main.ui.effect;

import com.app.asset.CounterPanel;
import com.badlogic.gdx.utils.Pool;

final class ComboEffectPool extends Pool {
	final EffectManager manager;
	ComboEffectPool(EffectManager manager) {
		this.manager = manager;
	}
	@Override
	protected Object newObject() {
		CounterPanel panel = new CounterPanel(manager.assets.getSpriteFont("Combo1"));
		// Sprite names do not match the setter roles (the label role gets "slowani", the fail role
		// "timeani"), so this pairing is the only place that ties them.
		panel.setCountSprite(manager.assets.createSprite("effort", "comboani"));
		panel.setLevelSprite(manager.assets.createSprite("effort", "chainani"));
		panel.setTopSprite(manager.assets.createSprite("effort", "gapani"));
		panel.setLabelSprite(manager.assets.createSprite("effort", "slowani"));
		panel.setCheerSprite(manager.assets.createSprite("effort", "backani"));
		panel.setBonusSprite(manager.assets.createSprite("effort", "pauseani"));
		panel.setFailSprite(manager.assets.createSprite("effort", "timeani"));
		return panel;
	}

}
