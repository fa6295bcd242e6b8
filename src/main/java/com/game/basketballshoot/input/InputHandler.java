package com.game.basketballshoot.input;

/**
 * Receives the touches that the scene tracker hands on. True when the touch was used.
 */
public interface InputHandler {
    boolean onTouch(InputEvent e);
}
