/*
 * Append-only log of ShotTracker entries, one per posted target, emptied only by clear; count
 * tracks the entries added since then, and get returns null instead of throwing for any index at
 * or past it.
 */
package com.game.basketballshoot.core;

import com.badlogic.gdx.utils.Array;

public final class ScoreList
{
  private Array items;
  private int count;

  public ScoreList()
  {
    this.items = new Array(20);
    clear();
  }

  public final int size() {
    return this.count;
  }

  public final void post(int target)
  {
    ShotTracker tracker = new ShotTracker();
    tracker.setTarget(target);
    this.items.add(tracker);
    this.count += 1;
  }

  public final ShotTracker get(int index) {
    if (index >= this.count) {
      return null;
    }

    return (ShotTracker)this.items.get(index);
  }

  public final void clear()
  {
    if (this.items != null) {
      this.items.clear();
    }
    this.count = 0;
  }
}
