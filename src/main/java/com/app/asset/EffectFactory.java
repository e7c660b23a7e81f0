/*
 * Builds an endless pulsing scale action for scene2d actors and holds a shared pool whose new
 * objects come from SequencePool.
 */
package com.app.asset;

public final class EffectFactory 
{
	final static com.badlogic.gdx.utils.Pool pool = new SequencePool();

	public static com.badlogic.gdx.scenes.scene2d.Action createBounceAction()
	{
		// Each call builds new action objects: three steps in order, nested in two wrappers that
		// are both set to repeat forever.
		com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction scaleAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.1f, 1.1f, .8f);
		// One cycle scales to 1.1 over 0.8, back to 0.95 over 1.2, then pauses 0.12, for 2.12 in
		// total.
		com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction scaleBack = com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(.95f, .95f, 1.2f);
		com.badlogic.gdx.scenes.scene2d.actions.DelayAction pause = com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(.12f);
		com.badlogic.gdx.scenes.scene2d.actions.SequenceAction bounceseq = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.SequenceAction.class);
		bounceseq.addAction(scaleAction);
		bounceseq.addAction(scaleBack);
		bounceseq.addAction(pause);

		com.badlogic.gdx.scenes.scene2d.actions.RepeatAction multiBounce = com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER, bounceseq);

		// Because the inner repeat never finishes, only the inner repeat reruns the bounce
		// sequence; the outer one holds it as its single child.
		com.badlogic.gdx.scenes.scene2d.actions.RepeatAction forever = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.class);
		forever.setCount(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER);
		forever.setAction(multiBounce);

		return forever;
	}
}
