package com.app.asset;

public final class EffectFactory 
{
	/**
	 * One pool for the whole application, filled by SequencePool.
	 */
	final static com.badlogic.gdx.utils.Pool pool = new SequencePool();

	public static com.badlogic.gdx.g.a.a_2 createBounceAction()
	{
		// Each call builds new action objects: three steps in order, nested in two wrappers that
		// are both given a count of -1.
		com.badlogic.gdx.g.a.a.k scaleAction = com.badlogic.gdx.g.a.a.a_2.b(1.1f, 1.1f, .8f);
		com.badlogic.gdx.g.a.a.k moveBack = com.badlogic.gdx.g.a.a.a_2.b(.95f, .95f, 1.2f);
		com.badlogic.gdx.g.a.a.c_2 pause = com.badlogic.gdx.g.a.a.a_2.a(.12f);
		com.badlogic.gdx.g.a.a.l bounceseq = (com.badlogic.gdx.g.a.a.l) com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.l.class);
		bounceseq.a(scaleAction);
		bounceseq.a(moveBack);
		bounceseq.a(pause);

		com.badlogic.gdx.g.a.a.h multiBounce = com.badlogic.gdx.g.a.a.a_2.a(-1, bounceseq);

		com.badlogic.gdx.g.a.a.h forever = (com.badlogic.gdx.g.a.a.h)com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.h.class);
		forever.a(-1);
		forever.a(multiBounce);

		return forever;
	}
}
