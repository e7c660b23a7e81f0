/*
 * Builds a board's track from a flat list of Bezier control points by sampling it into evenly
 * spaced points of x, y and heading in degrees, and records gap ranges and checkpoints near its
 * end. The constructor does all sampling, so getPoint, getPointCount and the gap queries work at
 * once. setBoardCount places the slow and fast thresholds that getParams and draw compare against.
 * getParams stores the queried position, which draw checks against the fast threshold before
 * blinking a marker over the checkpoints. setWarningSprites and setDestinationSprites must run
 * before draw and drawOverlay, which use the sprites they set.
 */
package com.game.app.main.core.board;

import com.app.asset.SpriteUtils;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.game.play.ball.Ball;
import com.b.a.a.a.geometry.CubicSpline;
import com.game.shooter.core.play.level.LevelData;

import java.util.ArrayList;
import java.util.Vector;

public final class NoteData {
   /**
    * Arc length between consecutive sampled points, read once at the start of buildPath.
    */
   public static float step = 0.5F;
   /**
    * Fractions of the point count where setBoardCount puts the fast threshold, for one board and
    * for two or more.
    */
   private static float singleBoardRatio = 0.86F;
   private static float multiBoardRatio = 0.76F;
   private Sprite markerSprite;
   private Sprite startSprite;
   private Sprite endSprite;
   private ShotParams[] presets = new ShotParams[6];
   private ArrayList points = new ArrayList();
   private ArrayList checkpoints = new ArrayList();
   private ArrayList sprites = new ArrayList();
   private int fastThreshold = 0;
   private int slowThreshold = 0;
   private int position = 0;
   private int markerIndex = 0;
   /**
    * The same array is returned by getPoint for every out-of-range index; buildPath sets its x and
    * y to -1000.
    */
   private float[] emptyPoint = new float[4];
   /**
    * Seconds since the marker last moved; once above markerInterval it steps to the next
    * checkpoint.
    */
   private float markerTime = 0.0F;
   private float markerInterval = 1.0F;
   ShapeRenderer shapeRenderer = new ShapeRenderer();
   /**
    * Each entry holds a gap's first point index and the point count when the gap closed.
    */
   private ArrayList gapRanges = new ArrayList();
   private Vector rawPoints;

   public NoteData(Vector rawPoints) {
      this.rawPoints = rawPoints;
      // Indexed by the type passed to getParams. Index 1 and 5 are also picked by the
      // thresholds.
      this.presets[0] = new ShotParams(Ball.frameDuration, 2, Ball.frameDuration, false);
      this.presets[1] = new ShotParams(0.025F, 1, 0.025F, false);
      this.presets[2] = new ShotParams(Ball.frameDuration, -1, Ball.frameDuration, false);
      this.presets[3] = new ShotParams(Ball.frameDuration, 1, Ball.frameDuration, false);
      this.presets[4] = new ShotParams(0.022222223F, 4, 0.022222223F, false);
      this.presets[5] = new ShotParams(Ball.propStepTime, 3, Ball.propStepTime, false);
      this.buildPath();

      // Takes the points 252, 180, 108 and 36 before the end: start at size minus 252, step 72,
      // stop before size minus 18. For 1000 points that is 748, 820, 892 and 964. Fewer than 252
      // points makes the first index negative, and get throws.
      for (int index = (int)((float)this.points.size() - 252.0F); index < (float)this.points.size() - 18.0F; index = (int)((float)index + 72.0F)) {
         // Cloned so that setWarningSprites can convert checkpoint coordinates without touching the path.
         this.checkpoints.add(((float[])this.points.get(index)).clone());
      }
   }

   // Samples the Bezier segments at even spacing; each point holds x, y and the heading in degrees.
   // Control points flagged with 1.0 in their third slot open and close a gap range.
   private void buildPath() {
      double[] xPoints = new double[4];
      double[] yPoints = new double[4];
      double spacing = (double)step;
      this.emptyPoint[0] = -1000.0F;
      this.emptyPoint[1] = -1000.0F;
      CubicSpline ySpline = new CubicSpline(CubicSpline.bezierMatrix, yPoints);
      CubicSpline xSpline = new CubicSpline(CubicSpline.bezierMatrix, xPoints);
      double nextX = 0.0;
      double nextY = 0.0;
      boolean gapOpen = false;
      int gapStart = -1;
      double distance = 0.0;
      boolean gapClosed = false;

      // Segments share endpoints: control points 0 to 3, then 3 to 6, and so on, stopping when
      // fewer than four remain, so seven raw points give two segments.
      for (int index = 0; index < this.rawPoints.size() && this.rawPoints.size() - index >= 4; index += 3) {
         double[] control1 = (double[])this.rawPoints.elementAt(index + 1);
         double[] start = (double[])this.rawPoints.elementAt(index + 0);
         double[] control2 = (double[])this.rawPoints.elementAt(index + 2);
         double[] end = (double[])this.rawPoints.elementAt(index + 3);
         // The first flagged segment start opens a gap; a later flagged start, once the gap has
         // its first point, marks it to close. These flags carry across segments.
         if (start[2] == 1.0) {
            if (start[2] == 1.0 && !gapOpen) {
               gapOpen = true;
            }

            if (start[2] == 1.0 && gapOpen && gapStart >= 0) {
               gapClosed = true;
            }
         }

         xPoints[0] = start[0];
         xPoints[1] = control1[0];
         xPoints[2] = control2[0];
         xPoints[3] = end[0];
         yPoints[0] = start[1];
         yPoints[1] = control1[1];
         yPoints[2] = control2[1];
         yPoints[3] = end[1];
         ySpline.setCoefficients(CubicSpline.bezierMatrix, yPoints);
         xSpline.setCoefficients(CubicSpline.bezierMatrix, xPoints);

         // About 24,400 steps per segment, summing chord lengths between t and the next step. Each
         // time the sum reaches spacing, a point is emitted at the chord midpoint and the sum
         // resets to 0, dropping any overshoot; the sum carries across segments.
         for (double t = 0.0; t < 1.0; t += 4.099999932805076E-5) {
            double x = xSpline.evaluate(t);
            double y = ySpline.evaluate(t);
            nextX = xSpline.evaluate(t + 4.099999932805076E-5);
            nextY = ySpline.evaluate(t + 4.099999932805076E-5);
            distance += Math.sqrt((x - nextX) * (x - nextX) + (y - nextY) * (y - nextY));
            if (distance >= spacing) {
               // atan2 gives radians, turned into degrees, so a step along plus y gives a heading
               // of 90.
               float[] point = new float[]{
                  (float)((x + nextX) / 2.0),
                  (float)((y + nextY) / 2.0),
                  (float)(Math.atan2(nextY - y, nextX - x) * 180.0 / MathUtils.PI),
                  0.0F
               };
               // The first point emitted after a gap opens becomes the gap's start index.
               if (gapOpen && gapStart < 0) {
                  gapStart = this.points.size();
               }

               this.points.add(point);
               distance = 0.0;
            }

            // Checked at every step, so a gap closes on the first step of the flagged segment, at
            // the current point count. Clearing all three flags lets a later flagged start open a
            // new gap.
            if (gapClosed && gapStart >= 0) {
               this.gapRanges.add(new int[]{gapStart, this.points.size()});
               gapStart = -1;
               gapClosed = false;
               gapOpen = false;
            }
         }
      }

      // Appends the last evaluated position with heading 0, so the track ends near the final
      // segment's end point. With no segment at all this is the only point, at 0, 0.
      this.points.add(new float[]{(float)nextX, (float)nextY, 0.0F, 0.0F});
   }

   /**
    * At or past fastThreshold, preset 1 always wins. At or below slowThreshold, type 0 gets preset
    * 5. Otherwise type must be 0 to 5. Before setBoardCount both thresholds are 0.
    */
   public final ShotParams getParams(int position, int type) {
      this.position = position;
      // With slow 200 and fast 860, position 900 gives preset 1 for any type, position 150 with
      // type 0 gives preset 5, and position 500 with type 4 gives preset 4.
      return position >= this.fastThreshold ? this.presets[1] : (position <= this.slowThreshold && type == 0 ? this.presets[5] : this.presets[type]);
   }

   public final ArrayList getPoints() {
      return this.points;
   }

   /**
    * Converts each checkpoint's x and y to design coordinates in place on every call, so draw
    * later positions the marker in that space.
    */
   public final void setWarningSprites(Sprite checkpointSprite, Sprite markerTemplate) {
      for (float[] checkpoint : (ArrayList<float[]>)this.checkpoints) {
         Sprite sprite = new Sprite(checkpointSprite);
         checkpoint[0] = LevelData.toDesignWidth(checkpoint[0]);
         checkpoint[1] = LevelData.toDesignHeight(checkpoint[1]);
         sprite.setRotation(checkpoint[2]);
         SpriteUtils.centerSprite(sprite, checkpoint[0], checkpoint[1]);
         this.sprites.add(sprite);
      }

      this.markerSprite = new Sprite(markerTemplate);
   }

   public final void drawOverlay(SpriteBatch batch) {
      this.endSprite.draw(batch);
   }

   /**
    * The marker appears only when the last position given to getParams has reached the fast
    * threshold. It is drawn for a single frame each time the accumulated time passes
    * markerInterval, one checkpoint further each time.
    */
   public final void draw(SpriteBatch batch, float delta) {
      this.startSprite.draw(batch);

      for (int i = 0; i < this.sprites.size(); i++) {
         ((Sprite)this.sprites.get(i)).draw(batch);
      }

      if (this.position >= this.fastThreshold) {
         this.markerTime += delta;
         if (this.markerTime > this.markerInterval) {
            // Wraps before reading so the index stays in range; with no checkpoints get(0) throws.
            if (this.markerIndex >= this.checkpoints.size()) {
               this.markerIndex = 0;
            }

            float[] checkpoint = (float[])this.checkpoints.get(this.markerIndex);
            this.markerSprite.setRotation(checkpoint[2]);
            SpriteUtils.centerSprite(this.markerSprite, checkpoint[0], checkpoint[1]);
            this.markerIndex++;
            this.markerTime = 0.0F;
            this.markerSprite.draw(batch);
         }
      }
   }

   /**
    * Out-of-range indexes get emptyPoint instead of an exception.
    */
   public final float[] getPoint(int index) {
      return index < this.points.size() && index >= 0 ? (float[])this.points.get(index) : this.emptyPoint;
   }

   public final int getPointCount() {
      return this.points.size();
   }

   /**
    * Both sprites go to the second-to-last point, the last sampled one before the appended end
    * position. They are placed in design coordinates, scaled by 1.2 and rotated to its heading.
    * The clone keeps the stored path in its own coordinates.
    */
   public final void setDestinationSprites(Sprite start, Sprite end) {
      this.startSprite = start;
      this.endSprite = end;
      float[] point = this.getPoint(this.points.size() - 2).clone();
      point[0] = LevelData.toDesignWidth(point[0]);
      point[1] = LevelData.toDesignHeight(point[1]);
      this.startSprite.setPosition(point[0], point[1]);
      this.startSprite.setScale(1.2F);
      this.startSprite.setRotation(point[2]);
      SpriteUtils.centerSprite(this.startSprite, point);
      this.endSprite.setPosition(point[0], point[1]);
      this.endSprite.setScale(1.2F);
      this.endSprite.setRotation(point[2]);
      SpriteUtils.centerSprite(this.endSprite, point);
   }

   /**
    * True when index lies strictly within 72 points either side of any gap; for a gap of 100 to
    * 300, indices 29 to 371 match.
    */
   public final boolean isNearGap(int index) {
      boolean found = false;

      for (int i = 0; i < this.gapRanges.size(); i++) {
         if (index > (float)((int[])this.gapRanges.get(i))[0] - 72.0F && index < (float)((int[])this.gapRanges.get(i))[1] + 72.0F) {
            found = true;
            break;
         }
      }

      return found;
   }

   /**
    * Point count plus 36, so 1000 points give 1036.
    */
   public final int getLength() {
      return (int)((float)this.points.size() + 36.0F);
   }

   /**
    * For 1000 points, a board count of 1 gives slow 200 and fast 860. A count of 2 gives slow 60
    * and fast 760.
    */
   public final void setBoardCount(int boardCount) {
      float count = (float)this.points.size();
      if (boardCount >= 2) {
         this.fastThreshold = (int)(multiBoardRatio * count);
         this.slowThreshold = (int)(0.06F * count);
      } else {
         this.slowThreshold = (int)(0.2F * count);
         this.fastThreshold = (int)(singleBoardRatio * count);
      }
   }

   public final ArrayList getGaps() {
      return this.gapRanges;
   }

   /**
    * rawPoints is the caller's Vector held by reference, so it is emptied for its owner too. Gap
    * ranges, thresholds and marker state are left as they are.
    */
   public final void reset() {
      this.sprites.clear();
      this.points.clear();
      this.checkpoints.clear();
      this.rawPoints.clear();
   }

   /**
    * The path is sampled by the constructor, so nothing is left to set up before getPoint.
    */
   public final void prepare() {
   }

   /**
    * Releases the shape renderer and clears the path; the track cannot be used afterwards.
    */
   public final void dispose() {
      this.shapeRenderer.dispose();
      this.reset();
   }
}
