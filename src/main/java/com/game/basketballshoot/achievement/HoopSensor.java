package com.game.basketballshoot.achievement;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;
import com.badlogic.gdx.math.Vector2;

/**
 * A static sensor box near the rim. It reports overlaps with the ball but does not push it.
 */
public final class HoopSensor extends CollisionTag
{
        // Parent world
        private final World world;

        // Rim sensor
        private Body body;

        /**
         * Constructor.
         * @param world Parent world.
         */
        public HoopSensor (World world)
        {
                this.world = world;
        }

        /**
         * Initializes the Hoop Sensor body.
         */
        public final void create()
        {
                // Defines an hoop sensor body
                BodyDef bodyDef = new BodyDef();
                bodyDef.type = BodyDef.BodyType.StaticBody;
                body = world.createBody(bodyDef);
                // Tag 6 identifies this object when a contact handler reads the user data.
                tag = 6;
                // User data is set on both the body and the fixture, so either side of a contact
                // maps back to this object.
                body.setUserData(this);

                // Defines an hoop sensor shape
                PolygonShape shape = new PolygonShape();

                // Defines a sensor fixture and its properties for collision with ball
                FixtureDef fixtureDef = new FixtureDef();
                fixtureDef.shape = shape;
                fixtureDef.isSensor = true;
                // In Box2D, fixtures that share a positive group index always collide, whatever
                // their category and mask bits.
                fixtureDef.filter.groupIndex = 1;
                fixtureDef.filter.categoryBits = 2;
                // Otherwise the sensor only meets fixtures whose category includes bit 4.
                fixtureDef.filter.maskBits = 4;

                // Defines the hoop sensor position
                float y = GameLogic.toMetres(172);
                float x = GameLogic.toMetres(106);
                // setAsBox takes half extents, so the box is twice 31 by twice 2, before
                // toMetres, centred on (106, 172).
                shape.setAsBox(GameLogic.toMetres(31), GameLogic.toMetres(2), new Vector2(x, y), 0);
                body.createFixture(fixtureDef).setUserData(this);
                // createFixture copies the shape, so disposing it is done only after the fixture
                // exists.
                shape.dispose();
        }
}
