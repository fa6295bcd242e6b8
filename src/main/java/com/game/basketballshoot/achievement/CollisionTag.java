package com.game.basketballshoot.achievement;

/**
 * User data of the bodies and of the rim fixtures: tag 0 is a Ball, 1 the walls, 2 the board's
 * edges, 3 a rim, 5 the hoop, 6 the hoop sensor.
 */
public class CollisionTag
{
        public int tag;
}
