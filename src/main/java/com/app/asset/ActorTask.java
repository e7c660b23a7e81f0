package com.app.asset;

public class ActorTask implements Runnable
{
	private com.badlogic.gdx.g.a.b_2 actor;
	private Object payload;

	public ActorTask(com.badlogic.gdx.g.a.b_2 actor, Object payload)
	{
		this.actor = actor;
		this.payload = payload;
	}

	@Override
	public void run()
	{
	}

	/**
	 * Returns the actor passed to the constructor.
	 */
	public final com.badlogic.gdx.g.a.b_2 getActor()
	{
		return actor;
	}
}
