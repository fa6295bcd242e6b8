/*
 * Ball wraps a dynamic Box2D circle that the player aims by dragging and then launches. mAction
 * drives it: 0 stopped, 1 placed and waiting, 2 aiming, 3 in flight, 4 fading out. launch places
 * the body and enters state 1. onTouch enters state 2 on a press, turns drag length and direction
 * into mPower and mAngle, and on release calls shoot when power is high enough or resetAim
 * otherwise. update runs each frame: it checks whether a flying ball has come to rest, fades and
 * stops it, and draws it in every state but 0. registerZone counts zone contacts per shot, using
 * flags that update clears in states 3 and 4.
 */
package com.game.basketballshoot.achievement;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.core.Ranges;
import com.game.basketballshoot.input.InputEvent;
import com.game.basketballshoot.input.InputHandler;
import com.game.basketballshoot.gameplay.GameScreen2;
import com.game.basketballshoot.sound.Audio;
import com.rabbit.gbd.Gbd;

public final class Ball extends CollisionTag implements InputHandler
{
    private Body mBody;
    /**
     * Alpha for every sprite of the ball. launch sets it to 1, and state 4 lowers it by 0.5 per
     * second, so the fade lasts 2 seconds before stop() runs.
     */
    private float mLife;
    /**
     * Press point in pixels; with mDragEnd it defines the aim vector, which points from the end
     * back to the start.
     */
    private Vector2 mDragStart = new Vector2();
    private Vector2 mDragEnd = new Vector2();
    private final GameScreen2 mScreen;
    private final World mWorld;
    /**
     * mAngle is in radians from atan2; mPower is the drag length scaled so that 420 pixels gives
     * 1500.
     */
    public float mAngle;
    public float mPower;
    /**
     * Both are set in shoot, and only outside practice mode. mFlightTime is a pixel distance plus
     * 480; mHorizontalOffset is the pixel distance of the launch x from 55.
     */
    public float mFlightTime;
    public float mHorizontalOffset;
    /**
     * 0 stopped, 1 ready, 2 aiming, 3 flying, 4 fading; update and onTouch both branch on it.
     */
    private int mAction;

    /**
     * Per-shot counts of separate contacts with zones 2, 3, 4 and 6, reset by launch.
     */
    public int mNumTouchedZones;
    public int mTouchedTwoPointer;
    public int mTouchedThreePointer;
    public int mTouchedFivePointer;

    /**
     * Alpha of the preview dots; launch sets it to 1 and it only falls while the ball flies.
     */
    private float mDropLineAlpha;

    public boolean mIsScored;
    /**
     * Set when a zone is counted and cleared at the start of each update in states 3 and 4, so
     * each zone counts at most once between two such updates.
     */
    private boolean mTouchedZoneJustNow;
    private boolean mTouchedTwoPointerJustNow;
    /**
     * Body position in metres at launch, used as the origin of the preview simulation.
     */
    private Vector2 mRawStartPos = new Vector2();
    /**
     * Set by press and drag events, and cleared at the start of every touch event and by launch.
     * The preview is drawn only while it is set and mPower is nonzero.
     */
    private boolean mDrawRawTrajectory;
    private boolean mTouchedFivePointerJustNow;
    private boolean mTouchedThreePointerJustNow;
    /**
     * Scale of the pulsing sprite behind the ball, swinging between 0.75 and 1 at 0.6 per second.
     */
    private float mBouncePulse;
    private float mBouncePulseIncrement;
    private boolean mBouncing;
    /**
     * In practice mode the ball does not pulse, post shot events, play the shoot sound or use
     * tips.
     */
    private boolean practice;

    public Ball(GameScreen2 mScreen, World world, boolean practice)
    {
        this.mScreen = mScreen;
        mWorld = world;
        this.practice = practice;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.allowSleep = true;
        // Created inactive so it takes no part in the simulation until shoot activates it.
        bodyDef.active = false;
        mBody = mWorld.createBody(bodyDef);
        tag = 0;
        mBody.setUserData(this);
        CircleShape shape = new CircleShape();
        // A radius of 24 pixels, the same value update adds to the centre when checking whether
        // the ball has landed.
        shape.setRadius(GameLogic.toMetres(24F));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 100F;
        fixtureDef.restitution = 0.5F;
        // Category 4 with mask 3 lets the ball hit fixtures of categories 1 and 2. launch restores
        // mask 3, and resetFilter narrows it to 1.
        fixtureDef.filter.groupIndex = 2;
        fixtureDef.filter.categoryBits = 4;
        fixtureDef.filter.maskBits = 3;
        // User data is set on both body and fixture, so the Ball can be reached from either.
        mBody.createFixture(fixtureDef).setUserData(this);
        // The shape can be disposed once the fixture exists, because Box2D copies it into the
        // fixture.
        shape.dispose();
        mBody.setUserData(this);
        mLife = 1.0F;
        mAction = 0;
    }

    /**
     * Draws the shot preview as dots by stepping a separate simulation. isTrue is passed in
     * flight; there the dots fade at 2 per second and stop drawing after 0.5 second.
     */
    private void applyDrag(float dt, boolean isTrue)
    {
        PhysicsWorld physics = GameLogic.shotPreview;

        if (isTrue)
        {
            mDropLineAlpha -= dt * 2.0F;
            if (mDropLineAlpha <= 0.0F)
                mDropLineAlpha = 0.0F;
            if (mDropLineAlpha == 0.0F)
                return;
        }

        if (mPower != 0.0F && mDrawRawTrajectory)
        {
            // Preview the shot by stepping the simulated ball from the start position
            float gravity = Ranges.gravity.y;
            // The time to the apex is vertical launch speed over gravity. Its absolute value split
            // into 16 gives the step, so each step is a sixteenth of the time to the apex.
            float apexTime = GameLogic.toMetres(mPower * MathUtils.sin(mAngle))
                    / gravity;
            float fakeDt = apexTime < 0.0F ? -apexTime : apexTime;
            fakeDt /= 16F;
            // GameState.streak sets the number of steps. For example, with an apex time of 0.8 s
            // the step is 0.05 s, and a streak of 10 covers about 0.5 s with one dot per step.
            float totalDt = fakeDt * GameState.streak;
            // The preview ball is reset on each call, so every frame simulates the path again from
            // the launch point with the current power and angle.
            physics.setPosition(mRawStartPos, mPower, mAngle);
            for (float totalTime = 0.0F; totalTime < totalDt; totalTime += fakeDt)
            {
                physics.world.step(fakeDt, 4, 3);
                Vector2 drawPos = physics.ball.mBody.getPosition();
                Gbd.renderer.draw(22,
                        GameLogic.toPixels(drawPos.x),
                        GameLogic.toPixels(drawPos.y), 4, mDropLineAlpha, 1F, 1F, 0F);
            }

        }
    }

    /**
     * Puts the body to sleep, deactivates it, moves it to the origin and returns to state 0. In
     * state 0 update draws nothing and isStopped reports true.
     */
    public final void stop()
    {
        mBouncing = false;
        mBody.setAwake(false);
        mBody.setActive(false);
        mBody.setTransform(0F, 0F, 0F);
        mAction = 0;
    }

    public final void update(float dt)
    {
        float range;

        switch (mAction)
        {
        default:
            break;

        case 3: // '\003'
            // The flags are cleared first, so zone contacts reported before the next update are
            // counted again.
            mTouchedZoneJustNow = false;
            mTouchedTwoPointerJustNow = false;
            mTouchedThreePointerJustNow = false;
            mTouchedFivePointerJustNow = false;
            range = GameLogic.toPixels(mBody.getPosition()).y;
            Vector2 vec = mBody.getLinearVelocity();
            // The ball is done when its lower edge (centre plus radius 24 plus a margin of 2)
            // reaches the 410-pixel edge also used by Walls while moving at no more than 0.40 m/s,
            // or when Box2D has put the body to sleep.
            if (range + 24F + 2.0F >= 410F && vec.len() <= 0.40F || !mBody
                    .isAwake())
            {
                // mIsScored guards the post, so event 5 is sent once per shot; launch clears it.
                if (!mIsScored)
                {
                    mIsScored = true;
                    GameLogic.shotLog.post(5);
                }
                mAction = 4;
            }

            applyDrag(dt, true);
            // At a y of 134 pixels or less, a ball that is almost still and not moving toward
            // larger y gets a random sideways push of 0.5 m/s, so it cannot stay balanced there.
            if (GameLogic.toPixels(mBody.getPosition().y) <= 134F)
            {
                Vector2 vec2 = mBody.getLinearVelocity();
                if (vec2.len() <= 0.1F && vec2.y <= 0.0F)
                {
                    if (MathUtils.randomBoolean())
                        vec2.x = 0.5F;
                    else
                        vec2.x = -0.5F;
                    mBody.setLinearVelocity(vec2);
                }
            }
            break;

        case 2: // '\002'
            applyDrag(dt, false);
            break;

        case 4: // '\004'
            mTouchedZoneJustNow = false;
            mTouchedTwoPointerJustNow = false;
            mTouchedThreePointerJustNow = false;
            mTouchedFivePointerJustNow = false;
            // Fading: alpha drops by 0.5 per second, and stop() runs once it reaches zero.
            mLife -= 0.5F * dt;
            if (mLife <= 0.0F)
            {
                stop();
            }
            break;
        }

        // The pulse runs down to 0.75 and back up to 1; each leg takes about 0.42 s at 0.6 per
        // second.
        if (mBouncing == true)
        {
            mBouncePulse += mBouncePulseIncrement * dt;
            if (mBouncePulseIncrement < 0.0F)
            {
                if (mBouncePulse < 0.75F)
                {
                    mBouncePulse = 0.75F;
                    mBouncePulseIncrement = 0.6F;
                }
            }
            else if (mBouncePulse >= 1F)
            {
                mBouncePulse = 1F;
                mBouncePulseIncrement = -0.6F;
            }
        }

        switch (mAction)
        {
        case 0: // '\0'
            break;
        
        default:
            // range is reused here to hold the body angle in degrees for the rotated sprite.
            range = GameLogic.toDegrees(mBody.getAngle());
            Vector2 bodyPosition = mBody.getPosition();
            // Scaling by 80 turns metres into the pixel positions the renderer uses.
            bodyPosition.scl(80F);
            if (mBouncing == true)
                Gbd.renderer.draw(174, bodyPosition.x, bodyPosition.y, 2, mLife, mBouncePulse,
                        mBouncePulse, range);
            // The ball sprite and its overlay are picked by player id. Only the ball sprite
            // rotates with the body. The sprite at y 410 follows just the ball's x.
            Gbd.renderer.draw(GameLogic.ballTable[GameState.playerId], bodyPosition.x,
                    bodyPosition.y, 2, mLife, 1.0F, 1.0F, range);
            Gbd.renderer.draw(GameLogic.rimTable[GameState.playerId], bodyPosition.x,
                    bodyPosition.y, 2, mLife, 1.0F, 1.0F, 0.0F);
            Gbd.renderer.draw(23, bodyPosition.x, 410F, 2, mLife, 1.0F, 1.0F, 0.0F);
            break;
        }
    }

    /**
     * Counts zones 2, 3, 4 and 6, each at most once until update clears its flag; other zone
     * values are ignored.
     */
    public final void registerZone(int zone)
    {
        switch (zone)
        {
        case 2: // '\002'
            if (!mTouchedZoneJustNow)
                mNumTouchedZones++;
            mTouchedZoneJustNow = true;
            break;

        case 3: // '\003'
            if (!mTouchedTwoPointerJustNow)
                mTouchedTwoPointer++;
            mTouchedTwoPointerJustNow = true;
            break;

        case 4: // '\004'
            if (!mTouchedThreePointerJustNow)
                mTouchedThreePointer++;
            mTouchedThreePointerJustNow = true;
            break;

        case 6: // '\006'
            if (!mTouchedFivePointerJustNow)
                mTouchedFivePointer++;
            mTouchedFivePointerJustNow = true;
            break;

        default:
            break;
        }
    }

    /**
     * Places the ball at pixel (x, y), clears all per-shot counters and flags, and enters state 1.
     * Outside practice it starts the pulse, and it locks the tip blink when y is at least 260 and
     * tips remain; otherwise it starts the blink.
     */
    public final void launch(int x, int y)
    {
        if (!practice)
        {
        	mBouncing = true;
            if (y >= 260 && GameState.tipCount > 0)
                mScreen.tipBlink.lock();
            else
            	mScreen.tipBlink.start();     
        } else {
        	mBouncing = false;
        }
        mBouncePulse = 1.0F;
        mBouncePulseIncrement = -0.6F;
        mIsScored = false;
        mNumTouchedZones = 0;
        mTouchedTwoPointer = 0;
        mTouchedThreePointer = 0;
        mTouchedFivePointer = 0;
        mDrawRawTrajectory = false;
        mTouchedZoneJustNow = false;
        mTouchedTwoPointerJustNow = false;
        mTouchedThreePointerJustNow = false;
        mTouchedFivePointerJustNow = false;
        mLife = 1.0F;
        mDropLineAlpha = 1.0F;
        // set returns the same vector, so the fields keep their own instances.
        mDragStart = mDragStart.set((float) x, (float) y);
        mDragEnd = mDragEnd.set((float) x, (float) y);
        mAngle = 0.0F;
        mPower = 0.0F;
        mBody.setTransform(
                GameLogic.toMetres(x),
                GameLogic.toMetres(y),
                0.0F);
        // Copied after setTransform, so the preview starts from the placed body position.
        mRawStartPos.set(mBody.getPosition());
        mAction = 1;

        try
        {				
			// Mask 3 restores contact with categories 1 and 2 after resetFilter narrowed it. Each
			// filter is written back with setFilterData so the change applies to the fixture.
			if(mBody.getFixtureList() != null)
			{
				final int len = mBody.getFixtureList().size;
				for (int i = 0; i < len; ++i)
				{
					Filter filter = mBody.getFixtureList().get(i).getFilterData();
					filter.maskBits = 3;
					mBody.getFixtureList().get(i).setFilterData(filter);
				}
				
			}
        } catch (Exception ex)
        {
			ex.printStackTrace();
        }	
        
    }

    /**
     * Events are handled only in states 1 and 2. A touch outside x 30..770 or y 30..450 cancels
     * the aim when button 0 is in state 0 or 1. On release (action 1), the ball is shot only when
     * mPower >= 400, and otherwise the aim resets.
     */
    @Override
    public final boolean onTouch(InputEvent evrec)
    {
        // Cleared on every event, so the preview shows only after a press or drag sets it again.
        mDrawRawTrajectory = false;
        if (mAction != 1 && mAction != 2)
            return false;

        // Every event that passes the state check is also passed to the screen's wall frame.
        if (mScreen != null)
        {
            mScreen.wallFrame.onTouch(evrec);
        }
        
        final float touchy = evrec.y;
        final float touchx = evrec.x;
        // Processing continues after this check, so a press near the edge resets the aim and then
        // starts a new one below.
        if (touchy < 30F || touchy > 450F || touchx < 30F || touchx > 770F)
        {
            switch (mScreen.buttons[0].getState())
            {
            case 0:
            case 1: // '\001'
                GameLogic.shotLog.post(28);
                resetAim();
                break;

            default:
                break;
            }
        } else {
        	mScreen.tipBlink.stopWhenIdle();
        	mScreen.wallFrame.finishTouch();
        }

        switch (evrec.action)
        {
        case 1: // '\001'
            // A release acts only in state 2; a release in state 1 does nothing. A power of 400
            // needs a drag of at least 112 pixels, since 112 / 420 * 1500 = 400.
            if (mAction == 2)
                if (mPower >= 400F)
                {
                    shoot();
                    return false;
                }
                else
                {
                    resetAim();
                }
            return false;

        case 0: // '\0'
            // A press starts the drag at the touch point, wherever the ball is, and turns the
            // preview on.
            mAction = 2;
            mDragStart.set(evrec.x,
                    evrec.y); 
            mDragEnd.set(evrec.x,
                    evrec.y); 
            mAngle = 0.0F;
            mPower = 0.0F;
            mDrawRawTrajectory = true;
            break;

        case 2: // '\002'
            if (mAction == 2)
            {
                mDragEnd.set(evrec.x,
                        evrec.y); 
                // The angle points from the current touch back to the press point, opposite to the
                // drag. For example, a drag of 168 pixels gives power 168 / 420 * 1500 = 600.
                mAngle = MathUtils.atan2(mDragStart.y - mDragEnd.y,
                        mDragStart.x - mDragEnd.x);
                mPower = (float) Math.sqrt(
                        (mDragEnd.y - mDragStart.y) * (mDragEnd.y - mDragStart.y)
                                + (mDragEnd.x - mDragStart.x) * (mDragEnd.x - mDragStart.x))
                        / 420F * 1500F;
                mDrawRawTrajectory = true;
            }
            break;

        default:
            break;
        }

        // Reached for every action except release, so only release and state-rejected events
        // return false.
        return true;
    }

    public final boolean isStopped()
    {
        return mAction == 0;
    }
    
    public final boolean isBouncing()
    {
    	return mBouncing;
    }

    /**
     * Narrows every fixture's mask to 1, leaving contact only with category 1 fixtures, such as
     * those Walls builds, until the next launch.
     */
    public final void resetFilter()
    {
    	try
    	{
			if(mBody.getFixtureList() != null)
			{
				final int len = mBody.getFixtureList().size;
				for (int i = 0; i < len; ++i)
				{
					Filter filter = mBody.getFixtureList().get(i).getFilterData();
					filter.maskBits = 1;
					mBody.getFixtureList().get(i).setFilterData(filter);
				}				
			}
    	} catch (Exception ex)
    	{
    		ex.printStackTrace();
    	}	
    }

    public final void finish()
    {
        // Forces the fade state; update then lowers mLife and stops the ball.
        if (mAction != 4)
        {
            mAction = 4;
        }
    }

    public final Body getBody()
    {
        return mBody;
    }

    protected final void shoot()
    {
        // Velocity comes from angle and power converted to metres. Spin is 0.005 radians per
        // second per unit of power. The body is then woken and activated for state 3.
        float angle = mAngle;
        float power = mPower;
        mBody.setLinearVelocity(
                GameLogic.toMetres(MathUtils.cos(angle) * power),
                GameLogic.toMetres(MathUtils.sin(angle) * power));
        mBody.setAngularVelocity(power * 0.005F);
        mBody.setAwake(true);
        mBody.setActive(true);
        mAction = 3;
        if (!practice)
        {
	        GameLogic.shotLog.post(6);
	        Audio.playShoot();
	
	        float gravity = Ranges.gravity.y;
	        float speed = GameLogic.toMetres(mPower * MathUtils.sin(mAngle));
	        // ttt is the absolute value of the vertical speed divided by 9.
	        float ttt = speed / 9F;
	        if (ttt < 0.0F) {
	            ttt = -ttt;
	        }
	
	        // This is the vertical distance 0.5*gravity*t² + v*t at t = |speed/9|, taken as an
	        // absolute value. It is then converted to pixels and offset by 480.
	        mFlightTime = ((gravity * 0.5F) * ttt) * ttt + speed * ttt;
	        if (mFlightTime < 0.0F) {
	            mFlightTime = -mFlightTime;
	        }
	
	        mFlightTime = GameLogic.toPixels(mFlightTime);
	        mFlightTime = (mFlightTime + 480F);
	        if (mFlightTime < 0.0F) {
	            mFlightTime = -mFlightTime;
	        }
	
	        // For example, a ball launched at x 300 pixels gives an offset of 245.
	        mHorizontalOffset = 55F - GameLogic.toPixels(mBody.getPosition().x);
	        if (mHorizontalOffset < 0.0F) {
	            mHorizontalOffset = -mHorizontalOffset;
	        }
	        
	        mBouncing = false;
            // isLocked is read whenever tips remain, even when no tip is used afterwards.
            if (GameState.tipCount == 0 || !mScreen.tipBlink.isLocked())
            	;
            else
            {
            	// A tip is spent only when tips remain, the blink was locked at launch, and the
            	// press began within x 376..424 with y at most 264. For example, a press at (400,
            	// 250) uses one tip and restarts the blink.
            	if (mDragStart.x - 10F > 414F || mDragStart.x + 10F < 386F || mDragStart.y - 10F > 254F)
            		;
            	else
            	{ 
            		GameLogic.useTip();
            		mScreen.tipBlink.start();
            	}
            }
        }        
    }

    /**
     * Moves both drag points to the ball's pixel position and returns to state 1, so the next
     * press starts a fresh aim.
     */
    public final void resetAim()
    {
        float xpos = GameLogic.toPixels(mBody.getPosition().x);
        float ypos = GameLogic.toPixels(mBody.getPosition().y);
        
        mDragStart = mDragStart.set(xpos, ypos);
        mDragEnd = mDragEnd.set(xpos, ypos);
        mAction = 1;
    }
}
