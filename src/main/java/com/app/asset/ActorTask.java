/*
 * Runnable that holds an actor and a payload. run does nothing, and only the actor can be read
 * back.
 */
package com.app.asset;

public class ActorTask implements Runnable
{
	private com.badlogic.gdx.scenes.scene2d.Actor actor;
	private Object payload;

	public ActorTask(com.badlogic.gdx.scenes.scene2d.Actor actor, Object payload)
	{
		this.actor = actor;
		this.payload = payload;
	}

	@Override
	public void run()
	{
	}

	public final com.badlogic.gdx.scenes.scene2d.Actor getActor()
	{
		return actor;
	}
}
