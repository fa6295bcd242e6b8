package com.game.basketballshoot.core;

import com.rabbit.gbd.utils.ObjectArray;

/**
 * count tracks how many trackers were added. get returns null at or past count rather than
 * throwing.
 */
public final class ScoreList
{
  private ObjectArray items;
  private int count;

  public ScoreList()
  {
    this.items = new ObjectArray(20);
    // clear tolerates a null items, so it can run before or after allocation.
    clear();
  }

  public final int getCount() {
    return this.count;
  }

  public final void add(int target)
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
