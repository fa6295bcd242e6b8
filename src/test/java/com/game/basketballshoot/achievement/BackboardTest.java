/*
 * Checks the hoop that Backboard builds in a Box2D world, the collision mask that a Ball switches
 * between scoring and launch, and the net animation after a score. drop builds a fresh world with
 * the hoop, records through a contact listener each static fixture a falling ball touches, steps
 * one second and reports where the ball ended. Every world is disposed before returning, so tests
 * share no physics state.
 */
package com.game.basketballshoot.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameLogic;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.Renderer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BackboardTest
{
	/**
	 * Drops a ball as Ball makes it at pixel x, 100 px above the hoop, for one second; the hoop's
	 * fixtures it touched are listed as "body tag/fixture tag@fixture x".
	 */
	private static List<String> drop(float x, Vector2 end)
	{
		// Gravity is +16 on y, so y grows downward: a ball starting at 72 px ends below 400 px
		// after falling.
		World world = new World(new Vector2(0, 16), true);
		new Backboard(world).createBackboard();
		List<String> touched = new ArrayList<String>();
		world.setContactListener(new ContactListener()
		{
			@Override
			public void beginContact(Contact contact)
			{
				// Only static bodies are listed, which here are the hoop's; the casts expect each
				// static body and fixture to carry a CollisionTag and each fixture a circle shape.
				for (Fixture f : new Fixture[] { contact.getFixtureA(), contact.getFixtureB() })
					if (f.getBody().getType() == BodyDef.BodyType.StaticBody)
						touched.add(((CollisionTag) f.getBody().getUserData()).tag + "/"
								+ ((CollisionTag) f.getUserData()).tag + "@"
								+ Math.round(GameLogic.toPixels(((CircleShape) f.getShape()).getPosition().x)));
			}

			@Override
			public void endContact(Contact contact)
			{
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold)
			{
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse)
			{
			}
		});
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(GameLogic.toMetres(x), GameLogic.toMetres(72));
		Body ball = world.createBody(bodyDef);
		CircleShape shape = new CircleShape();
		shape.setRadius(GameLogic.toMetres(24));
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1;
		// Category 4 with mask 3 lets the ball collide with fixtures of categories 1 and 2, the
		// same mask a launched Ball gets in the next test.
		fixtureDef.filter.groupIndex = 2;
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 3;
		ball.createFixture(fixtureDef);
		shape.dispose();
		// Sixty steps of 1/60 s make the one second of fall.
		for (int i = 0; i < 60; i++)
			world.step(1 / 60f, 8, 3);
		end.set(GameLogic.toPixels(ball.getPosition().x), GameLogic.toPixels(ball.getPosition().y));
		// touched is a plain Java list, so it stays valid after the world's native memory is
		// freed.
		world.dispose();
		return touched;
	}

	@Test
	public void aBallDropsBetweenTheRimsAndOneOnARimTouchesIt()
	{
		Vector2 end = new Vector2();
		// At 106 px the ball passes between the rims at 75 and 137 px and falls straight down, its
		// x unchanged; dropped on either rim it first touches fixture tag 3 of body tag 5.
		assertEquals("[]", drop(106, end).toString());
		assertEquals(106, end.x, 0.01f);
		assertTrue(end.y > 400);
		for (int rim : new int[] { 75, 137 })
			assertEquals("5/3@" + rim, drop(rim, end).get(0));
	}

	/**
	 * A scored ball collides with walls and rims only (mask 1), until it is launched again.
	 */
	@Test
	public void aScoredBallMissesTheHoopSensorUntilItIsLaunched()
	{
		World world = new World(new Vector2(0, 16), true);
		Ball ball = new Ball(null, world, true);
		Fixture fixture = ball.getBody().getFixtureList().get(0);
		// resetFilter narrows the mask to 1, so only category 1 fixtures are hit; launch restores
		// 3.
		ball.resetFilter();
		assertEquals(1, fixture.getFilterData().maskBits);
		ball.launch(400, 300);
		assertEquals(3, fixture.getFilterData().maskBits);
		world.dispose();
	}

	@Test
	public void aScoreSwingsTheNetForAMoment()
	{
		Gbd.renderer = new Renderer();
		Gbd.renderer.setActive(true);
		// The hoop gets no world here; only its drawing is used, and start begins the swing.
		Backboard hoop = new Backboard(null);
		StringBuilder nets = new StringBuilder();
		hoop.start();
		for (int i = 0; i < 8; i++)
		{
			// Eight updates of 0.05 s span 0.4 s: the net sprite alternates 27 and 26 for six
			// frames, then rests at 26.
			hoop.update(0.05f);
			Gbd.renderer.endFrame(0f);
			nets.append(Gbd.renderer.getFrame().get(0).id).append(' ');
		}
		assertEquals("[26@106,200, 25@106,172]", Gbd.renderer.getFrame().toString());
		assertEquals("27 26 27 26 27 26 26 26", nets.toString().trim());
	}
}
