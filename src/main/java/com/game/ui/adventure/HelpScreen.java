package com.game.ui.adventure;

import java.util.Iterator;

import com.game.puzzle.core.app.main.MainGame;

public final class HelpScreen implements com.app.asset.MenuItemListener, com.badlogic.gdx.z {
	private com.badlogic.gdx.g.a.j stage;
	com.app.asset.UiScreen layout;

	@Override
	public void a() {
		a.a.d p = a.a.d.s();
		for (Iterator it = layout.getItems().iterator(); it.hasNext();) {
			com.app.asset.MenuItem item = (com.app.asset.MenuItem) it.next();
			item.getAnchorY();
			p.a(a.a.i.a(item, 3, 0.5F).a(item.getX(), item.getAnchorY())
					.a(a.a.a.i.a));
			// Items start at their bottom edge.
			item.setY(item.getBottomEdge());
		}
		((a.a.d) p.a(layout.getEvents())).a(new HelpEventListener(this));
	}

	@Override
	public void a(float delta) {
		layout.render(delta);
		stage.a();
	}

	@Override
	public void onItem(com.app.asset.MenuItem item) {
		if (item.getTitle().equals("back")) {
			// Input is cut before the exit tweens, so items cannot be clicked again while leaving.
			com.badlogic.gdx.h.d.setInputProcessor(null);
			a.a.d p = a.a.d.s();
			for (Iterator it = layout.getItems().iterator(); it.hasNext();) {
				com.app.asset.MenuItem i = (com.app.asset.MenuItem) it.next();
				i.getAnchorY();
				p.a(a.a.i.a(i, 3, 0.5F).a(i.getX(), i.getBottomEdge())
						.a(a.a.a.i.a));
			}
			((a.a.d) p.a(layout.getEvents())).a(new OverMenuListener(this));
			MainGame.adventureConfig.trigger(18);
		} else if (item.getTitle().equals("button1")) {
			MainGame.adventureConfig.trigger(18);
			// The item name "lablel" is matched as spelled. If no such item exists, no text is
			// set.
			com.app.asset.MenuItem m = layout.findItem("lablel");
			if (m != null)
				m.setText("Slow down Marble 25%");
		}
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void e() {
	}

	ScreenManager game;
}
