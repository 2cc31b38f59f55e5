/*
 * Axis-aligned rectangle held as a mutable lower-left corner pos and a size vector; every edge,
 * corner and midpoint is derived from these two fields. Corner getters return fresh points, so
 * editing them leaves the rectangle untouched, while the set methods write into the existing pos
 * and size objects. Static intersect and union write bounds into a caller-supplied rectangle, and
 * intersectsLine checks corners against a Linef's signed distance.
 */
package ctvt.geom;

import java.util.List;
import java.util.Vector;

import javax.vecmath.Point2f;
import javax.vecmath.Vector2f;

/**
 * Rectanglef
 * 
 * A class implementing a rectangle. A rectangle is represented as coordinates of its lower left corner
 * and size along x and y axes. Scaling is only allowed along local coordinate axes (i.e. no rotations
 * or shearing)
 *
 */
public class Rectanglef { 

  /**
   * Public and mutable, and nothing keeps size non-negative.
   */
  public Point2f pos;
  public Vector2f size;
  
  public Rectanglef() {
    this( 0, 0, 0, 0 );
  }
  
  /**
   * Copies the values into new objects, so the copy shares no state with r.
   */
  public Rectanglef( Rectanglef r ) {
    this( r.pos.x, r.pos.y, r.size.x, r.size.y );
  }
  
  public Rectanglef( float x, float y, float w, float h ) {
    pos = new Point2f( x, y );
    size = new Vector2f( w, h );
  }
  
  public void set( Rectanglef r ) {
    set( r.pos.x, r.pos.y, r.size.x, r.size.y );
  }
  
  /**
   * Needs four or more values in the order x, y, width, height; fewer throws
   * ArrayIndexOutOfBoundsException, and any extras are ignored.
   */
  public void set( float... posAndSize ) {
    pos.x = posAndSize[0];
    pos.y = posAndSize[1];
    size.x = posAndSize[2];
    size.y = posAndSize[3];
  }
  
  public void set( float x, float y, float w, float h ) {
    pos.x = x;
    pos.y = y;
    size.x = w;
    size.y = h;
  }
    
  public float getMinX() {
    return pos.x;
  }
  
  public float getMinY() {
    return pos.y;
  }

  public float getMaxX() {
    return pos.x + size.x;
  }
  
  public float getMaxY() {
    return pos.y + size.y;
  }
  
  public float getCenterX() {
    return pos.x + size.x * 0.5f;
  }
  
  public float getCenterY() {
    return pos.y + size.y * 0.5f;
  }
  
  public Point2f getMax() {
    return new Point2f( pos.x + size.x, pos.y + size.y );
  }
  
  public Point2f getLowerLeft() {
    return new Point2f( pos );
  }
  
  public Point2f getLowerRight() {
    return new Point2f( pos.x + size.x, pos.y );
  }
  
  public Point2f getUpperLeft() {
    return new Point2f( pos.x, pos.y + size.y );
  }
  
  public Point2f getUpperRight() {
    return new Point2f( pos.x + size.x, pos.y + size.y );
  }
  
  public Point2f getCenter() {
    return new Point2f( pos.x + size.x*0.5f, pos.y + size.y*0.5f );
  }
    
  public Point2f getLeftMiddle() {
    return new Point2f( pos.x, pos.y + size.y*0.5f );
  }
  
  public Point2f getRightMiddle() {
    return new Point2f( pos.x + size.x, pos.y + size.y*0.5f );
  }
  
  public Point2f getLowerMiddle() {
    return new Point2f( pos.x + size.x*0.5f, pos.y );
  }
  
  public Point2f getUpperMiddle() {
    return new Point2f( pos.x + size.x*0.5f, pos.y + size.y );
  }
  
  /**
   * Half the diagonal, which is the distance from the centre to any corner.
   */
  public float getBoundingRadius() {
    return pos.distance( getMax() ) * 0.5f;
  }  
  
  public boolean intersectsLine( Linef line ) {
    // True only when the corners of a diagonal lie strictly on opposite sides; a line that only
    // touches a corner or runs along an edge gives zero products and returns false.
    if ( (line.getDistance( getLowerLeft() ) * line.getDistance( getUpperRight() ) < 0) || 
         (line.getDistance( getLowerRight() ) * line.getDistance( getUpperLeft() ) < 0) )
      return true;
    return false;
  }
  
  public Rectanglef intersect( Rectanglef r ) {
    Rectanglef dst = new Rectanglef();
    intersect( this, r, dst );
    return dst;
  }
  
  public List<Point2f> asPointList() {
    // Corners are listed counter-clockwise from the lower left when both sizes are positive.
    Vector<Point2f> list = new Vector<Point2f>(4);
    list.add( getLowerLeft() );
    list.add( getLowerRight() );
    list.add( getUpperRight() );
    list.add( getUpperLeft() );
    return list;
  }
  
  public Rectanglef getLocalFrame() {
    // Keeps the size and sets pos to the negated centre, so (2,4,2,2) gives pos (-3,-5).
    return new Rectanglef( -(pos.x + size.x*0.5f), -(pos.y + size.y*0.5f), size.x, size.y );
  }
  
  public boolean contains( Point2f p ) {
    // Half-open test: the left and bottom edges are inside, the right and top are not, so
    // (0,0,1,1) contains (0,0) but not (1,0.5).
    if ( (p.x >= pos.x) && (p.x < (pos.x + size.x)) && (p.y >= pos.y) && (p.y < (pos.y + size.y)) )
      return true;
    return false;
  }
  
  public String toString() {
    // The Object.toString prefix puts the class name and hash code first.
    return super.toString() + "(" + pos.x + ";" + pos.y + "/" + size.x + ";" + size.y + ")";
  }
  
  /**
   * Stores the intersection of two rectangles in dest
   * @param src1
   * @param src2
   * @param dest
   */
  public static void intersect( Rectanglef src1, Rectanglef src2, Rectanglef dest ) {
    // Without overlap the result gets a negative width or height; (0,0,1,1) and (2,0,1,1) give
    // x1=2, x2=1, width -1.
    float x1 = Math.max( src1.pos.x, src2.pos.x );
    float y1 = Math.max( src1.pos.y, src2.pos.y );
    float x2 = Math.min( src1.pos.x + src1.size.x, src2.pos.x + src2.size.x );
    float y2 = Math.min( src1.pos.y + src1.size.y, src2.pos.y + src2.size.y );
    dest.set( x1, y1, x2-x1, y2-y1 );
  }
  
  public static void union( Rectanglef src1, Rectanglef src2, Rectanglef dest ) {
    float x1 = Math.min( src1.pos.x, src2.pos.x );
    float y1 = Math.min( src1.pos.y, src2.pos.y );
    float x2 = Math.max( src1.pos.x + src1.size.x, src2.pos.x + src2.size.x );
    float y2 = Math.max( src1.pos.y + src1.size.y, src2.pos.y + src2.size.y );
    // These swaps can only fire when a size is negative, since with non-negative sizes x2 is
    // already at least x1.
    if (x2 < x1) {
      float t=x1;
      x1=x2;
      x2=t;
    }
    if (y2 < y1) {
      float t=y1;
      y1=y2;
      y2=t;
    }
    dest.set( x1, y1, x2-x1, y2-y1 );
  }
}
