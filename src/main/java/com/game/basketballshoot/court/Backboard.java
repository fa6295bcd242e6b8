/*
 * Drives a draggable panel position on two axes in 16.16 fixed point, with inertia and elastic
 * overscroll. onTouch turns down, move and up events into position changes and a velocity, and on
 * release may call the ReleaseListener as a tap. update runs only while no touch is held: it
 * carries the velocity, applies friction inside [min, max] and a spring-like pull in the
 * overscroll band of width range beyond each limit. The two methods share posX/posY, velX/velY and
 * the touching flag, so update is expected each frame and onTouch for each event.
 */
package com.game.basketballshoot.court;

import com.badlogic.gdx.math.MathUtils;
import com.game.basketballshoot.input.InputEvent;
import com.game.basketballshoot.input.InputHandler;

public final class Backboard implements InputHandler {
    /**
     * Bit 1 and bit 2 choose which drag cancels a tap: bit 2 alone only a Y drag, bit 1 alone only
     * an X drag, both either axis; with neither bit set the listener is never called. When exactly
     * one bit is set, onTouch also raises that bit's axis velocity to the other axis's larger
     * magnitude.
     */
    public int axisMask;
    /**
     * Set once a single move event shifts that axis by 3 pixels or more; cleared on touch-down and
     * read on release to decide whether the touch was a tap.
     */
    public boolean draggedX;
    public boolean draggedY;
    /**
     * May stay null, in which case a release calls nothing.
     */
    public ReleaseListener listener;
    /**
     * Lower rest limit on Y in whole pixels; setMinY sets it and also resets maxY.
     */
    public int minY;
    /**
     * X rests in [-150, 0] pixels; positions may overscroll rangeX past either end, so the hard
     * limits are -200 and 50.
     */
    private int minX = -150;
    private int maxX = 0;
    private int maxY;
    /**
     * True from touch-down, inside bounds or not, until touch-up; update does nothing while it is
     * set, and move events are ignored while it is clear.
     */
    public boolean touching;
    // positions and velocities are 16.16 fixed point
    public int posX;
    public int posY;
    /**
     * Width in pixels of the elastic band past each limit; 0 freezes that axis in both update and
     * onTouch.
     */
    private int rangeX = 50;
    private int rangeY = 50;
    /**
     * Per-update step in 16.16 units; update adds it to posX once per call without scaling by
     * delta.
     */
    public int velX;
    public int velY;
    /**
     * 30 pixels in 16.16 (30 << 16); times delta it is the slowdown per update inside the rest
     * range and the base of the overscroll pull.
     */
    private int friction = 1966080;
    /**
     * Last down or move point in whole pixels; each move measures its delta against it and then
     * replaces it.
     */
    private TouchPoint prevPoint = new TouchPoint(this);
    private TouchPoint curPoint = new TouchPoint(this);
    /**
     * Rectangle for the touch-down hit test, filled by setBounds.
     */
    private Bounds bounds = new Bounds(this);

    /**
     * Leaves Y resting in [-150, 0], the same as X.
     */
    public Backboard() {
        listener = null;
        setMinY(-150);
    }



    /**
     * Runs the same steps for each axis with nonzero range, X then Y: pick a velocity change by
     * zone, add velocity to position, then clamp to the hard limits.
     */
    public final void update(float delta) {
        if (!touching) {
            float angle;
            int impulse;
            if (rangeX != 0) {
                // The zone is chosen on the integer pixel part; the fraction is ignored.
                int pixelX = posX >> 16;
                if (pixelX < minX) {
                    // At or past the hard lower limit while still moving outward, velocity flips
                    // and position snaps to the limit before the pull is computed.
                    if (pixelX <= minX - rangeX && velX < 0) {
                        velX = -velX;
                        posX = (minX - rangeX) << 16;
                        pixelX = minX - rangeX;
                    }
                    // angle runs from 0 at the hard limit to HALF_PI at minX; with range 50 and
                    // minX -150, pixel -180 gives 0.4 * HALF_PI.
                    angle = (MathUtils.HALF_PI * (float) (pixelX - (minX - rangeX))) / ((float) rangeX);
                    if (velX < 0) {
                        // Moving further out, the push back is sin(angle) * 10 * friction * delta;
                        // at pixel -180 and delta 0.016 that is about 0.588 * 10 * 1966080 *
                        // 0.016, near 185000 or 2.8 pixels.
                        impulse = (int) (((0.0f + (MathUtils.sin(angle) * 10.0f)) * ((float) friction)) * delta);
                    } else {
                        // Moving inward or at rest, the pull uses cos(angle), so it is strongest
                        // at the hard limit and fades to 0 at minX.
                        impulse = (int) (((0.0f + (MathUtils.sin(MathUtils.HALF_PI - angle) * 10.0f)) * ((float) friction)) * delta);
                    }
                    // An inward (positive) velocity is replaced by the pull rather than added to,
                    // so the return speed depends only on depth and delta.
                    if (velX > 0) {
                        velX = impulse;
                    } else {
                        velX += impulse;
                    }
                } else if (pixelX > maxX) {
                    if (pixelX >= maxX + rangeX && velX > 0) {
                        velX = -velX;
                        posX = (maxX + rangeX) << 16;
                        pixelX = maxX + rangeX;
                    }
                    // Mirrors the lower side: angle is 0 at maxX + rangeX and HALF_PI at maxX;
                    // outward motion is reduced by the impulse, inward motion is set to minus the
                    // pull.
                    angle = (MathUtils.HALF_PI * (float) ((maxX + rangeX) - pixelX)) / ((float) rangeX);
                    if (velX > 0) {
                        impulse = (int) (((0.0f + (MathUtils.sin(angle) * 10.0f)) * ((float) friction)) * delta);
                    } else {
                        impulse = (int) (((0.0f + (MathUtils.sin(MathUtils.HALF_PI - angle) * 10.0f)) * ((float) friction)) * delta);
                    }
                    if (velX > 0) {
                        velX -= impulse;
                    } else {
                        velX = -impulse;
                    }
                } else {
                    // Inside the rest range friction shrinks the magnitude by friction * delta and
                    // stops at 0 instead of reversing.
                    if (velX < 0) {
                        velX = (int) (((float) velX) + (((float) friction) * delta));
                        if (velX > 0) {
                            velX = 0;
                        }
                    } else if (velX > 0) {
                        velX = (int) (((float) velX) - (((float) friction) * delta));
                        if (velX < 0) {
                            velX = 0;
                        }
                    }
                }
                // The final clamp holds the position within the hard limits whatever the velocity;
                // posX reaching 52 pixels snaps back to 50.
                posX += velX;
                if ((posX >> 16) > maxX + rangeX) {
                    posX = (maxX + rangeX) << 16;
                } else if ((posX >> 16) < minX - rangeX) {
                    posX = (minX - rangeX) << 16;
                }
            }
            // Y follows the same steps as X with minY, maxY and rangeY.
            if (rangeY != 0) {
                int pixelY = posY >> 16;
                if (pixelY < minY) {
                    if (pixelY <= minY - rangeY && velY < 0) {
                        velY = -velY;
                        posY = (minY - rangeY) << 16;
                        pixelY = minY - rangeY;
                    }
                    angle = (MathUtils.HALF_PI * (float) (pixelY - (minY - rangeY))) / ((float) rangeY);
                    if (velY < 0) {
                        impulse = (int) (((0.0f + (MathUtils.sin(angle) * 10.0f)) * ((float) friction)) * delta);
                    } else {
                        impulse = (int) (((0.0f + (MathUtils.sin(MathUtils.HALF_PI - angle) * 10.0f)) * ((float) friction)) * delta);
                    }
                    if (velY > 0) {
                        velY = impulse;
                    } else {
                        velY += impulse;
                    }
                } else if (pixelY > maxY) {
                    if (pixelY >= maxY + rangeY && velY > 0) {
                        velY = -velY;
                        posY = (maxY + rangeY) << 16;
                        pixelY = maxY + rangeY;
                    }
                    angle = (MathUtils.HALF_PI * (float) ((maxY + rangeY) - pixelY)) / ((float) rangeY);
                    if (velY > 0) {
                        impulse = (int) (((0.0f + (MathUtils.sin(angle) * 10.0f)) * ((float) friction)) * delta);
                    } else {
                        impulse = (int) (((0.0f + (MathUtils.sin(MathUtils.HALF_PI - angle) * 10.0f)) * ((float) friction)) * delta);
                    }
                    if (velY > 0) {
                        velY -= impulse;
                    } else {
                        velY = -impulse;
                    }
                } else {
                    if (velY < 0) {
                        velY = (int) (((float) velY) + (((float) friction) * delta));
                        if (velY > 0) {
                            velY = 0;
                        }
                    } else if (velY > 0) {
                        velY = (int) (((float) velY) - (((float) friction) * delta));
                        if (velY < 0) {
                            velY = 0;
                        }
                    }
                }
                posY += velY;
                if ((posY >> 16) > maxY + rangeY) {
                    posY = (maxY + rangeY) << 16;
                } else if ((posY >> 16) < minY - rangeY) {
                    posY = (minY - rangeY) << 16;
                }
            }
        }
    }

    /**
     * Also resets maxY to 0, so Y rests in [value, 0]; value is not checked against 0.
     */
    public final void setMinY(int value) {
        minY = value;
        maxY = 0;
    }

    /**
     * left is always 0, and every edge is inclusive in the touch-down test.
     */
    public final void setBounds(int top, int right, int bottom) {
        bounds.left = 0;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    @Override
    public final boolean onTouch(InputEvent e) {
        float touchX = e.x;
        float touchY = e.y;
        switch (e.action) {
            case 0:
                boolean z;
                // The touch starts even when the point lies outside bounds; only the return value
                // reflects the hit test.
                if (touchX > bounds.right || touchX < bounds.left || touchY > bounds.bottom || touchY < bounds.top) {
                    z = false;
                } else {
                    z = true;
                }
                touching = true;
                prevPoint.x = (int) touchX;
                prevPoint.y = (int) touchY;
                // Zeroing velocity stops any coast that update was running, so the panel holds
                // under the finger.
                velX = 0;
                velY = 0;
                draggedX = false;
                draggedY = false;
                return z;
            case 1:
                touching = false;
                // The release reaches the listener only as a tap: no drag on the axis chosen by
                // axisMask, or on either axis when both bits are set.
                if ((axisMask & 2) == 0 || (axisMask & 1) == 0) {
                    if ((axisMask & 2) != 0) {
                        if (draggedY) {
                            break;
                        } else if (listener != null) {
                            listener.onRelease(touchX, touchY);
                            break;
                        }
                    } else if ((axisMask & 1) != 0) {
                        if (draggedX) {
                            break;
                        } else if (listener != null) {
                            listener.onRelease(touchX, touchY);
                            break;
                        }
                    }
                } else if (!(draggedX || draggedY || listener == null)) {
                    listener.onRelease(touchX, touchY);
                    break;
                }
                break;
            case 2:
                if (!touching) {
                    return false;
                }
                int x;
                int y;
                int diffX;
                int moveY;
                int diffY;
                curPoint.x = (int) touchX;
                curPoint.y = (int) touchY;
                // Deltas are in 16.16, and 196608 is 3 << 16, so a step of 0, 1 or 2 pixels on an
                // axis counts as no drag and zeroes that axis's velocity.
                diffX = (curPoint.x - prevPoint.x) << 16;
                diffY = (curPoint.y - prevPoint.y) << 16;
                if (Math.abs(diffX) < 196608) {
                    x = 0;
                } else {
                    x = diffX;
                    draggedX = true;
                }
                if (Math.abs(diffY) < 196608) {
                    moveY = 0;
                } else {
                    moveY = diffY;
                    draggedY = true;
                }
                // A move against the current velocity first zeroes it, and a move with it adds the
                // delta, so quick repeated moves build speed for the coast after release: velX of
                // 10 pixels plus a 5-pixel move gives 15.
                if (x == 0) {
                    velX = 0;
                } else if (diffX > 0) {
                    if (velX < 0) {
                        velX = 0;
                    } else {
                        velX += diffX;
                    }
                } else if (velX > 0) {
                    velX = 0;
                } else {
                    velX += diffX;
                }
                if (moveY == 0) {
                    velY = 0;
                } else if (diffY > 0) {
                    if (velY < 0) {
                        velY = 0;
                    } else {
                        velY += diffY;
                    }
                } else if (velY > 0) {
                    velY = 0;
                } else {
                    velY += diffY;
                }
                // Velocity is capped at plus or minus 30 pixels (1966080 = 30 << 16).
                if (velX > 0) {
                    if (velX >= 1966080) {
                        velX = 1966080;
                    }
                } else if (velX <= -1966080) {
                    velX = -1966080;
                }
                if (velY > 0) {
                    if (velY >= 1966080) {
                        velY = 1966080;
                    }
                } else if (velY <= -1966080) {
                    velY = -1966080;
                }
                // With only bit 1 set, a mostly vertical fling gives X the same speed, keeping X's
                // sign (0 counts as positive); the next block does the reverse for bit 2 alone.
                if ((axisMask & 2) == 0 && (axisMask & 1) != 0 && Math.abs(velY) > Math.abs(velX)) {
                    if (velX < 0) {
                        velX = -Math.abs(velY);
                    } else {
                        velX = Math.abs(velY);
                    }
                }
                if ((axisMask & 1) == 0 && (axisMask & 2) != 0 && Math.abs(velY) < Math.abs(velX)) {
                    if (velY < 0) {
                        velY = -Math.abs(velX);
                    } else {
                        velY = Math.abs(velX);
                    }
                }
                // Position follows the raw delta, including steps under the 3-pixel threshold, and
                // is clamped only at the hard limit in the direction of motion.
                if (rangeX != 0) {
                    posX += diffX;
                    x = posX >> 16;
                    if (diffX < 0) {
                        if (x <= minX - rangeX) {
                            posX = (minX - rangeX) << 16;
                        }
                    } else if (x >= maxX + rangeX) {
                        posX = (maxX + rangeX) << 16;
                    }
                }
                if (rangeY != 0) {
                    posY += diffY;
                    y = posY >> 16;
                    if (diffY < 0) {
                        if (y <= minY - rangeY) {
                            posY = (minY - rangeY) << 16;
                        }
                    } else if (y >= maxY + rangeY) {
                        posY = (maxY + rangeY) << 16;
                    }
                }
                // prevPoint advances on every move, so the threshold applies to each event's step
                // rather than to total travel.
                prevPoint.x = curPoint.x;
                prevPoint.y = curPoint.y;
                return true;
            default:
                return true;
        }
        return false;
    }

}
