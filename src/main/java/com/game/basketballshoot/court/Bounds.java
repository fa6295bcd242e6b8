/*
 * Inclusive rectangle that Backboard tests touch-down points against; setBounds fills it with left
 * fixed at 0.
 */
package com.game.basketballshoot.court;

public final class Bounds {
    private Backboard owner;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Bounds(Backboard backboard) {
        owner = backboard;
    }
}
