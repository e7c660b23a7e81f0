/*
 * Turns a queue of random values into timed game events. setListener fills the queue with values 0
 * to 999; update advances a timer and, each time it passes the interval, reads the next value and
 * calls the listener method of the first band that holds it. The band table is static, so
 * setRangeCounts affects every scheduler. setListener must precede update, since until then the
 * queue holds zeros, which match the slowHappen band.
 */
package com.game.shooter.core.play.happen;

import java.util.Random;

/**
 * 根据范围检测作用的道具
 * 
 */
public final class HappenScheduler {
	
	HappenHandler listener;
	/**
	 * Starting at -2 means that, with the interval of 3, the first draw comes after 5 seconds of
	 * clamped time.
	 */
	private float timer = -2;
	private static float interval = 3;
	private static HappenRange[] ranges = { new HappenRange(-200, -200 + 8,
			0, null, 30, 26),
			new HappenRange(-100, -100 + 8,
			0, null, 30, 26),
			new HappenRange(0, 0 + 18,
			0, "slowHappen", 30, 26),
			new HappenRange(100, 100 + 18,
			0, "pauseHappen", 30, 26),
			new HappenRange(200, 200 + 18,
			0, "backHappen", 30, 26),
			new HappenRange(300, 300 + 18,
			0, "universalHappen", 30, 26),
			new HappenRange(400, 400 + 18,
			0, "arrowHappen", 30, 26),
			new HappenRange(500, 500 + 18,
			0, "bombHappen", 30, 26),
			new HappenRange(600, 600 + 18,
			0, "lightbombHappen", 30, 26),
			new HappenRange(700, 700 + 18,
			0, "lightBallHappen", 30, 26),
			new HappenRange(800, 800 + 18,
			0, "aimHappen", 30, 26),
			new HappenRange(900, 900 + 18,
			0, "coinHappen", 30, 26),
	};
	private int[] queue = new int[200];
	/**
	 * Reads begin at slot 20, and update wraps the index to 0 at 100, so later draws cycle over
	 * slots 0 to 99 only.
	 */
	private int queueIndex = 20;
	private Random random = new Random();

	public static void reset() {
	}

	/**
	 * Counts go per band in table order; a shorter array changes nothing and -1 means 0. Band 0's
	 * count also shortens the draw interval, so a count of 10 gives 3 - 1 = 2 seconds.
	 */
	public static void setRangeCounts(int[] counts) {
		if (counts.length < ranges.length)
			return;
		for (int i = 0; i < ranges.length; i++) {
			ranges[i].extra = (counts[i] == -1 ? 0 : counts[i]);
		}
	}

	public final void update(float delta) {
		float step = delta;
		if (delta > 0.1f) {
			step = 0.1f; // 不让录放速度过快
		}
		timer += step;
		if (timer > interval - ranges[0].extra / 10f) {
			timer = 0;
			if (queueIndex >= 100) {
				queueIndex = 0;
			}
			int value = queue[queueIndex++];
			// Bands 0 and 1 are never matched here. A value of 105 lies in [100, 118) and calls
			// pauseGame(30); a band's extra widens its end. coinHappen matches but has no branch,
			// so that draw ends with no call.
			for (int i = 2; i < ranges.length; i++) {
				if (value >= ranges[i].start
						&& value < ranges[i].end + ranges[i].extra) {
					String action = ranges[i].action;
					int amount = ranges[i].amount;
					if (action != null) {
						if (action.equals("slowHappen")) {
							listener.slowDown(amount);
						} else if (action.equals("pauseHappen")) {
							listener.pauseGame(amount);
						} else if (action.equals("backHappen")) {
							listener.rewind(amount);
						} else if (action.equals("universalHappen")) {
							listener.universalEffect();
						} else if (action.equals("arrowHappen")) {
							listener.arrowShot(amount);
						} else if (action.equals("bombHappen")) {
							listener.bombShot(amount);
						} else if (action.equals("lightbombHappen")) {
							listener.lightBombShot(amount);
						} else if (action.equals("lightBallHappen")) {
							listener.lightBallShot(amount);
						} else if (action.equals("aimHappen")) {
							listener.aimShot(amount);
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * 当道具被触发发送护应该adapter
	 */
	public final void setListener(HappenHandler listener2) {
		listener = listener2;
		for (int i = 0; i < 200; i++) {
			queue[i] = random.nextInt(1000);
		}
	}
}
