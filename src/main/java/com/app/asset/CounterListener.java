/*
 * Empty type; ScoreCounter only checks whether one is set.
 */
package com.app.asset;

public interface CounterListener {
}
