/*
 * Walls builds one static Box2D body with four edge fixtures spanning x -20 to 800 and y -960 to
 * 410 pixels. The body is tagged 1 and carries the Walls object as user data. Its category 1 and
 * mask 4 match the Ball filter, so the two collide. Each call to createWalls adds another body.
 */
package com.game.basketballshoot.achievement;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;

public final class Walls extends CollisionTag
{
    private final World mWorld;
    private Body mWallBody;

    public Walls(World worldToUse)
    {
        mWorld = worldToUse;
    }

    public final void createWalls()
    {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        mWallBody = mWorld.createBody(def);
        tag = 1;
        mWallBody.setUserData(this);
        EdgeShape es = new EdgeShape();
        FixtureDef fd = new FixtureDef();
        fd.shape = es;
        fd.density = 0.0F;
        fd.restitution = 0.45F;
        fd.filter.groupIndex = 1;
        fd.filter.categoryBits = 1;
        fd.filter.maskBits = 4;

        float x1 = GameLogic.toMetres(-960F);
        float x2 = GameLogic.toMetres(-20F);
        float x3 = GameLogic.toMetres(800F);
        float y2 = GameLogic.toMetres(410F);

        // The EdgeShape and FixtureDef are reused because Box2D copies them on each createFixture.
        // The first three edges are the x -20 side, the x 800 side and the y -960 edge.
        es.set(x2, x1, x2, y2); 
        mWallBody.createFixture(fd).setUserData(this);
        es.set(x3, x1, x3, y2); 
        mWallBody.createFixture(fd).setUserData(this);
        es.set(x2, x1, x3, x1); 
        mWallBody.createFixture(fd).setUserData(this);
        // Changed before the last fixture only, so just the edge at y 410 gets restitution 0.55.
        fd.restitution = 0.55F;
        es.set(x2, y2, x3, y2); 
        mWallBody.createFixture(fd).setUserData(this);
        es.dispose();
    }
}
