/*
 * Counts spawns against a limit: countSpawn adds one, setSpawned sets the count directly, and
 * isExhausted reports once the count reaches the limit, which getTotal returns. Setting the
 * initial count zeroes the count.
 */
package com.game.app.main.core.board;

public final class Engine {
   private int limit = 0;
   private int initialCount = 0;
   private int count = 0;

   public Engine() {
   }

   /**
    * Copies limit, initialCount and count.
    */
   public Engine(Engine other) {
      this.limit = other.limit;
      this.initialCount = other.initialCount;
      this.count = other.count;
   }

   public final int getInitialCount() {
      return this.initialCount;
   }

   /**
    * A new initial count always restarts the count at zero.
    */
   public final void setInitialCount(int initialCount) {
      this.initialCount = initialCount;
      this.count = 0;
   }

   public final int getCount() {
      return this.count;
   }

   public final void setSpawned(int count) {
      this.count = count;
   }

   public final int getTotal() {
      return this.limit;
   }

   public final void setLimit(int limit) {
      this.limit = limit;
   }

   /**
    * With a limit of 0, as before setLimit, this is true from the start.
    */
   public final boolean isExhausted() {
      return this.count >= this.limit;
   }

   public final void countSpawn() {
      this.count++;
   }
}
