/*
 * ShotSequencer aims a demo shot on one of the given balls through states 0 to 4. State 0 waits
 * until both HoopAnimations report state 1. State 1 waits 0.5 s and presses at (500, 100); state 2
 * drags the marker toward (600, 256). State 3 holds there for 1 s and releases, and state 4 waits
 * for the ball's mIsScored before going back to state 1 for another shot. start must be called
 * first, since update uses the balls it stores.
 */
package com.game.basketballshoot.achievement;

import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.input.InputEvent;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;

/**
 * This runs a scripted demo shot by feeding synthetic InputEvents to a Ball through onTouch.
 */
public final class ShotSequencer
{
    private InputEvent mTouchAction = new InputEvent();
    private Ball mBalls[];
    private int mState;
    private int mBallIndex;
    private float mStateTime;
    /**
     * Each row holds the nine arguments of HoopAnimation.init; the last becomes true when it is
     * nonzero.
     */
    private static float sShotData[][] =
    {
        {
            16F, 1327F, 356F, 727F, 356F, 0.35F, 0.05F, 1.0F, 1.0F
        }, {
            17F, 1327F, 424F, 727F, 424F, 0.45F, 0.05F, 1.0F, 1.0F
        }
    };
    private int mMarkerX;
    private int mMarkerY;
    private HoopAnimation mFrames[] = new HoopAnimation[2];
    private boolean mShowMarker;

    public ShotSequencer()
    {
        for (int i = 0; i < 2; i++)
        {
            mFrames[i] = new HoopAnimation();
        }
    }

    public final void update(float dt)
    {
        for (HoopAnimation ist2 : mFrames)
        {
            ist2.update(dt);
        }

        switch (mState)
        {
        case 1: // '\001'
            mStateTime += dt;
            if (mStateTime >= 0.5F)
            {
                mStateTime = 0.0F;
                mMarkerX = 500;
                mMarkerY = 100;
                mShowMarker = true;

                mState = 2;
                mBallIndex = 0;
                // The first ball reporting isBouncing is chosen, or ball 0 when none does.
                for (Ball item : mBalls)
                {
                    if (item.isBouncing())
                        break;
                    mBallIndex++;
                }

                if (mBallIndex >= mBalls.length)
                    mBallIndex = 0;

                mTouchAction.action = 0;
                mTouchAction.x = mMarkerX; 
                mTouchAction.y = mMarkerY; 
                // Ball ignores touches unless it is in state 1 or 2, so the demo only aims a ball
                // that is waiting.
                mBalls[mBallIndex].onTouch(mTouchAction);
            }
            else
            {
                // The time factors are zero, so the marker stays at (500, 100) while waiting.
                mMarkerX = (int) ((float) (500 + 0) + mStateTime * 0.0F);
                mMarkerY = (int) ((float) (100 + 0) + mStateTime * 0.0F);
            }
            break;

        case 2: // '\002'
            // State time runs at full speed up to 1.3 s, then at a tenth, so the last 0.7 s takes
            // about 7 s and the whole drag about 8.3 s.
            if (mStateTime >= 1.3F)
                mStateTime += 0.1F * dt;
            else
                mStateTime += dt;
            if (mStateTime >= 2.0F)
            {
                mStateTime = 0.0F;
                mState = 3;
                // The end point is 100 by 156 pixels from the press, about 185 pixels, giving
                // power 185.3 / 420 * 1500 ≈ 662, above the 400 Ball needs to shoot.
                mMarkerX = 600;
                mMarkerY = 256;
                mTouchAction.action = 2;
            }
            else
            {
                // For example, at 1.3 s the marker is at (565, 201).
                mMarkerX = (int) ((float) (500 + 0) + mStateTime * 50F);
                mMarkerY = (int) ((float) (100 + 0) + mStateTime * 78F);
                mTouchAction.action = 2;
            }
            mTouchAction.x = mMarkerX;
            mTouchAction.y = mMarkerY;
            mBalls[mBallIndex].onTouch(mTouchAction);
            break;

        case 3: // '\003'
            mStateTime += dt;
            if (mStateTime >= 1.0F)
            {
                mStateTime = 0.0F;
                mShowMarker = false;
                mState = 4;
                mTouchAction.action = 1;
                mTouchAction.x = mMarkerX;
                mTouchAction.y = mMarkerY;
                mBalls[mBallIndex].onTouch(mTouchAction);
            }
            break;

        case 4: // '\004'
            // Ball sets mIsScored once the flown ball comes to rest, so the next demo shot waits
            // for that.
            if (mBalls[mBallIndex].mIsScored)
            {
                mMarkerX = 500;
                mMarkerY = 100;
                mState = 1;
            }
            break;

        case 0: // '\0'
            int j1 = 0;
            for (HoopAnimation g : mFrames)
            {
                if (g.getState() != 1)
                    break;
                j1++;
            }

            if (j1 >= mFrames.length)
                mState = 1;
            break;
        }

        // Frame 172 is drawn at a fixed point, 175 only while the marker is shown, and 173 at the
        // marker every frame.
        Gbd.renderer.draw(172, 500 - 298, 240 + (200 - 100), 6);
        if (mShowMarker)
            Gbd.renderer.draw(175, mMarkerX, mMarkerY, 6);
        Gbd.renderer.draw(173, mMarkerX, mMarkerY, 6);
    }

    public final void start(Ball balls[])
    {
        // Clearing before adding the two frames keeps repeated starts from registering them twice.
        ScreenManager.sceneTracker.clear();
        mBalls = balls;
        mState = 0;
        mShowMarker = false;
        mStateTime = 0.0F;
        mMarkerX = 500;
        mMarkerY = 100;

        int len = sShotData.length;
        for (int i = 0; i < len; i++)
        {
            mFrames[i].init((int) sShotData[i][0], (int) sShotData[i][1],
                    (int) sShotData[i][2], (int) sShotData[i][3],
                    (int) sShotData[i][4], sShotData[i][5], sShotData[i][6],
                    (int) sShotData[i][7], sShotData[i][8] != 0.0F);
        }

        for (HoopAnimation frame : mFrames)
        {
            ScreenManager.sceneTracker.add(frame);
        }
    }
}
