/*
 * Checks that ScoreList keeps posted codes in order, returns null for any index past the end, and
 * after clear starts again from index 0.
 */
package com.game.basketballshoot.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ScoreListTest
{
	@Test
	public void postedCodesAreKeptInOrderUntilCleared()
	{
		ScoreList list = new ScoreList();
		list.post(9);
		list.post(12);
		assertEquals(2, list.size());
		assertEquals(9, list.get(0).getTarget());
		assertEquals(12, list.get(1).getTarget());
		assertNull(list.get(2));
		list.clear();
		assertEquals(0, list.size());
		assertNull(list.get(0));
		list.post(15);
		assertEquals(15, list.get(0).getTarget());
		assertNull(list.get(1));
	}
}
