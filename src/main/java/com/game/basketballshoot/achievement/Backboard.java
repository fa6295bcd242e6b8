package com.game.basketballshoot.achievement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;
import com.rabbit.gbd.Gbd;

/**
 * The hoop: a static body with two small rim circles at the ends of HoopSensor's box, and the
 * drawing of the rim and its net. After a score the net flips between two frames for a moment.
 */
public final class Backboard extends CollisionTag
{
        // Net animation length and time per frame, in seconds
        private static final float NET_TIME = 0.3f;
        private static final float NET_FRAME_TIME = 0.05f;

        // Parent world
        private final World world;

        // Hoop body
        private Body body;

        // Time left of the net animation, 0 when the net hangs still
        private float netTimer;

        /**
         * Constructor.
         * @param world Parent world.
         */
        public Backboard(World world)
        {
                this.world = world;
        }

        /**
         * Creates the hoop body and its two rim fixtures.
         */
        public final void createBackboard()
        {
                // Defines a hoop body
                BodyDef bodyDef = new BodyDef();
                bodyDef.type = BodyDef.BodyType.StaticBody;
                body = world.createBody(bodyDef);
                // Tag 5 tells the contact handler to read the fixture's own user data.
                tag = 5;
                body.setUserData(this);

                // Defines a rim shape, 4 px in radius
                CircleShape shape = new CircleShape();
                shape.setRadius(GameLogic.toMetres(4));

                // Defines a fixture and its properties for collisions with ball
                FixtureDef fixtureDef = new FixtureDef();
                fixtureDef.shape = shape;
                fixtureDef.density = 0;
                fixtureDef.restitution = 0.75f;
                fixtureDef.filter.groupIndex = 1;
                fixtureDef.filter.categoryBits = 1;
                fixtureDef.filter.maskBits = 4;

                // The rims sit 62 px apart at the ends of HoopSensor's box, so a ball of radius 24
                // drops between them. Each carries zone 3 for Ball.registerZone.
                float y = GameLogic.toMetres(172);
                shape.setPosition(new Vector2(GameLogic.toMetres(75), y));
                body.createFixture(fixtureDef).setUserData(rimTag());
                shape.setPosition(new Vector2(GameLogic.toMetres(137), y));
                body.createFixture(fixtureDef).setUserData(rimTag());

                // createFixture copies the shape, so it is disposed only after both fixtures exist.
                shape.dispose();
        }

        private static CollisionTag rimTag()
        {
                CollisionTag rim = new CollisionTag();
                rim.tag = 3;
                return rim;
        }

        /**
         * Starts the net's short animation after a score.
         */
        public final void start()
        {
                netTimer = NET_TIME;
        }

        /**
         * Advances the net animation and draws the hoop above the balls (layer 2).
         * @param dt Elapsed time in seconds.
         */
        public final void update(float dt)
        {
                int net = 26;
                if (netTimer > 0)
                {
                        netTimer -= dt;
                        if (netTimer < 0)
                                netTimer = 0;
                        // Frames 26 and 27 alternate every NET_FRAME_TIME from the start.
                        if (((int) ((NET_TIME - netTimer) / NET_FRAME_TIME) & 1) == 1)
                                net = 27;
                }

                Gbd.renderer.draw(net, 106, 200, 3);
                Gbd.renderer.draw(25, 106, 172, 3);
        }
}
