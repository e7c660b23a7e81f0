package com.game.app.main.core.board;

public final class ShotParams {
   private int level;
   private float spacing;
   private float scale;
   private boolean enabled;
   private boolean hidden;

   /**
    * Starts enabled and not hidden. Only level and spacing can be read back.
    */
   public ShotParams(float scale, int level, float spacing, boolean flag) {
      this.enabled = true;
      this.level = level;
      this.spacing = spacing;
      this.hidden = false;
      this.scale = scale;
   }

   public final int getSpeedLevel() {
      return this.level;
   }

   public final float getMoveStep() {
      return this.spacing;
   }

   public final float getTime() {
      return this.scale;
   }
}
