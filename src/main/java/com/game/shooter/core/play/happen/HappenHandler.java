package com.game.shooter.core.play.happen;

/**
 * 随机发生的事件集合
 * 
 */
public interface HappenHandler {
	/**
	 * Called by HappenScheduler. The duration is the range's amount, which HappenRange sets to 30 for
	 * every range.
	 */
	public void slowDown(int duration);

	public void pauseGame(int duration);

	public void rewind(int duration);

	public void lightBallShot(int duration);

	public void aimShot(int duration);

	public void arrowShot(int duration);

	public void lightBombShot(int duration);

	public void universalEffect();

	public void bombShot(int duration);
}
