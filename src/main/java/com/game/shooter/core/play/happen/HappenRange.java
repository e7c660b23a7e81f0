/*
 * One band of the scheduler's value table; the constructor stores 0, 30 and 26 whatever extraRate,
 * amount2 and frame2 hold.
 */
package com.game.shooter.core.play.happen;

final class HappenRange {
	final int start;
	int end;
	int extra;
	String action;
	int amount;
	int frame;

	public HappenRange(int start2, int end2,int extraRate, String action2,int amount2,int frame2) {
		start = start2;
		end = end2;
		extra = 0;
		action = action2;
		amount = 30;
		frame = 26;
	}

}
