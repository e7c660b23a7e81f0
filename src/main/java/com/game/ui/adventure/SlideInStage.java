package com.game.ui.adventure;

/**
 * Stage that moves its first root child to y = offset until offset reaches targetOffset.
 * setContent must be called, and a root child added, before sliding or resetting.
 */
public final class SlideInStage extends com.badlogic.gdx.g.a.j {

	public SlideInStage(float width, float height) {
		super(new com.badlogic.gdx.utils.c.b_2(480F, 800F));
		offset = 214F;
		targetOffset = 0.0F;
	}

	public final void a(float delta) {
		super.a(delta);
		// offset falls by 100 per second and is clamped to targetOffset. Going from 214 to 0 takes
		// 2.14 seconds.
		if (offset > targetOffset) {
			offset -= 100F * delta;
			if (offset < targetOffset)
				offset = targetOffset;
			((com.badlogic.gdx.g.a.b_2) c().a(0)).a(0.0F, offset);
			// This is true only on the frame offset lands. Later frames skip the outer if, so the
			// content actions start once per slide.
			if (offset <= targetOffset) {
				content.d(0.0F);
				content.b();
				content.e(0.0F);
				content.r().x = 0.0F;
				// Content is reset to y 620 before its actions are queued.
				content.a(0.0F, 620F);
				content.a(com.badlogic.gdx.g.a.a.a_2.a(
						com.badlogic.gdx.g.a.a.a_2.a(
								com.badlogic.gdx.g.a.a.a_2.a(0.0F, 320F, 1.0F),
								com.badlogic.gdx.g.a.a.a_2.b(1.0F, 1.0F, 1.0F),
								com.badlogic.gdx.g.a.a.a_2.a(-720F, 1.0F, null),
								com.badlogic.gdx.g.a.a.a_2.b(1.0F, 1.0F, null)),
						com.badlogic.gdx.g.a.a.a_2.a(
								-1,
								com.badlogic.gdx.g.a.a.a_2.a(
										com.badlogic.gdx.g.a.a.a_2.a(-765F, 1.0F, null),
										com.badlogic.gdx.g.a.a.a_2.a(-675F, 1.0F, null)))));
			}
		}
	}

	public final boolean a(int x, int y, int pointer) {
		return super.a(x, y, pointer);
	}

	public final boolean a(int x, int y, int pointer, int button) {
		return super.a(x, y, pointer, button);
	}

	public final void setTargetOffset(float t) {
		targetOffset = t;
	}

	public final boolean b(int x, int y, int pointer, int button) {
		return super.b(x, y, pointer, button);
	}

	public final void setContent(com.badlogic.gdx.g.a.b_2 actor) {
		content = actor;
	}

	public final void resetPosition() {
		// Moves to the top of the map without queuing any content actions.
		offset = AdventureScreen.mapHeight - 800;
		content.d(0.0F);
		((com.badlogic.gdx.g.a.b_2) c().a(0)).a(0.0F, offset);
		content.b();
	}

	public final void slideIn() {
		// offset is mapHeight - 800, and the content y values subtract the same amount from 620
		// and 320. For example, with mapHeight 1200 the offset is 400 and the values are 220 and
		// -80.
		offset = AdventureScreen.mapHeight - 800;
		content.d(0.0F);
		((com.badlogic.gdx.g.a.b_2) c().a(0)).a(0.0F, offset);
		content.d(0.0F);
		content.b();
		content.e(0.0F);
		content.r().x = 0.0F;
		content.a(0.0F,
				620 + (0 - (AdventureScreen.mapHeight - 800)));
		content.a(com.badlogic.gdx.g.a.a.a_2.a(
				com.badlogic.gdx.g.a.a.a_2.a(
						com.badlogic.gdx.g.a.a.a_2.a(
								0.0F,
								320 + (0 - (AdventureScreen.mapHeight - 800)),
								1.0F), com.badlogic.gdx.g.a.a.a_2.b(1.0F, 1.0F, 1.0F),
						com.badlogic.gdx.g.a.a.a_2.a(-720F, 1.0F, null),
						com.badlogic.gdx.g.a.a.a_2.b(1.0F, 1.0F, null)),
				com.badlogic.gdx.g.a.a.a_2.a(
						-1,
						com.badlogic.gdx.g.a.a.a_2.a(
								com.badlogic.gdx.g.a.a.a_2.a(-765F, 1.0F, null),
								com.badlogic.gdx.g.a.a.a_2.a(-675F, 1.0F, null)))));
	}

	private float offset;
	private float targetOffset;
	private com.badlogic.gdx.g.a.b_2 content;
}
