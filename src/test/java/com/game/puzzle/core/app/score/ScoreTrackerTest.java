/*
 * Checks ScoreTracker's static scoring: three balls give 30, then 50 after two combos and 90 with
 * chain 2; resetCombo leaves four balls at 40 while best combo stays 2.
 */
package com.game.puzzle.core.app.score;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreTrackerTest {
    @Test
    public void comboRaisesShotScoresAndChainMultipliesThem() {
        ScoreTracker.reset();
        assertEquals(30, ScoreTracker.calculateScore(3, 0));
        ScoreTracker.incrementCombo();
        ScoreTracker.incrementCombo();
        assertEquals(50, ScoreTracker.calculateScore(3, 0));
        assertEquals(90, ScoreTracker.calculateScore(3, 2));
        assertEquals(2, ScoreTracker.getMaxCombo());
        ScoreTracker.resetCombo();
        assertEquals(40, ScoreTracker.calculateScore(4, 0));
        assertEquals(2, ScoreTracker.getBestCombo());
        assertEquals(30 + 50 + 90 + 40, ScoreTracker.getScore());
    }
}
