package com.app.asset;

final class SequencePool extends com.badlogic.gdx.utils.Pool
{
	/**
	 * Pool calls this only when it has no free object to hand out.
	 */
	@Override
	protected final Object newObject() 
	{ 
		com.badlogic.gdx.g.a.a.g e = (com.badlogic.gdx.g.a.a.g)com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.g.class); 
		return e;
	}
}
