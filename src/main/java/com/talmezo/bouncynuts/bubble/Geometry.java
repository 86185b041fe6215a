package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * static methods for manipulating vectors and performing some related checks, in
 * some cases methods allow for a result vector to be passed in to provide storage
 * for the result
 */
public final class Geometry {
   static Vector2 scratchA = new Vector2(0, 0);
   static Vector2 scratchB = new Vector2(0, 0);
   static Vector2 scratchC = new Vector2();
   static Vector2 scratchD = new Vector2();
   static Vector2 scratchE = new Vector2();
   static Vector2 scratchF = new Vector2();
   static Vector2 scratchG = new Vector2();
  

   /**
    * MathUtils.a returns radians; normalizeDegrees converts them to degrees.
    */
   public static float angleOf(float x, float y) {
      float angle = MathUtils.atan2(y, x);
      return normalizeDegrees(angle);
   }

   /**
    * calculate distance between two points
    */
   public static float distance(float x1, float y1, float x2, float y2) {
      return (float) Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
   }

   private static float distanceBetween(Circle point, Circle circle) {
      return distance(point.x, point.y, circle.x, circle.y);
   }

   /**
    * reflects the angle of a vector about the normal of the line through two
    * circle centers, in degrees
    */
   public static float normalDistance(Circle cp1, Vector2 vp, Circle cp2) {
      subtractInto(cp1, cp2, scratchB);
      Geometry.setFromDegrees(Geometry.vectorAngle(scratchB) + 90, scratchA);
      return angleBetween(scratchA, vp);
   }

   /**
    * angle is in degrees
    */
   public static float vectorAngle(Vector2 point) {
      return normalizeDegrees(MathUtils.atan2(point.y , point.x));
   }

   /**
    * distance from point to circle
    */
   public static float distanceTo(Vector2 point, Circle circle) {
      return distance(point.x, point.y, circle.x, circle.y);
   }

   /**
    * distance from point to segment
    */
   public static float distanceToSegment(Vector2 point, Circle c1, Circle c2) {
      float d1 = distanceTo(point, c1);
      float d2 = distanceTo(point, c2);
      float shortest = pointLineDistance(point, c1, c2);
      float dist = distanceBetween(c1, c2);

      if (d1 * d1 > d2 * d2 + dist * dist || d2 * d2 > d1 * d1 + dist * dist) {
         if (d1 > d2) {
            return d2;
         } else {
            return d1;
         }
      } else {
         if (d1 > d2) {
            if (d2 > shortest) {
               return shortest;
            } else {
               return d2;
            }
         } else {
            if (d1 > shortest) {
               return shortest;
            } else {
               return d1;
            }
         }
      }
   }

   /**
    * reflects the angle of the second vector about the angle of the first,
    * in degrees from 0 to 360
    */
   public static float angleBetween(Vector2 incoming, Vector2 normal) {
      float standardAngle = vectorAngle(incoming);
      float normalAngle = vectorAngle(normal);
      // Doubling the offset from the normal angle reflects across it. For incoming 30 and normal
      // 10, the result is 30 + 20 = 50.
      float diff = standardAngle - normalAngle;
      float difference = standardAngle + diff;

      if (difference < 0) {
         difference += 360;
      }

      if (difference > 360) {
         difference -= 360;
      }

      return difference;
   }

   /**
    * Only logs a stack trace and never throws to the caller.
    */
   public static void checkFinite(float obj) {
      if (Float.isInfinite(obj) || Float.isNaN(obj)) {
         System.out.println("Float is not valid! " + obj);
         try {
            throw new RuntimeException("Float is not valid! ");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * degrees are 0 to 360 starting from east clock clockwise
    */
   public static void setFromDegrees(float d, Vector2 output) {

      float radians = toRadians(d);
      output.x = MathUtils.cos(radians);
      output.y = MathUtils.sin(radians);
   }

   /**
    * subtract point vector from circle center point
    */
   private static void subtractInto(Circle point, Circle center, Vector2 output) {
      output.x =  point.x - center.x;
      output.y = point.y - center.y;

   }

   /**
    * subtract center from point
    */
   public static void offsetInto(Circle point, Vector2 center, Vector2 output) {
      output.x = (point.x - center.x);
      output.y = (point.y - center.y);

   }
   /**
    * Result is the point minus the circle centre.
    */
   public static void offsetFromCircle(Vector2 point, Circle obstacle, Vector2 offset) {
      offset.x = point.x - obstacle.x;
      offset.y = point.y - obstacle.y;
   }

   /**
    * subtract center from point
    */
   public static void subtractInto(Vector2 point, Vector2 center, Vector2 output) {
      output.x = point.x - center.x;
      output.y = point.y - center.y;

   }

   /**
    * picks the unit normal of the segment lineA-lineB on the side that faces
    * the given point; returns false and a zero vector when both sides are
    * equally far from the point
    */
   public static boolean pickNormal(Circle lineA, Circle lineB, Vector2 circleColliderPoint, Vector2 output) {
      // These are shared static scratch vectors, so this method is not reentrant and not
      // thread-safe.
      Vector2 v = scratchC;
      v.x = lineB.x - lineA.x;
      v.y = lineB.y - lineA.y;

      Vector2 n1 = scratchF;
      Vector2 n2 = scratchG;
      perpendicular(v, n1, n2);
      Vector2 p = scratchD;
      p.x = lineA.x + n1.x;
      p.y = lineA.y + n1.y;
      Vector2 n = scratchE;
      n.x = lineA.x + n2.x;
      n.y = lineA.y + n2.y;

      float dist1 = vectorDistance(circleColliderPoint, p);
      float dist2 = vectorDistance(circleColliderPoint, n);

      // Equal distances give a zero output and false.
      if (dist1 < dist2) {
         normalize(n1, output);

      } else {
         if (dist2 < dist1) {
            normalize(n2, output);
         } else {
            output.x = 0;
            output.y = 0;
            return false;
         }
      }

      return true;
   }

   private static float toRadians(float d) {
      return d * (float) (Math.PI / 180);
   }

   /**
    * pythagorean theorem A squared + B squared = C squared, so the square root of
    * the squares of a vectors elements will give the length
    */
   public static float vectorLength(float x, float y) {
      if (x == 0 && y == 0) {
         return 0;
      } else {
         return (float) Math.sqrt((x * x) + (y * y));
      }
   }

   /**
    * uses area method to determine minimum distance between line (two points)
    * and a point
    */
   private static float pointLineDistance(Vector2 point, Circle p1, Circle p2) {
      float area = (p2.x - p1.x) * (p1.y - point.y) - (p1.x - point.x) * (p2.y - p1.y);
      if (area < 0) {
         area = -area;
      }

      float length = (float) Math.sqrt(((p2.x - p1.x) * (p2.x - p1.x)) + ((p2.y - p1.y) * (p2.y - p1.y)));
      // Divides by zero when p1 equals p2.
      return area / length;
   }

   /**
    * distance between two vectors
    */
   public static float vectorDistance(Vector2 point, Vector2 point2) {
      return distance(point.x, point.y, point2.x, point2.y);
   }

   /**
    * uses area method to determine minimum distance between line (two points)
    * and a point
    */
   public static float pointLineDistance(Vector2 point, Vector2 p1, Vector2 p2) {
      float area = (p2.x - p1.x) * (p1.y - point.y) - (p1.x - point.x) * (p2.y - p1.y);
      if (area < 0) {
         area = -area;
      }

      float length = (float) Math.sqrt(((p2.x - p1.x) * (p2.x - p1.x)) + ((p2.y - p1.y) * (p2.y - p1.y)));
      return area / length;
   }

   public static void checkFinite(Vector2 path) {
      checkFinite(path.x);
      checkFinite(path.y);

   }

   /**
    * angle in radians
    */
   private static float normalizeDegrees(float d) {
      float degree = 57.29578F * d;
      if (degree > 360) {
         degree -= 360;
      }

      if (degree < 0) {
         degree += 360;
      }

      return degree;
   }

   public static float distanceToSegmentPoints(Vector2 p, Vector2 a, Vector2 b) {
      float d1 = vectorDistance(p, a);
      float d2 = vectorDistance(p, b);
      float c = pointLineDistance(p, a, b);
      float dist = vectorDistance(a, b);

      if (d1 * d1 > d2 * d2 + dist * dist || d2 * d2 > d1 * d1 + dist * dist) {
         if (d1 > d2) {
            return d2;
         } else {
            return d1;
         }
      } else {
         if (d1 > d2) {
            if (d2 > c) {
               return c;
            } else {
               return d2;
            }
         } else {
            if (d1 > c) {
               return c;
            } else {
               return d1;
            }
         }
      }
   }

   /**
    * Each axis must match within 0.001.
    */
   public static boolean isSameVector(Vector2 a, Vector2 b) {
      float diff = a.x - b.x;
      if (diff < 0) {
         diff = -diff;
      }
      
      if (diff < 0.001f) {
         diff = a.y - b.y;
         if (diff < 0) {
            diff = -diff;
         }

         return diff < 0.001f;
         
      } else {
         return false;
      }
   }

   public static void normalize(Vector2 in, Vector2 out) {
      // A zero vector stays zero instead of dividing by zero.
      if (in.x == 0 && in.y == 0) {
         out.x = 0;
         out.y = 0;
      } else {
         float distance = (float) Math.sqrt((in.x * in.x) + (in.y * in.y));
         out.x = in.x / distance;
         out.y = in.y / distance;
      }

      checkFinite(out);
   }

   /**
    * calculates the unit vector pointing from one vector to another
    */
   public static void normalizeDirection(Vector2 start, Vector2 end, Vector2 output) {
      float x = end.x - start.x;
      float y = end.y - start.y;

      if (x == 0 && y == 0) {
         output.x = 0;
         output.y = 0;
      } else {
         float distance = (float) Math.sqrt((x * x) + (y * y));
         output.x = x / distance;
         output.y = y / distance;
      }
   }

   /**
    * flips vector so it is perpendicular
    */
   private static void perpendicular(Vector2 in, Vector2 n1, Vector2 n2) {
      n1.x = -in.y;
      n1.y = in.x;
      n2.x = in.y;
      n2.y = -in.x;
   }
}
