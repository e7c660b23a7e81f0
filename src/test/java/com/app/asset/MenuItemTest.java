/*
 * Checks MenuItem without a window: turning sticky on and then off must leave close working with
 * no pressed item, and tween type 4 moves position and scale together.
 */
package com.app.asset;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import org.junit.Test;

/** Menu item rules that need no window. */
public class MenuItemTest {
    @Test
    public void anItemMadeNotStickyClosesWithoutAPressedItem() {
        MenuItem item = new MenuItem();
        item.setSticky(true);
        item.setSticky(false);
        item.close();
    }

    @Test
    public void positionAndScaleTweenStartsFromTheItemsScale() {
        // The accessor is registered before any tween on MenuItem is built.
        Tween.registerAccessor(MenuItem.class, new MenuItemAccessor());
        TweenManager manager = new TweenManager();
        MenuItem item = new MenuItem();
        item.setScale(2f);
        // Halfway through a linear one-second tween, x goes from 0 toward 10 and gives 5, and
        // scale goes from 2 toward 4 and gives 3.
        Tween.to(item, 4, 1f).target(10f, 20f, 4f).ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        assertEquals(5f, item.getX(), 1e-4f);
        assertEquals(3f, item.getScaleX(), 1e-4f);
    }
}
