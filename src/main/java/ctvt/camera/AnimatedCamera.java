/*
 * Animated camera that keeps position, yaw, pitch and roll in Animator objects. Setters record
 * destinations, and update() advances the animators and rebuilds the direction and up arrays from
 * the current yaw and pitch. Between beginOrbit and endOrbit, update() instead advances two
 * orbit-angle animators. It then recomputes position, yaw and pitch from a snapshot taken at
 * beginOrbit, rotating about the orbit point.
 */
package ctvt.camera;

import ctvt.anim.Animator;
import ctvt.anim.FractionalAnimator;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public class AnimatedCamera implements Camera
{
	/**
	 * Three components, x, y and z, read by getPosition, move and the orbit math.
	 */
	private Animator position = new FractionalAnimator(3, 0.00000001f, 0.1f);
	
	/**
	 * Written only by updateVectors, so both arrays stay zero until the first update() call.
	 */
	private float[] direction = new float[3];
	private float[] upVector = new float[3];
	
	private Animator yaw = new FractionalAnimator(1, 0.001f, 0.1f);
	private Animator pitch = new FractionalAnimator(1, 0.001f, 0.1f);
	private Animator roll = new FractionalAnimator(1, 0.001f, 0.1f);
	
	private boolean isOrbit = false;
	private final Point3f orbitPoint = new Point3f();
	private final DefaultCamera orbitCam = new DefaultCamera(); //for calcuating orbit based on starting pitch yaw roll
	/**
	 * Orbit angles in degrees, relative to the snapshot held in orbitCam; beginOrbit resets both
	 * to zero.
	 */
	private Animator orbitAzimuth = new FractionalAnimator(1, 0.001f, 0.1f);
	private Animator orbitAltitude = new FractionalAnimator(1, 0.001f, 0.1f);
	
	public AnimatedCamera ()
	{
	}
	
	public boolean update ()
	{
		boolean needsFurtherUpdate = false;
		
		if (isOrbit)
		{
			// The animator's update() sits before the OR so short-circuiting never skips it; each
			// animator advances even when an earlier one already returned true.
			needsFurtherUpdate = orbitAzimuth.update() || needsFurtherUpdate;
			needsFurtherUpdate = orbitAltitude.update() || needsFurtherUpdate;
			// Position, yaw and pitch animators are not advanced here; updateOrbitPos overwrites
			// their current and destination values directly.
			updateOrbitPos();
		}
		else
		{
			needsFurtherUpdate = position.update() || needsFurtherUpdate;
			needsFurtherUpdate = yaw.update() || needsFurtherUpdate;
			needsFurtherUpdate = pitch.update() || needsFurtherUpdate;
			needsFurtherUpdate = roll.update() || needsFurtherUpdate;
		}
		
		updateVectors();
		
		return needsFurtherUpdate;
	}
	
	@Override
	public void set(Camera camera)
	{
		// Destination is set equal to current so the copied state takes effect at once, with
		// nothing left to animate.
		position.setCurrent(camera.getPosition(null));
		position.setDestination(position.getCurrent());
		
		yaw.setCurrent (camera.getYaw());
		yaw.setDestination(yaw.getCurrent());
		
		pitch.setCurrent (camera.getPitch());
		pitch.setDestination(pitch.getCurrent());
		
		roll.setCurrent (camera.getRoll());
		roll.setDestination(roll.getCurrent());
		
	}

	@Override
	public float[] getPosition(float[] coords)
	{
		if (coords == null)
		{
			coords = new float[3];
		}
		// coords needs at least three elements; the values are the animator's current ones, not
		// the pending destination.
		System.arraycopy(position.getCurrent(), 0, coords, 0, 3);
		return coords;
	}

	@Override
	public void setPosition(float... coords)
	{
		// Only the target changes; getPosition keeps reading the animator's current value.
		position.setDestination(coords);
	}

	@Override
	public float[] getDirection(float[] coords)
	{
		if (coords == null)
		{
			coords = new float[3];
		}
		System.arraycopy(direction, 0, coords, 0, 3);
		return coords;
	}

	@Override
	public float[] getUpVector(float[] coords)
	{
		if (coords == null)
		{
			coords = new float[3];
		}
		System.arraycopy(upVector, 0, coords, 0, 3);
		return coords;
	}

	@Override
	public float getYaw()
	{
		return yaw.getCurrent()[0];
	}

	@Override
	public void setYaw(float yaw)
	{
		this.yaw.setDestination(yaw);
	}

	@Override
	public float getPitch()
	{
		return pitch.getCurrent()[0];
	}

	@Override
	public void setPitch(float pitch)
	{
		this.pitch.setDestination(pitch);
	}

	@Override
	public float getRoll()
	{
		return roll.getCurrent()[0];
	}

	@Override
	public void setRoll(float roll)
	{
		this.roll.setDestination(roll);
	}
	
	private void updateVectors ()
	{
		// time for some maths. convert pitch/yaw into vectors.
		// we start off with vector following y=1. pitch around x axis, then yaw around z axis.
		Vector3f dir = new Vector3f(0,1,0);
		Vector3f up = new Vector3f(0,0,1);
		
		Matrix3f rotPitch = new Matrix3f();
		
		// Degrees become radians; with pitch 90 and yaw 0, dir (0,1,0) becomes (0,0,1) and up
		// becomes (0,-1,0).
		rotPitch.rotX((float)(pitch.getCurrent()[0] * Math.PI / 180));
		
		Matrix3f rotYaw = new Matrix3f();
		rotYaw.rotZ((float)(yaw.getCurrent()[0] * Math.PI / 180));
		
		// TODO include Roll
		
		Matrix3f rotation = new Matrix3f();
		rotation.setIdentity();
		rotation.mul(rotYaw);
		// The product is yaw times pitch, so transform applies pitch first, then yaw; with pitch 0
		// and yaw 90, dir (0,1,0) turns to (-1,0,0).
		rotation.mul(rotPitch);
		rotation.transform(dir);
		rotation.transform(up);
		
		dir.normalize();
		up.normalize();
		
		dir.get(direction);
		up.get(upVector);
	}

	@Override
	public void yaw(float leftRightAngle)
	{
		// Adds to the destination rather than the current angle, so two yaw(5) calls from
		// destination 10 target 20 even if the animation has not moved yet.
		setYaw(yaw.getDestination()[0] + leftRightAngle);
	}

	@Override
	public void pitch(float upDownAngle)
	{
		setPitch(pitch.getDestination()[0] + upDownAngle);
	}

	@Override
	public void move(float directionX, float directionY, float directionZ)
	{
		setPosition(position.getDestination()[0] + directionX, position.getDestination()[1] + directionY, position.getDestination()[2] + directionZ);
	}
	
	@Override
	public void beginOrbit (float orbitPointX, float orbitPointY, float orbitPointZ)
	{
		isOrbit = true;
		orbitPoint.set(orbitPointX, orbitPointY, orbitPointZ);
		// Snapshot of the current position and angles; every later orbit frame is computed from it
		// rather than from the previous frame.
		orbitCam.set(this);
		orbitAzimuth.setCurrent(0);
		orbitAzimuth.setDestination(0);
		orbitAltitude.setCurrent(0);
		orbitAltitude.setDestination(0);
	}

	@Override
	public void orbit(float azimuthAngle, float altitudeAngle)
	{
		// Checked only when assertions are enabled; otherwise the angles still accumulate, but
		// update() ignores them until orbit mode is on.
		assert(isOrbit);
		orbitAzimuth.setDestination(orbitAzimuth.getDestination()[0] + azimuthAngle);
		orbitAltitude.setDestination(orbitAltitude.getDestination()[0] + altitudeAngle);
	}
	
	@Override
	public void endOrbit()
	{
		// Position, yaw and pitch keep the values last written by updateOrbitPos, whose
		// destinations equal their currents.
		isOrbit = false;
	}

	private void updateOrbitPos ()
	{
		// left-right rotate is simple - just rotate around z axis by orbitAzimuth angle
		float azimuth = (float)(orbitAzimuth.getCurrent()[0] * Math.PI / 180);
		Matrix3f rotateLeftRight = new Matrix3f ();
		rotateLeftRight.rotZ(azimuth);
		
		// up-down is trickier
		// first we need to find the axis to rotate around. it is horizontal and
		// perpendicular to the yaw, which was set before we started orbiting
		
		// get axis - just rotate x by yaw
		float yawRadians = (float)(orbitCam.getYaw() * Math.PI / 180);
		// The axis (cos yaw, sin yaw, 0) is perpendicular to the horizontal view direction (-sin
		// yaw, cos yaw, 0) that updateVectors produces.
		Vector3f upDownRotationAxis = new Vector3f((float)Math.cos(yawRadians), (float)Math.sin(yawRadians), 0);
		// so now rotate around this axis using rodrigues rotation formula
		AxisAngle4f upDownAxisAngle = new AxisAngle4f(upDownRotationAxis, (float)(orbitAltitude.getCurrent()[0] * Math.PI / 180));
		Matrix3f rotateUpDown = new Matrix3f ();
		rotateUpDown.set(upDownAxisAngle);
		
		// Example: orbit point at the origin, snapshot at (0,-10,0) with yaw 0. Altitude 30
		// rotates about the x axis to about (0,-8.66,-5). Azimuth 90 alone takes (0,-10,0) to
		// (10,0,0) with yaw 90, whose direction (-1,0,0) faces the origin.
		Vector3f newPosition = new Vector3f (orbitCam.getPosition(null));
		newPosition.x -= orbitPoint.x;
		newPosition.y -= orbitPoint.y;
		newPosition.z -= orbitPoint.z;
		
		// Up-down goes first, while the axis still matches the snapshot yaw; the azimuth turn
		// afterwards carries the result around z.
		rotateUpDown.transform (newPosition);
		rotateLeftRight.transform (newPosition);
		
		newPosition.x += orbitPoint.x;
		newPosition.y += orbitPoint.y;
		newPosition.z += orbitPoint.z;
		
		position.setCurrent(newPosition.x, newPosition.y, newPosition.z);
		position.setDestination (position.getCurrent());
		
		// Angles follow the orbit so the view turns with the position; roll is left unchanged.
		yaw.setCurrent(orbitCam.getYaw() + orbitAzimuth.getCurrent()[0]);
		yaw.setDestination(yaw.getCurrent());
		pitch.setCurrent(orbitCam.getPitch() + orbitAltitude.getCurrent()[0]);
		pitch.setDestination(pitch.getCurrent());
	}
}
