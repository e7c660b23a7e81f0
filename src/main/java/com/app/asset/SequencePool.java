/*
 * Pool used by EffectFactory.pool; each new object it makes is a ParallelAction obtained from
 * Actions.action.
 */
package com.app.asset;

final class SequencePool extends com.badlogic.gdx.utils.Pool
{
	@Override
	protected final Object newObject() 
	{ 
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.class); 
	}
}
