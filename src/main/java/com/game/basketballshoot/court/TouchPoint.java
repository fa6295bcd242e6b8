/*
 * Whole-pixel touch coordinate Backboard keeps for the previous and current move.
 */
package com.game.basketballshoot.court;

public final class TouchPoint {
    public int x;
    public int y;
    private Backboard owner;

    public TouchPoint(Backboard backboard) {
        owner = backboard;
        x = 0;
        y = 0;
    }
}
