/*
 * Common contract for cameras: a position, yaw, pitch and roll, derived direction and up vectors,
 * relative moves and turns, and an orbit mode bracketed by beginOrbit and endOrbit. AnimatedCamera
 * and DefaultCamera take angles in degrees.
 */
package ctvt.camera;

public interface Camera
{
    public void set(Camera camera);


    /**
     * Advances the camera state; returns true if further updates are needed.
     */
    public boolean update();

    /**
     * Array getters fill the given array, or a new three-element one when it is null, and return
     * it.
     */
    public float[] getPosition (float[] coords);
    public void setPosition (float... coords);
    public float[] getDirection (float[] coords);
    public float[] getUpVector (float[] coords);

    
    public float getYaw ();
    public void setYaw (float yaw);
    
    public float getPitch ();
    public void setPitch (float pitch);
    
    public float getRoll ();
    public void setRoll (float roll);

    public void yaw (float leftRightAngle);
    public void pitch (float upDownAngle);
    public void move (float directionX, float directionY, float directionZ);

    
    public void beginOrbit (float orbitPointX, float orbitPointY, float orbitPointZ);
    public void orbit (float azimuthAngle, float altitudeAngle);
    public void endOrbit ();
}
