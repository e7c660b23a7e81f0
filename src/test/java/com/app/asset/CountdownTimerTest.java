/*
 * Drives a CountdownTimer whose digit labels hold ten blank sprites, and checks the minute and
 * second text and the listener's call count as time passes.
 */
package com.app.asset;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class CountdownTimerTest {
    private static NumberLabel label() {
        Array digits = new Array();
        for (int i = 0; i < 10; i++) {
            digits.add(new Sprite());
        }
        return new NumberLabel(digits);
    }

    @Test
    public void challengeClockFillsCountsDownByTheSecondAndFiresOnceAtZero() {
        NumberLabel minutes = label();
        NumberLabel seconds = label();
        // the dial's hand is cut from its texture as it turns; there is no texture without a window
        Sprite hand = new Sprite() {
            @Override
            public void setU2(float u2) {
            }
        };
        CountdownTimer clock = new CountdownTimer(new Sprite(), hand, minutes, seconds);
        int[] fired = {0};
        clock.setListener(() -> fired[0]++);
        // as GameScreen sets up a challenge stage
        clock.beginCountdown(180);
        clock.countUp();
        clock.setState(AnimationState.ANIMATION);
        // 181 short updates, 3.62 s in all, leave the clock still showing the full 3:00.
        for (int i = 0; i < 181; i++) {
            clock.update(0.02f);
        }
        assertEquals("3", minutes.counter.getText().toString());
        assertEquals("00", seconds.counter.getText().toString());
        // Two updates summing to 1.01 s tick the clock once, so 3:00 becomes 2:59.
        clock.update(0.5f);
        clock.update(0.51f);
        assertEquals("2", minutes.counter.getText().toString());
        assertEquals("59", seconds.counter.getText().toString());
        // 178 more whole seconds leave one second on the clock, so the listener has not fired yet.
        for (int i = 0; i < 178; i++) {
            clock.update(1.01f);
        }
        assertEquals(0, fired[0]);
        clock.update(1.01f);
        assertEquals("00", seconds.counter.getText().toString());
        assertEquals(1, fired[0]);
        // Further updates at zero must not call the listener again.
        clock.update(1.01f);
        assertEquals(1, fired[0]);
    }
}
