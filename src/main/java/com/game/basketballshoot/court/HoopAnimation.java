/*
 * Animates a tappable sprite: it slides linearly from a start point to an end point, waits for a
 * touch on its first frame, then alternates two frames and posts an event code to
 * GameLogic.shotLog. state holds the phase (-1 hidden, 0 sliding, 1 waiting, 2 flipping); init
 * picks 0 or 1, onTouch moves 1 to 2, and update both advances and draws, so it must run every
 * frame for the sprite to appear. setType binds the frame pair and event code from the static
 * tables.
 */
package com.game.basketballshoot.court;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.game.basketballshoot.input.InputEvent;
import com.game.basketballshoot.input.InputHandler;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.Frames;

public final class HoopAnimation implements InputHandler {
    private static int[][] frames;
    private static int[] eventCodes;
    /**
     * Time between frame flips in state 2, in the same unit as update's delta.
     */
    private float cycleTime;
    private boolean enabled;
    private float elapsed;
    private float duration;
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private int layer;
    private boolean hit;
    private int type;
    private int state;
    private float rotation;
    private int x;
    private int y;
    /**
     * Only ever 0 or 1, toggled by XOR.
     */
    private int frameIndex;
    private int cycleCount;
    private int eventCode;
    private int[] frameIds;
    private int offsetY;

    static {
    	// Indexed by type. Each row holds the frame ids drawn at frameIndex 0 and 1, and eventCodes
    	// uses the same index, so a type must be 0..19.
    	frames = new int[][] {{ 105, 108 }, { 162, 150 }, { 147, 150 }, { 148, 150 }, { 149, 150 }, { 153, 150 }, { 152, 150 }, { 158, 160}, { 156, 160}, { 159, 160}, { 157, 160}, { 154, 155}, { 106, 150 }, { 163, 150 }, { 170, 150 }, { 171, 150 }, { 176, 150 }, { 177, 150 }, { 179, 150 }, { 182, 183 } };
        eventCodes = new int[] {9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28};
    }

    public final void reset() {
        // -1 makes update return before drawing and onTouch ignore touches, so only init shows the
        // sprite again.
        state =-1;
    }

    public final void setRotation(float f) {
        rotation = f;
    }

    public final void setOffsetY(int i) {
        offsetY = i;
    }

    /**
     * Must run before update or onTouch, since only setType fills frameIds; matching start and end
     * points skip the slide.
     */
    public final void init(int animType, int fromX, int fromY, int toX, int toY, float animDuration, float animCycleTime, int animLayer, boolean isEnabled) {
        setType(animType);
        startX = fromX;
        x = fromX;
        startY = fromY;
        y = fromY;
        endX = toX;
        endY = toY;
        duration = animDuration;
        cycleTime = animCycleTime;
        elapsed = 0;
        layer =animLayer;
        hit =false;
        enabled = isEnabled;
        rotation = 0;
        frameIndex = 0;
        cycleCount = 0;
        offsetY = 0;
        if (startX == endX && startY == endY) {
            state = 1;
        } else {
            state = 0;
        }
    }

    @Override
    public final boolean onTouch(InputEvent e) {
        boolean handled = false;
        // Only an enabled, waiting sprite takes touches: a hit on down returns true and starts
        // flipping, a miss or an up returns false, and other actions return true.
        if (enabled && state == 1) {
            switch (e.action) {
                case 0:
                    // The hit test uses frame 0's shape at the drawn position, including offsetY.
                    hit = Frames.contains((int) e.x, (int) e.y, frameIds[0], x, y + offsetY);
                    if (hit) {
                        Audio.playSound();
                        state = 2;
                        hit = false;
                        break;
                    }
                    return handled;
                case 1:
                    hit = false;
                    return handled;
                default:
                    break;
            }
            handled = true;
        }
        return handled;
    }

    public final int getState() {
        return state;
    }

    public final void update(float deltaTime) {
        switch (state) {
            case 0:
                elapsed += deltaTime;
                // Clamping elapsed makes the last step land exactly on the end point, with s = 1.
                if (elapsed >= duration) {
                    elapsed = duration;
                    state = 1;
                }
                float s = elapsed / duration;
                // With start 0, end 100, duration 2 and elapsed 0.5, s is 0.25 and x is 25.
                x = (int) (startX + (((float) (endX - startX)) * s));
                y = (int) (((float) startY) + (((float) (endY - startY)) * s));
                break;
            case 1:
                elapsed = 0;
                hit = false;
                break;
            case 2:
                elapsed += deltaTime;
                // At most one flip per update; the remainder of elapsed carries over, so the flip
                // timing does not drift.
                if (elapsed >= cycleTime) {
                    elapsed -= cycleTime;
                    frameIndex ^= 1;
                    cycleCount++;
                    // After five flips, the current type's event code goes to GameLogic.shotLog and types 7/9 and 8/10
                    // swap for the next tap. Type 0 resets the scene tracker, and the sprite waits
                    // again on frame 0.
                    if (cycleCount >= 5) {
                        cycleCount = 0;
                        GameLogic.shotLog.post(eventCode);
                        switch (type) {
                            case 0:
                                ScreenManager.sceneTracker.clear();
                                break;
                            case 7:
                                setType(9);
                                break;
                            case 8:
                                setType(10);
                                break;
                            case 9:
                                setType(7);
                                break;
                            case 10:
                                setType(8);
                                break;
                        }
                        state = 1;
                        frameIndex = 0;
                    }
                }
                break;
        }
        // A hidden sprite draws nothing; a waiting sprite with hit set also draws frame 1 first.
        // Every drawn state then draws frameIds[frameIndex] with rotation, unit colour and unit
        // scale.
        switch (state) {
            case -1:
                return;
            case 1:
                if (hit) {
                    Gbd.renderer.draw(frameIds[1], x, y + offsetY, layer);
                }
        }
        Gbd.renderer.drawTransformed(frameIds[frameIndex], x, y + offsetY, layer, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, rotation, false);
        return;
    }

    /**
     * t indexes both tables, so it must be 0..19; frameIds refers to the static row itself.
     */
    public final void setType(int t) {
        type = t;
        frameIds = frames[t];
        eventCode = eventCodes[t];
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

}
