/*
 * Builds one static Box2D body whose twelve edge fixtures outline two quads joined corner to
 * corner, using eight points from Ranges converted by GameLogic.toMetres. The world comes from the
 * constructor, and each create call adds a new body to it. The body and its last fixture carry
 * this object as user data, with tag, a field inherited from CollisionTag, set to 2.
 */
package com.game.basketballshoot.achievement;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;
import com.game.basketballshoot.core.Ranges;

public final class EdgeWalls extends CollisionTag
{
        // Parent world
        private final World world;

        // Edge walls
        private Body body;

        /**
         * Constructor.
         * @param world Parent world.
         */
        public EdgeWalls(World world)
        {
                this.world = world;
        }

        /**
         * Creates the edge walls
         */
        public final void create()
        {
                // Defines an edge wall body
                BodyDef bodyDef = new BodyDef();
                // A static body is not moved by the simulation, so the walls stay where create
                // puts them.
                bodyDef.type = BodyDef.BodyType.StaticBody;
                body = world.createBody(bodyDef);
                tag = 2;
                // With this object as the body's user data, code holding the body can reach tag 2.
                body.setUserData(this);

                // Defines an edge wall shape
                EdgeShape shape = new EdgeShape();

                // Defines a fixture and its properties for collisions with ball
                FixtureDef fixtureDef = new FixtureDef();
                fixtureDef.shape = shape;
                // A static body has no mass, so density 0 has no effect. Box2D uses the larger
                // restitution of two touching fixtures, so a bounce keeps at least three quarters
                // of its normal speed: 4 m/s in leaves at 3 m/s or more.
                fixtureDef.density = 0;
                fixtureDef.restitution = 0.75f;
                // In Box2D, fixtures sharing a positive groupIndex always collide whatever their
                // bits; otherwise this fixture only meets fixtures whose categoryBits include 4.
                fixtureDef.filter.groupIndex = 1;
                fixtureDef.filter.categoryBits = 1;
                fixtureDef.filter.maskBits = 4;

                // Every corner is read from Ranges and converted to metres, so the walls follow
                // those shared positions.
                float x1 = GameLogic.toMetres(Ranges.midRange.x);
                float y1 = GameLogic.toMetres(Ranges.midRange.y);
                float x2 = GameLogic.toMetres(Ranges.longRange.x);
                float y2 = GameLogic.toMetres(Ranges.longRange.y);
                float x3 = GameLogic.toMetres(Ranges.shortRange.x);
                float y3 = GameLogic.toMetres(Ranges.shortRange.y);
                float x4 = GameLogic.toMetres(Ranges.midHeight.x);
                float y4 = GameLogic.toMetres(Ranges.midHeight.y);
                float x5 = GameLogic.toMetres(Ranges.lowRange.x);
                float y5 = GameLogic.toMetres(Ranges.lowRange.y);
                float x6 = GameLogic.toMetres(Ranges.farRange.x);
                float y6 = GameLogic.toMetres(Ranges.farRange.y);
                float x7 = GameLogic.toMetres(Ranges.sideRange.x);
                float y7 = GameLogic.toMetres(Ranges.sideRange.y);
                float x8 = GameLogic.toMetres(Ranges.highRange.x);
                float y8 = GameLogic.toMetres(Ranges.highRange.y);

                // Edges of the quad made of points 1 to 4
                shape.set(x1, y1, x2, y2);
                // createFixture copies the shape, so the same EdgeShape can be reset with set
                // before each of the twelve fixtures and disposed once at the end.
                body.createFixture(fixtureDef);
                // Together with the edge above, these edges close the loop 1-2-4-3-1.
                shape.set(x3, y3, x4, y4);
                body.createFixture(fixtureDef);
                shape.set(x2, y2, x4, y4);
                body.createFixture(fixtureDef);
                shape.set(x1, y1, x3, y3);
                body.createFixture(fixtureDef);

                // Edges of the quad made of points 5 to 8
                shape.set(x5, y5, x6, y6);
                body.createFixture(fixtureDef);
                // Same loop pattern for the second quad: 5-6-8-7-5.
                shape.set(x7, y7, x8, y8);
                body.createFixture(fixtureDef);
                shape.set(x6, y6, x8, y8);
                body.createFixture(fixtureDef);
                shape.set(x5, y5, x7, y7);
                body.createFixture(fixtureDef);

                // Edges joining the two quads
                shape.set(x5, y5, x1, y1);
                // Each corner of the second quad is joined to its counterpart in the first: 5 to
                // 1, 6 to 2, 7 to 3 and 8 to 4.
                body.createFixture(fixtureDef);
                shape.set(x6, y6, x2, y2);
                body.createFixture(fixtureDef);
                shape.set(x7, y7, x3, y3);
                body.createFixture(fixtureDef);
                shape.set(x8, y8, x4, y4);
                // Only this last fixture has this object as its own user data; the other eleven
                // reach it through the body.
                body.createFixture(fixtureDef).setUserData(this);

                // Releases shape and sets edge walls active
                shape.dispose();
                body.setActive(true);
        }
}
