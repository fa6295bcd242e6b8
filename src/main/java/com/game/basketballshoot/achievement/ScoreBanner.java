/*
 * ScoreBanner shows GameState.rating + 1 as a banner, swaps it for a second image and fades out,
 * stepping through states 0 to 4 in update. reset must run before the first update, and update
 * draws on every call. State 0 grows the background and the number; the number overshoots to 1.5
 * and settles at 1. State 1 holds for 0.5 s, and state 2 grows the second image to 1.5 and back to
 * 1 while the number shrinks away. State 3 waits 0.2 s and plays a sound; state 4 fades and posts
 * event 2.
 */
package com.game.basketballshoot.achievement;

import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.court.NumberDrawer;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.Frames;

public final class ScoreBanner
{
    private float mBackgroundScale;
    private float mTextScale;
    private float mTextX;
    private float mBGrY;
    private float mBonusScale;
    private float mBg2TextX;
    private float mBGrX;
    
    private float mAlpha;
    
    private boolean mChangeState;
    private float mCounter;
    private int mState;

    public final void reset()
    {
        mBackgroundScale = 0.0F;
        mTextScale = 0.0F;
        mBonusScale = 0.0F;
        mAlpha = 1.0F;
        mCounter = 0.0F;
        mBGrX = 270F;

        // A rating of 9 or more shows two digits, so the frame moves 25 pixels left. For example,
        // rating 9 shows 10 with the frame at x 245.
        if (GameState.rating + 1 > 9)
            mBGrX += -25F;

        mBGrY = 240F;
        // The number sits one frame-92 width to the right of the frame's x.
        mTextX = mBGrX + Frames.get(92).getWidth();
        mBg2TextX = 400F;
        mTextY = mBGrY;
        mChangeState = false;
        mState = 0;
    }

    /**
     * Ten frame ids handed to NumberDrawer.drawNumber to render the number.
     */
    public static final int sNums[] =
    {
        94, 95, 96, 97, 98, 99, 100, 101, 
        102, 103
    };
    private float mTextY;

    public final void update(float dt)
    {
        switch (mState)
        {
        case 0: // '\0'
            if (!mChangeState)
            {
                // At 5.3 per second the background reaches 1 after about 0.19 s and the number
                // reaches 1.5 after about 0.28 s. The number then shrinks at 5 per second back to
                // 1 in 0.1 s.
                mBackgroundScale += 5.3F * dt;
                if (mBackgroundScale > 1.0F)
                    mBackgroundScale = 1.0F;

                mTextScale += 5.3F * dt;
                if (mTextScale > 1.5F)
                {
                    mTextScale = 1.5F;
                    mChangeState = true;
                }

            }
            else
            {
                mTextScale -= 5F * dt;
                if (mTextScale < 1.0F)
                {
                    mTextScale = 1.0F;
                    mChangeState = false;
                    mState = 1;
                }
            }
            break;

        case 1: // '\001'
            mCounter += dt;
            if (mCounter >= 0.5F)
            {
                mCounter = 0.0F;
                mState = 2;
            }
            break;

        case 2: // '\002'
            if (!mChangeState)
            {
                // The second image reaches 1.5 in about 0.33 s while the number hits 0 in about
                // 0.22 s. The image then settles to 1 at 4.2 per second in about 0.12 s.
                mBonusScale += 4.6F * dt;
                if (mBonusScale > 1.5F)
                {
                    mBonusScale = 1.5F;
                    mChangeState = true;
                }
                mTextScale -= 4.6F * dt;
                if (mTextScale < 0.0F)
                    mTextScale = 0.0F;
            }
            else
            {
                mBonusScale -= 4.2F * dt;
                if (mBonusScale < 1.0F)
                {
                    mBonusScale = 1.0F;
                    mChangeState = false;
                    mState = 3;
                }
            }
            float horizontalDeltaSqueeze = 0.0F;

            // While the second image grows from 0 to 1, both items slide. For example, at 0.5 the
            // offset is 15, putting the image at y 225 and the frame at 255; from 1 upward they
            // rest at 240 and 270.
            if (mBonusScale <= 1.0F)
                horizontalDeltaSqueeze = (1.0F - mBonusScale) * 30F;

            mTextY = 240F - horizontalDeltaSqueeze;
            mBGrY = 270F - horizontalDeltaSqueeze;
            break;

        case 3: // '\003'
            mCounter += dt;
            if (mCounter >= 0.2F)
            {
                mCounter = 0.0F;
                mState = 4;
                Audio.playBanner();
            }
            break;

        case 4: // '\004'
            // At 6 per second the fade takes about 0.17 s.
            mAlpha -= 6F * dt;
            if (mAlpha < 0.0F)
            {
                mAlpha = 0.0F;
                GameLogic.shotLog.post(2);
            }
            break;

        default:
            break;
        }

        Gbd.renderer.drawTransformed(91, 400, 240, 6, 1.0F, 1.0F, mAlpha, 401F,
                mBackgroundScale, 0.0F, false);

        // The frame and number are skipped once state 2 has shrunk the number to zero.
        if (mTextScale > 0.0F)
        {
            Gbd.renderer.draw(92, mBGrX, mBGrY, 6, 1.0F, 1.0F, mTextScale,
                    0.0F);
            NumberDrawer.drawNumber(GameState.rating + 1, (int) mTextX,
                    (int) mBGrY + 4, mTextScale, sNums);
        }
        if (mBonusScale > 0.0F)
            Gbd.renderer.draw(93, mBg2TextX, mTextY, 6, mAlpha, 1.0F,
                    mBonusScale, 0.0F);
    }
}
