/*
 * Keeps one game's score and combo counters in static fields, so every caller shares a single
 * tally. reset() must run first: it sets basePoints to 10, and before that basePoints is 0, so
 * every calculated score is 0.
 */
package com.game.puzzle.core.app.score;

public final class ScoreTracker {
    private static int basePoints;
    private static int bonusPending;
    private static int combo;
    private static int maxCombo;
    private static int bestCombo;
    private static int bonusCount;
    private static int score;
    private static int level;

    /**
     * With basePoints 10 and count 3, multiplier 0 with combo 2 gives 30 + 20 = 50. Multiplier 2
     * gives 10 * 3 * 3 = 90 and raises maxCombo to 2 if it is lower. Either result is added to
     * score.
     */
    public static int calculateScore(int count, int multiplier) {
        int points;
        if(multiplier == 0) {
            points = basePoints * count + combo * basePoints;
        } else {
            points = basePoints * count * (multiplier + 1);
            if(maxCombo < multiplier) {
                maxCombo = multiplier;
            }
        }

        score += points;
        return points;
    }

    public static void reset() {
        combo = 0;
        bestCombo = 0;
        bonusPending = 0;
        maxCombo = 0;
        score = 0;
        bonusCount = 0;
        level = 0;
        basePoints = 10;
    }

    /**
     * Raises maxCombo only; the score is untouched.
     */
    public static void recordHit(int value) {
        if(maxCombo < value) {
            maxCombo = value;
        }

    }

    /**
     * bestCombo is left as it is.
     */
    public static void resetCombo() {
        combo = 0;
        bonusPending = 0;
    }

    public static void addScore(int points) {
        score += points;
    }

    public static void resetBonus() {
        bonusPending = 0;
    }

    public static int getCombo() {
        return combo;
    }

    public static int getScore() {
        return score;
    }

    public static int getLevel() {
        return level;
    }

    public static int getMaxCombo() {
        return maxCombo;
    }

    public static int getBestCombo() {
        return bestCombo;
    }

    public static int getBonus() {
        return bonusCount;
    }

    /**
     * bestCombo keeps the highest combo reached since reset().
     */
    public static void incrementCombo() {
        ++combo;
        if(bestCombo < combo) {
            bestCombo = combo;
        }

    }

    public static void incrementBonus() {
        ++bonusCount;
    }
}
