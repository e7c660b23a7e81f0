/*
 * Turns four control values into the power-basis coefficients of a one-dimensional cubic under a
 * chosen 4x4 basis matrix, then evaluates that cubic at a parameter t. A caller picks one of the
 * static matrices and passes it with four points to the constructor, or to setCoefficients to
 * reuse the instance for a new segment, then calls evaluate. Each coordinate needs its own
 * instance, as NoteData keeps one for x and one for y.
 */
package com.b.a.a.a.geometry;

public final class CubicSpline {
   public static final double[][] bezierMatrix = new double[][]{
      {-1.0, 3.0, -3.0, 1.0},
      {3.0, -6.0, 3.0, 0.0},
      {-3.0, 3.0, 0.0, 0.0},
      {1.0, 0.0, 0.0, 0.0}
   };
   public static final double[][] bSplineMatrix = new double[][]{
      {-0.16666666666666666, 0.5, -0.5, 0.16666666666666666},
      {0.5, -1.0, 0.5, 0.0},
      {-0.5, 0.0, 0.5, 0.0},
      {0.16666666666666666, 0.6666666666666666, 0.16666666666666666, 0.0}
   };
   public static final double[][] catmullRomMatrix = new double[][]{
      {-0.5, 1.5, -1.5, 0.5},
      {1.0, -2.5, 2.0, -0.5},
      {-0.5, 0.0, 0.5, 0.0},
      {0.0, 1.0, 0.0, 0.0}
   };
   public static final double[][] hermiteMatrix = new double[][]{
      {2.0, -2.0, 1.0, 1.0},
      {-3.0, 3.0, -2.0, -1.0},
      {0.0, 0.0, 1.0, 0.0},
      {1.0, 0.0, 0.0, 0.0}
   };
   double[][] controlMatrix = new double[4][4];
   double[][] workMatrix = new double[4][4];
   double[] row0 = this.controlMatrix[0];
   double[] row1 = this.controlMatrix[1];
   double[] row2 = this.controlMatrix[2];
   double[] row3 = this.controlMatrix[3];

   /**
    * Row r of the basis dotted with the four points gives one coefficient, row 0 for t cubed down
    * to row 3 for the constant; basis must be at least 4x4 and points at least 4 long. With the
    * Bezier matrix and points 0, 0, 0, 1 only the cubic term is 1, so evaluate(0.5) returns 0.125.
    */
   public CubicSpline(double[][] basis, double[] points) {
      this.cubicCoef = this.constantCoef = this.linearCoef = this.quadraticCoef = 0.0;

      for (int i = 0; i < 4; i++) {
         this.cubicCoef = this.cubicCoef + basis[0][i] * points[i];
         this.quadraticCoef = this.quadraticCoef + basis[1][i] * points[i];
         this.linearCoef = this.linearCoef + basis[2][i] * points[i];
         this.constantCoef = this.constantCoef + basis[3][i] * points[i];
      }
   }

   double linearCoef;
   double quadraticCoef;
   double cubicCoef;
   double constantCoef;

   /**
    * Horner form of cubic t³ + quadratic t² + linear t + constant; under the Bezier basis t = 0
    * gives the first point and t = 1 the last.
    */
   public final double evaluate(double t) {
      return t * (t * (this.cubicCoef * t + this.quadraticCoef) + this.linearCoef) + this.constantCoef;
   }

   /**
    * Same sum as the constructor, zeroing all four coefficients first so a reused instance keeps
    * nothing from its previous segment.
    */
   public final void setCoefficients(double[][] basis, double[] points) {
      this.cubicCoef = this.quadraticCoef = this.linearCoef = this.constantCoef = 0.0;

      for (int i = 0; i < 4; i++) {
         this.cubicCoef = this.cubicCoef + basis[0][i] * points[i];
         this.quadraticCoef = this.quadraticCoef + basis[1][i] * points[i];
         this.linearCoef = this.linearCoef + basis[2][i] * points[i];
         this.constantCoef = this.constantCoef + basis[3][i] * points[i];
      }
   }
}
