/*
 * Tests and clips 2D segments against an axis-aligned box and a circle, all as static float
 * helpers. The two box routines classify each endpoint with outCode, a four-bit region mask. clip
 * keeps moving an outside endpoint onto a box edge until both masks are zero or share a bit. The
 * circle test works in coordinates centred on the circle and reports line parameters through tout.
 */
package ctvt.geom;

public class Clipping {

  /**
   * Threshold on the squared segment length a in lineCircleIntersection; below it both reported
   * parameters are 0.
   */
  private static final double EPS = 1.0e-14;

  /* outcodes */
  private static final byte INSIDE = 0; // 0000
  private static final byte LEFT = 1; // 0001
  private static final byte RIGHT = 2; // 0010
  private static final byte TOP = 4; // 0100
  private static final byte BOTTOM = 8; // 1000 

  public static boolean lineIntersectsRectangle( float x0, float y0, float x1, float y1,
      float xmin, float xmax, float ymin, float ymax ) {
    // Returns false only when both endpoints lie beyond the same edge, so a segment passing
    // outside a corner still returns true when its endpoints sit in different regions.
    byte code0 = outCode(x0, y0, xmin, xmax, ymin, ymax);
    byte code1 = outCode(x1, y1, xmin, xmax, ymin, ymax);
    
    // TODO: make this more robust to the case of coincidence
    if ( (code0 & code1) != 0 )
      return false;
    
    return true;
  }
  
  public static boolean lineCircleIntersection( float px, float py, float qx, float qy, float cx, float cy, float r, float[] tout ) {
    // centre on circle
    px -= cx;
    py -= cy;
    qx -= cx;
    qy -= cy;
    cx = 0;
    cy = 0;
    
    // Compute parameter t of the point on the line which is nearest to
    // the circle:
    float dx = qx-px;
    float dy = qy-py;
    // Minimises |p + t(q-p)|: with centred p=(-2,0) and q=(2,0), dx=4 and t=8/16=0.5.
    float t = -(dx*px + dy*py) / (dx*dx+dy*dy);
    
    // Clamping measures the nearest point of the segment, not of the infinite line; a segment of
    // zero length (t is NaN) is measured at p.
    if (t < 0 || Float.isNaN(t)) t = 0;
    else if (t > 1) t = 1;
    
    dx = px+t*(qx-px);
    dy = py+t*(qy-py);
    
    float rt = dx*dx + dy*dy;
    
    if (rt > r*r) {
      // No point is closer than radius r, so no intersection:
      return false;
    }
    else {
      // Compute coefficients and bb4ac as float:
      dx = qx-px;
      dy = qy-py;
      // The roots of a t² + b t + c = 0 mark where the infinite line meets the circle and may fall
      // outside [0,1]; for p=(-2,0), q=(2,0), r=1: a=16, b=-16, c=3, discriminant 64, giving tout
      // 0.75 and 0.25, i.e. x=1 and x=-1.
      float a   = dx*dx + dy*dy;
      float b   = 2*(dx*px+dy*py);
      float c   = (px*px+py*py)-r*r;
      float bb4ac = b*b - 4*a*c;
      if (bb4ac < 0) return false; // Not intersecting
      
      float sqrt_bb4ac = (float) Math.sqrt( bb4ac );
      
      // Compute t parameters:
      if (a < EPS) {
        tout[0] = 0;
        tout[1] = 0;
      }
      else {
        // tout needs at least two elements, and with a > 0 the first entry is the larger root.
        tout[0] = (-b + sqrt_bb4ac)/(2*a);
        tout[1] = (-b - sqrt_bb4ac)/(2*a);
      }
      return true;
    }
  }
  
  
  public static boolean clip( float x0, float y0, float x1, float y1,
                              float xmin, float xmax, float ymin, float ymax,
                              float[] c0, float[] c1 ) {
    float x, y;
    byte outcode0, outcode1;
    
    // c0 and c1 need at least two elements; they start as the input endpoints and may hold partly
    // clipped values when false is returned.
    outcode0 = outCode(x0, y0, xmin, xmax, ymin, ymax);
    outcode1 = outCode(x1, y1, xmin, xmax, ymin, ymax);
    c0[0] = x0;
    c0[1] = y0;
    c1[0] = x1;
    c1[1] = y1;
    
    while ( (outcode0 | outcode1) != 0) {
      if ( (outcode0 & outcode1) != 0)
        return false;
      else {
        // Each pass moves one outside endpoint onto one edge, checked in TOP, BOTTOM, RIGHT, LEFT
        // order. The other endpoint lacks that bit, because a shared bit was rejected above, so
        // the divisor is nonzero. For example, (-1,0.5)-(2,0.5) in [0,1]² has c0 moved to (0,0.5)
        // by LEFT, then c1 moved to (1,0.5) by RIGHT.
        byte outcodeOut = (outcode0 != 0) ? outcode0 : outcode1;
        
        x = 0.0f;
        y = 0.0f;
        if ( (outcodeOut & TOP) != 0) {
          x = c0[0] + (c1[0] - c0[0]) * (ymax - c0[1]) / (c1[1] - c0[1]);
          y = ymax;
        } else if ( (outcodeOut & BOTTOM) != 0) {
          x = c0[0] + (c1[0] - c0[0]) * (ymin - c0[1]) / (c1[1] - c0[1]);
          y = ymin;
        } else if ( (outcodeOut & RIGHT) != 0) {
          y = c0[1] + (c1[1] - c0[1]) * (xmax - c0[0]) / (c1[0] - c0[0]);
          x = xmax;
        } else if ( (outcodeOut & LEFT) != 0) {
          y = c0[1] + (c1[1] - c0[1]) * (xmin - c0[0]) / (c1[0] - c0[0]);
          x = xmin;
        }
        
        if (outcodeOut == outcode0) {
          c0[0] = x;
          c0[1] = y;
          outcode0 = outCode(c0[0], c0[1], xmin, xmax, ymin, ymax);
        } else {
          c1[0] = x;
          c1[1] = y;
          outcode1 = outCode(c1[0], c1[1], xmin, xmax, ymin, ymax);
        }
      }
    }
    return true;

  }
  
  private static byte outCode( float x, float y,
                               float xmin, float xmax,
                               float ymin, float ymax ) {
    byte outCode = INSIDE;
    
    // Points exactly on an edge count as inside, and the else-if keeps LEFT and RIGHT from both
    // being set.
    if ( x < xmin)
      outCode |= LEFT;
    else if ( x > xmax)
      outCode |= RIGHT;
    if ( y < ymin)
      outCode |= BOTTOM;
    else if ( y > ymax)
      outCode |= TOP;
    
    return outCode;
  }
  
}
