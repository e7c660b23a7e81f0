/*
 * Runs a staged load of named elements and reports how far it has got. update goes through the
 * stages in order: flush, a first call that completes the active list, later calls that work
 * through the loading list, and a short delay. After the delay every element gets finishLoading
 * and the listener is told. Elements queued with addPending join the loading list only at the next
 * flush. Once finished, update does nothing until restart.
 */
package com.app.asset;

import com.app.asset.managed.GameAssets;
import com.app.asset.shape.BallShape;
import java.util.ArrayList;

/**
 * Screen manager.
 */
public final class ScreenManager 
{
	// active resources
	private ArrayList active = new ArrayList();
	// loading resources
	private ArrayList loading = new ArrayList();
	// pending resources
	private ArrayList pending = new ArrayList();

	/**
	 * Screens disposed and cleared on each flush.
	 */
	private com.badlogic.gdx.utils.Array resources = new com.badlogic.gdx.utils.Array();
	private EventHandler listener;
	private boolean paused = false;
	private Object userData;
	private BallShape ballShape;
	
	private boolean started = false;
	private boolean loaded = false;
	/**
	 * Set by construction, restart and disposeAll and cleared by flush, so each request triggers
	 * exactly one flush.
	 */
	private boolean needsLoad = true;
	private int index;
	private int priority;
	private float elapsed = 0f;
	/**
	 * Delay in the units of update's delta before loading counts as finished; it is also added to
	 * getProgress's total so progress stays below 1 until finished.
	 */
	private final float step = 0.033333335f;
	private boolean finished = false;
	private boolean firstRun = true;
	
	public ScreenManager()
	{
		elapsed = 0f;
	}

	/**
	 * Runs only after construction, restart or disposeAll. Old loading elements are disposed before pending
	 * ones replace them, so the incoming elements are never disposed here.
	 */
	private void flush()
	{
		if (!needsLoad)
			return;

		loaded = false;

		if (Registry.soundManager != null)
			Registry.soundManager.stopAllMusic();
		// disposing
		for (int i = 0; i < resources.size; i++) {
			com.badlogic.gdx.Screen resource = (com.badlogic.gdx.Screen) resources.get(i);
			resource.dispose();
		}
		resources.clear();

		// dispose loading
		for (int i = 0; i < loading.size(); i++)
		{
			NamedElement element = (NamedElement) loading.get(i);
			element.dispose();
		}
		loading.clear();

		elapsed = 0f;
		// loading incoming resources
		loading.addAll(pending);
		pending.clear();

		// Disposes the shared GameAssets instance on every flush.
		GameAssets.getInstance().dispose();
		
		// disposes temporary assets
		if (Globals.assetQueue != null)
		{
			Globals.assetQueue.disposeAll();
			Globals.assetQueue = null;
		}
		needsLoad = false;
		// Clears the input processor so no processor receives events while the new elements load.
		com.badlogic.gdx.Gdx.input.setInputProcessor(null);
		System.gc();
	}

	public final float getProgress()
	{
		// Each element adds its getProgress value, and elapsed adds up to step, over a total of
		// element count plus step. For example, two loading elements at 0.5 and 1 with elapsed 0
		// give 1.5 / 2.0333, about 0.74.
		float total = loading.size() + active.size() + step;
		float elements = 0f;
		for (int i = 0; i < loading.size(); i++)
			elements += ((NamedElement)loading.get(i)).getProgress();
		for (int i = 0; i < active.size(); i++)
			elements += ((NamedElement)active.get(i)).getProgress();

		float current = elapsed + elements;
		return finished ? 1f : current / total;
	}

	public final NamedElement findLoading(String name)
	{
		// Returns the first element whose name equals name, or null; element names must be
		// non-null because equals is called on them.
		for (int i = 0; i < loading.size(); i++) {
			if (((NamedElement) loading.get(i)).getName().equals(name))
				return (NamedElement)loading.get(i);
		}
		return null;
	}

	public final void update(float delta)
	{
		if (finished)
			return;
		
		flush();

		if (!started)
		{
			// active items are loaded completely in one go
			for (int i = 0; i < active.size(); i++)
				while (((NamedElement)active.get(i)).getProgress() < 1f)
				{
					((NamedElement)active.get(i)).update();
					// onLoaded runs only for an element that reaches 1 inside this loop; one
					// already complete is skipped without it.
					if (((NamedElement)active.get(i)).getProgress() >= 1f)
					{
						((NamedElement)active.get(i)).onLoaded();
						break;
					}
				}
			started = true;
			return;
		}

		// loading items advance one step per update
		if (started && !loaded)
		{
			for (int i = 0; i < loading.size(); i++)
			{
				// Only the first unfinished element is updated, and the return ends the call, so
				// each call advances at most one element.
				if (((NamedElement)loading.get(i)).getProgress() < 1f)
				{
					((NamedElement)loading.get(i)).update();
					if (((NamedElement)loading.get(i)).getProgress() >= 1f)
						((NamedElement)loading.get(i)).onLoaded();
					return;
				}
			}
			// Reached in the same call once every loading element is at 1, so the delay starts
			// counting at once.
			loaded = true;
		}

		if (loaded && started)
		{
			// waits one more step before reporting completion
			elapsed += delta;

			// For example, with delta 0.016 elapsed reaches 0.016, then 0.032, which is still
			// short, and the third call at 0.048 finishes.
			if (elapsed >= step)
			{
				if (firstRun)
					firstRun = false;

				for (int i = 0; i < active.size(); i++) 
				{
					((NamedElement)active.get(i)).finishLoading();
				}				
				for (int i = 0; i < loading.size(); i++) 
				{
					((NamedElement)loading.get(i)).finishLoading();
				}

				// listener must be set by now; the handler receives this manager.
				this.listener.handle(this);
				finished = true;
				elapsed = 0f;
				System.gc();
			}
		}
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public final void addActive(NamedElement element)
	{
		active.add(element);
	}

	public final void setListener(EventHandler eventHandler)
	{
		listener = eventHandler;
	}

	public final void setUserData(Object userData)
	{
		this.userData = userData;
	}

	public final NamedElement findActive(String name)
	{
		for (int i = 0; i < active.size(); i++) 
		{
			// Same first-match-or-null search as findLoading, over the active list.
			if (((NamedElement)active.get(i)).getName().equals(name))
				return (NamedElement)active.get(i);
		}
		
		return null;
	}

	/**
	 * Restarts this item.
	 */
	public final void restart()
	{
		// The next update flushes, but started stays true, so the active elements are not loaded
		// again.
		needsLoad = true;
		elapsed = 0f;
		finished = false;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void addPending(NamedElement element)
	{
		pending.add(element);
	}

	public final void disposeAll()
	{
		// Forcing needsLoad makes flush dispose screens and loading elements and move pending into
		// loading. The active elements are disposed after that. finished is left as it was.
		needsLoad = true;
		flush();

		// dispose active
		for (int i = 0; i < active.size(); i++)
			((NamedElement)active.get(i)).dispose();
		active.clear();
	}

	public final Object getUserData()
	{
		return userData;
	}

	public final int getIndex()
	{
		return index;
	}
}
