/*
 * Rims owns two HoopAnimation objects, set up from the rows of mRawData. On reset it registers
 * them with ScreenManager.sceneTracker; on each render it updates them and draws five sprites at
 * fixed points. When GameController reports more games shown, four of those sprites shift by -40
 * pixels and each animation gets an offset of -48; otherwise all offsets are zero.
 */
package com.game.basketballshoot.achievement;

import com.game.basketballshoot.GameController;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.gameplay.ScreenManager;
import com.rabbit.gbd.Gbd;

public final class Rims
{
    /**
     * Each row holds the nine arguments of HoopAnimation.init; the last becomes true when it is
     * nonzero.
     */
    private static float mRawData[][] = new float[][]
    {
        {
            14F, 256F, 528F, 256F, 412F, 0.25F, 0.05F, 7F, 1.0F
        }, {
            15F, 544F, 528F, 544F, 412F, 0.25F, 0.05F, 7F, 1.0F
        }
    };
    
    private static int mTbYOff[] = {-48, -48};

    private HoopAnimation[] mRim = new HoopAnimation[2];
    private int mYOff;

    public Rims()
    {
        for (int i = 0; i < 2; i++)
        {
            mRim[i] = new HoopAnimation();
        }
    }

    public final void reset()
    {
        // Clearing first keeps repeated resets from registering the animations twice.
        ScreenManager.sceneTracker.clear();

        if (GameController.isMoreGamesShown())
        {
            mYOff = -40;
        }
        else
        {
            mYOff = 0;
        }

        // The loop relies on mRawData having no more rows than mRim has slots.
        int len = mRawData.length;
        for (int i = 0; i < len; i++)
        {
            mRim[i].init((int) mRawData[i][0], (int) mRawData[i][1],
                    (int) mRawData[i][2], (int) mRawData[i][3],
                    (int) mRawData[i][4], mRawData[i][5], mRawData[i][6],
                    (int) mRawData[i][7], mRawData[i][8] != 0.0F);

            if (GameController.isMoreGamesShown())
            {
                mRim[i].setOffsetY(mTbYOff[i]);
            }
        }

        for (HoopAnimation r : mRim)
        {
            ScreenManager.sceneTracker.add(r);
        }
    }

    public final void render(float dt)
    {
        // Recomputed each frame, so a change in the more-games state takes effect without another
        // reset.
        if (GameController.isMoreGamesShown())
        {
            mYOff = -40;
        }
        else
        {
            mYOff = 0;
        }

        int j = 0;
        for (HoopAnimation g : mRim)
        {
            g.update(dt);
            if (GameController.isMoreGamesShown())
            {
                g.setOffsetY(mTbYOff[j]);
            }
            else
            {
                g.setOffsetY(0);
            }
            ++j;
        }

        Gbd.renderer.drawTransformed(91, 400, 240, 6, 1F, 1F, 1F, 401F, 7F, 0F, false);
        Gbd.renderer.draw(161, 400, (mYOff + 214), 6);
        Gbd.renderer.draw(167, 358, (mYOff + 138), 6);
        Gbd.renderer.draw(168, 584, (mYOff + 138), 6);
        Gbd.renderer.draw(169, 400, (mYOff + 262), 6);
    }
}
