package ctvt.geom;

import javax.vecmath.Point2f;
import javax.vecmath.Vector2f;

/**
 * Coefficients built from points or a normal have A*A+B*B=1, so getDistance is the signed
 * Euclidean distance and getOrigin is the foot of the perpendicular from (0,0).
 */
public class Linef {
  
  /*
   * The line is expresses as a linear equation in implicit form
   *
   *    Ax + By + C = 0
   *
   */
  
  private float A= 0, B=0, C=0;

  // -------------------------------------------------------------------
  
  /**
   * Constructs an empty line
   */
  public Linef() {
  }

  /**
   * Constructs a line from another line
   * @param src
   */
  public Linef( Linef src ) {
    A = src.A;
    B = src.B;
    C = src.C;
  }
  
  /**
   * Constructs a line from two points (directed line, same sense as vector p1 to p2) 
   * @param p1
   * @param p2
   */
  public Linef( Point2f p1, Point2f p2 ) {
    Vector2f d = new Vector2f( p2.x - p1.x, p2.y - p1.y );
    d.normalize();
    
    // The normal is the direction turned clockwise. For p1=(0,0), p2=(1,0) it is (0,-1), so points
    // left of the direction get negative distance.
    A = d.y;
    B = -d.x;
    C = -( p1.x * A + p1.y * B );
  }

  /**
   * Constructs a line from a point and a normal vector to it
   * @param p
   * @param n
   */
  public Linef( Point2f p, Vector2f n ) {
    float len = n.length();
    
    A = n.x / len;
    B = n.y / len;
    C = -( p.x * A + p.y * B );
  }
  
  public float getAngle() {
    return (float) Math.atan2( B, A );
  }
  
  public Vector2f getNormal() {
    return new Vector2f( A, B );
  }
  
  public Point2f getOrigin() {
    return new Point2f( -A*C, -B*C );
  }
  
  public Vector2f getDirection() {
    return new Vector2f( -B, A );
  }
  
  public Point2f getP( float t ) {
    return new Point2f( -A*C-B*t, -B*C+A*t ); 
  }
  
  public Linef toLocalFrame( Point2f origin ) {
    Linef local = new Linef();
    Point2f p = getOrigin();
    p.x -= origin.x;
    p.y -= origin.y;
    local.A = A;
    local.B = B;
    local.C = -( p.x * A + p.y * B );
    return local;
  }
  
  public float getDistance( Point2f p ) {
    return p.x * A + p.y * B + C;
  }
  
  public String toString() {
    return A + "*x + " + B + "*y + " + C + " = 0";
  }
  
}
