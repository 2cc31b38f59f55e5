package ctvt.camera;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

/**
 * Camera that applies every change immediately, so update() always reports nothing left to do.
 */
public class DefaultCamera implements Camera
{
    private final Point3f position = new Point3f();
    private final Vector3f direction = new Vector3f();
    private final Vector3f upVector = new Vector3f();
    /**
     * direction and upVector stay zero until a setter or set() recomputes them; the constructor
     * does not.
     */
    private float pitch = 45, yaw = 0, roll = 0;
    
    private boolean isOrbit = false;
    private final Point3f orbitPoint = new Point3f();
    
    public DefaultCamera ()
    {
    }
    
    @Override
	public void set (Camera c)
    {
    	// not crazy efficient, but fine for occasional use.
        position.set(c.getPosition(null));
        pitch = c.getPitch();
        yaw = c.getYaw();
        roll = c.getRoll();
        // Vectors are rebuilt once, after all three angles are copied.
        updateVectors();
    }
    
    @Override
	public boolean update ()
    {
        return false;
    }
    
    @Override
    public void setPosition(float... coords)
    {
    	// Takes the first three values of coords.
    	position.set(coords);
    }
    
    @Override
	public float[] getPosition (float[] pos)
    {
    	if (pos == null)
    	{
    		pos = new float[3];
    	}
        position.get(pos);
        return pos;
    }
    
    @Override
	public float[] getDirection (float[] dir)
    {
    	if (dir == null)
    	{
    		dir = new float[3];
    	}
        direction.get(dir);
        return dir;
    }

    /**
     * Returns the internal vector itself, so changing it changes this camera.
     */
    public Vector3f getUpVector ()
    {
        return upVector;
    }
    
    @Override
	public float[] getUpVector (float[] uvr)
    {
    	if (uvr == null)
    	{
    		uvr = new float[3];
    	}
        upVector.get(uvr);
        return uvr;
    }
    
    // moves in the horizontal plane: pan.y along the view direction, pan.x sideways
    public void pan (Vector2f pan)
    {
        final float len = pan.length();
        // A zero pan leaves the position unchanged, so the vector work is skipped.
        if (len == 0)
        {
            return;
        }

        // forward movement is the view direction projected onto the xy plane
        Vector3f forward = new Vector3f(direction);
        forward.z = 0;
        forward.normalize();

        // sideways movement is cross forward with up-vector
        Vector3f sideways = new Vector3f();
        // Yaw 0, pitch 45 gives forward (0,1,0) and up (0,-0.707,0.707). Their cross is
        // (0.707,0,0), normalized to (1,0,0), so a positive pan.x moves along +x.
        sideways.cross(forward, getUpVector());
        sideways.z = 0;
        sideways.normalize();

        // Pan components are distances: pan (0,2) moves 2 units along the horizontal view
        // direction.
        forward.scale(pan.y);
        sideways.scale(pan.x);

        position.add(forward);
        position.add(sideways);
    }

    @Override
    public float getPitch()
    {
        return pitch;
    }

    @Override
    public void setPitch(float angle)
    {
        pitch = angle;
        updateVectors();
    }
    
    @Override
	public float getYaw()
    {
        return yaw;
    }

    @Override
    public void setYaw(float angle)
    {
        yaw = angle;
        updateVectors();
    }
    
    @Override
	public float getRoll()
    {
        return roll;
    }

    @Override
    public void setRoll(float angle)
    {
    	roll = angle;
        updateVectors();
    }
    
    private void updateVectors()
    {
        // time for some maths. convert pitch/yaw into vectors.
        // we start off with vector following y=1. pitch around x axis, then yaw around z axis.
        direction.set(0, 1, 0);
        upVector.set(0, 0, 1);

        Matrix3f rotPitch = new Matrix3f();

        rotPitch.rotX((float) (pitch * Math.PI / 180));

        Matrix3f rotYaw = new Matrix3f();
        rotYaw.rotZ((float) (yaw * Math.PI / 180));

        // TODO include Roll

        Matrix3f rotation = new Matrix3f();
        // Pitch about x first, then yaw about z. Pitch 45, yaw 0 gives direction (0,0.707,0.707).
        rotation.setIdentity();
        rotation.mul(rotYaw);
        rotation.mul(rotPitch);
        rotation.transform(direction);
        rotation.transform(upVector);

        direction.normalize();
        upVector.normalize();
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("L: ");
        sb.append(position.toString());
        sb.append(" D: ");
        sb.append(direction.toString());
        sb.append(" U: ");
        sb.append(upVector.toString());
        return sb.toString();
    }

    @Override
    public void yaw(float leftRightAngle)
    {
        setYaw(yaw + leftRightAngle);
    }

    @Override
    public void pitch(float upDownAngle)
    {
        setPitch(pitch + upDownAngle);
    }

    @Override
    public void move(float directionX, float directionY, float directionZ)
    {
        setPosition(position.x + directionX, position.y + directionY, position.z + directionZ);
    }
    
	@Override
	public void beginOrbit (float orbitPointX, float orbitPointY, float orbitPointZ)
	{
		isOrbit = true;
		orbitPoint.set(orbitPointX, orbitPointY, orbitPointZ);
	}

	@Override
	public void orbit(float azimuthAngle, float altitudeAngle)
	{
		assert(isOrbit);
		
		// left-right rotate is simple - just rotate around z axis by azimuth angle
		float azimuth = (float)(azimuthAngle * Math.PI / 180);
		Matrix3f rotateLeftRight = new Matrix3f ();
		rotateLeftRight.rotZ(azimuth);
		
		// up-down is trickier
		// first we need to find the axis to rotate around. it is horizontal and
		// perpendicular to the current yaw
		
		// get axis - just rotate x by yaw
		float yawRadians = (float)(getYaw() * Math.PI / 180);
		Vector3f upDownRotationAxis = new Vector3f((float)Math.cos(yawRadians), (float)Math.sin(yawRadians), 0);
		// so now rotate around this axis using rodrigues rotation formula
		AxisAngle4f upDownAxisAngle = new AxisAngle4f(upDownRotationAxis, (float)(altitudeAngle * Math.PI / 180));
		Matrix3f rotateUpDown = new Matrix3f ();
		rotateUpDown.set(upDownAxisAngle);
		
		// Each call rotates the present position by just this step, using the present yaw for the
		// up-down axis.
		Vector3f newPosition = new Vector3f (getPosition(null));
		newPosition.x -= orbitPoint.x;
		newPosition.y -= orbitPoint.y;
		newPosition.z -= orbitPoint.z;
		
		rotateUpDown.transform (newPosition);
		rotateLeftRight.transform (newPosition);
		
		newPosition.x += orbitPoint.x;
		newPosition.y += orbitPoint.y;
		newPosition.z += orbitPoint.z;
		
		setPosition(newPosition.x, newPosition.y, newPosition.z);
		
		// Yaw and pitch turn by the same angles the position was rotated by.
		setYaw(getYaw() + azimuthAngle);
		setPitch (getPitch() + altitudeAngle);
	}
	
	@Override
	public void endOrbit ()
	{
		isOrbit = false;
	}
}
