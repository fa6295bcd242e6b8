package com.game.basketballshoot.input;

/**
 * One touch on the virtual screen. action is 0 down, 1 up or 2 move, as MotionEvent.
 */
public final class InputEvent {
    public float x;
    public float y;
    public int action;
}
