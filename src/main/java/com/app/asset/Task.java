/*
 * A callback with a single method, perform, that runs an action.
 */
package com.app.asset;

public interface Task {
	public void perform();
}
