/*
 * Receives the release point of a Backboard touch that counted as a tap.
 */
package com.game.basketballshoot.court;

public interface ReleaseListener {
    void onRelease(float x, float y);
}
