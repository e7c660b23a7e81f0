package com.game.shooter.core.play.happen;

/**
 * 随机发生的事件集合
 * 
 */
public interface HappenHandler {
	/**
	 * Called by HappenScheduler. The int is the range's amount, which HappenRange sets to 30 for
	 * every range.
	 */
	public void slowDown(int delay);

	public void pauseGame(int time);

	public void rewind(int amount);

	public void lightBallShot(int amount);

	public void aimShot(int amount);

	public void arrowShot(int amount);

	public void lightBombShot(int amount);

	public void universalEffect();

	public void bombShot(int amount);
}
