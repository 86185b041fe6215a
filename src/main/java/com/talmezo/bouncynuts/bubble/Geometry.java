package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.a_2;
import com.badlogic.gdx.math.c;
import com.badlogic.gdx.math.h;

/**
 * static methods for manipulating vectors and performing some related checks, in
 * some cases methods allow for a result vector to be passed in to provide storage
 * for the result
 */
public final class Geometry {
   static h scratchA = new h(0, 0);
   static h scratchB = new h(0, 0);
   static h scratchC = new h();
   static h scratchD = new h();
   static h scratchE = new h();
   static h scratchF = new h();
   static h scratchG = new h();
  

   /**
    * MathUtils.a returns radians; normalizeDegrees converts them to degrees.
    */
   public static float angleOf(float x, float y) {
      float angle = c.a(y, x);
      return normalizeDegrees(angle);
   }

   /**
    * calculate distance between two points
    */
   public static float distance(float x1, float y1, float x2, float y2) {
      return (float) Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
   }

   private static float distanceBetween(a_2 point, a_2 circle) {
      return distance(point.a, point.b, circle.a, circle.b);
   }

   /**
    * reflects the angle of a vector about the normal of the line through two
    * circle centers, in degrees
    */
   public static float normalDistance(a_2 cp1, h vp, a_2 cp2) {
      subtractInto(cp1, cp2, scratchB);
      Geometry.setFromDegrees(Geometry.vectorAngle(scratchB) + 90, scratchA);
      return angleBetween(scratchA, vp);
   }

   /**
    * angle is in degrees
    */
   public static float vectorAngle(h point) {
      return normalizeDegrees(c.a(point.b , point.a));
   }

   /**
    * distance from point to circle
    */
   public static float distanceTo(h point, a_2 circle) {
      return distance(point.a, point.b, circle.a, circle.b);
   }

   /**
    * distance from point to segment
    */
   public static float distanceToSegment(h point, a_2 c1, a_2 c2) {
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
   public static float angleBetween(h incoming, h normal) {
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
   public static void setFromDegrees(float d, h output) {

      float radians = toRadians(d);
      output.a = c.b(radians);
      output.b = c.a(radians);
   }

   /**
    * subtract point vector from circle center point
    */
   private static void subtractInto(a_2 point, a_2 center, h output) {
      output.a =  point.a - center.a;
      output.b = point.b - center.b;

   }

   /**
    * subtract center from point
    */
   public static void offsetInto(a_2 point, h center, h output) {
      output.a = (point.a - center.a);
      output.b = (point.b - center.b);

   }
   /**
    * Result is the point minus the circle centre.
    */
   public static void offsetFromCircle(h point, a_2 obstacle, h offset) {
      offset.a = point.a - obstacle.a;
      offset.b = point.b - obstacle.b;
   }

   /**
    * subtract center from point
    */
   public static void subtractInto(h point, h center, h output) {
      output.a = point.a - center.a;
      output.b = point.b - center.b;

   }

   /**
    * picks the unit normal of the segment lineA-lineB on the side that faces
    * the given point; returns false and a zero vector when both sides are
    * equally far from the point
    */
   public static boolean pickNormal(a_2 lineA, a_2 lineB, h circleColliderPoint, h output) {
      // These are shared static scratch vectors, so this method is not reentrant and not
      // thread-safe.
      h v = scratchC;
      v.a = lineB.a - lineA.a;
      v.b = lineB.b - lineA.b;

      h n1 = scratchF;
      h n2 = scratchG;
      perpendicular(v, n1, n2);
      h p = scratchD;
      p.a = lineA.a + n1.a;
      p.b = lineA.b + n1.b;
      h n = scratchE;
      n.a = lineA.a + n2.a;
      n.b = lineA.b + n2.b;

      float dist1 = vectorDistance(circleColliderPoint, p);
      float dist2 = vectorDistance(circleColliderPoint, n);

      // Equal distances give a zero output and false.
      if (dist1 < dist2) {
         normalize(n1, output);

      } else {
         if (dist2 < dist1) {
            normalize(n2, output);
         } else {
            output.a = 0;
            output.b = 0;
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
   private static float pointLineDistance(h point, a_2 p1, a_2 p2) {
      float area = (p2.a - p1.a) * (p1.b - point.b) - (p1.a - point.a) * (p2.b - p1.b);
      if (area < 0) {
         area = -area;
      }

      float length = (float) Math.sqrt(((p2.a - p1.a) * (p2.a - p1.a)) + ((p2.b - p1.b) * (p2.b - p1.b)));
      // Divides by zero when p1 equals p2.
      return area / length;
   }

   /**
    * distance between two vectors
    */
   public static float vectorDistance(h point, h point2) {
      return distance(point.a, point.b, point2.a, point2.b);
   }

   /**
    * uses area method to determine minimum distance between line (two points)
    * and a point
    */
   public static float pointLineDistance(h point, h p1, h p2) {
      float area = (p2.a - p1.a) * (p1.b - point.b) - (p1.a - point.a) * (p2.b - p1.b);
      if (area < 0) {
         area = -area;
      }

      float length = (float) Math.sqrt(((p2.a - p1.a) * (p2.a - p1.a)) + ((p2.b - p1.b) * (p2.b - p1.b)));
      return area / length;
   }

   public static void checkFinite(h path) {
      checkFinite(path.a);
      checkFinite(path.b);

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

   public static float distanceToSegmentPoints(h p, h a, h b) {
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
   public static boolean isSameVector(h a, h b) {
      float diff = a.a - b.a;
      if (diff < 0) {
         diff = -diff;
      }
      
      if (diff < 0.001f) {
         diff = a.b - b.b;
         if (diff < 0) {
            diff = -diff;
         }

         return diff < 0.001f;
         
      } else {
         return false;
      }
   }

   public static void normalize(h in, h out) {
      // A zero vector stays zero instead of dividing by zero.
      if (in.a == 0 && in.b == 0) {
         out.a = 0;
         out.b = 0;
      } else {
         float distance = (float) Math.sqrt((in.a * in.a) + (in.b * in.b));
         out.a = in.a / distance;
         out.b = in.b / distance;
      }

      checkFinite(out);
   }

   /**
    * calculates the unit vector pointing from one vector to another
    */
   public static void normalizeDirection(h start, h end, h output) {
      float x = end.a - start.a;
      float y = end.b - start.b;

      if (x == 0 && y == 0) {
         output.a = 0;
         output.b = 0;
      } else {
         float distance = (float) Math.sqrt((x * x) + (y * y));
         output.a = x / distance;
         output.b = y / distance;
      }
   }

   /**
    * flips vector so it is perpendicular
    */
   private static void perpendicular(h in, h n1, h n2) {
      n1.a = -in.b;
      n1.b = in.a;
      n2.a = in.b;
      n2.b = -in.a;
   }
}
