package com.game.app.main.core.board;

public final class ShotParams {
   private int speedLevel;
   private float moveStep;
   private float time;
   private boolean enabled;
   private boolean hidden;

   /**
    * Starts enabled and not hidden. Only speedLevel, moveStep and time can be read back.
    */
   public ShotParams(float time, int speedLevel, float moveStep, boolean flag) {
      this.enabled = true;
      this.speedLevel = speedLevel;
      this.moveStep = moveStep;
      this.hidden = false;
      this.time = time;
   }

   public final int getSpeedLevel() {
      return this.speedLevel;
   }

   public final float getMoveStep() {
      return this.moveStep;
   }

   public final float getTime() {
      return this.time;
   }
}
