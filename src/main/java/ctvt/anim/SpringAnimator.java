/*
 * Moves each value as a damped spring pulled toward the destination, using wall-clock time steps.
 * Each update computes force = -springK·displacement - dampK·velocity and divides by the mass. It
 * updates velocity first and then moves position with the new velocity. Setters restart the motion
 * only when it is at rest, so a retarget while moving keeps the current velocity. Motion stops,
 * snapping to the target, when squared velocity plus squared displacement is within epsilon.
 */
package ctvt.anim;

import java.util.Arrays;

public class SpringAnimator extends Animator {
	/**
	 * With these defaults the damping ratio is 24 / (2·√128) ≈ 1.06, just above critical damping.
	 */
	private static final float SPRING_K = 128.0f;
	private static final float DAMP_K = 24.0f;
	private static final float MASS_K = 1.0f;

	private final float[] displace;
	private final float[] force;
	private final float[] accel;
	private final float[] velo;
	
	private long oldTime = -1;
	private float springK = SPRING_K;
	private float dampK = DAMP_K;
	private float massK = MASS_K;
	
	public SpringAnimator(int size) {
		super(size);

		displace = new float[size];
		force = new float[size];
		accel = new float[size];
		velo = new float[size];
	}

	public SpringAnimator(int size, float epsilon) {
		super(size, epsilon);

		displace = new float[size];
		force = new float[size];
		accel = new float[size];
		velo = new float[size];
	}
	
	public SpringAnimator(int size, float epsilon, float springK, float dampK, float massK) {
		super(size, epsilon);
		
		this.springK = springK;
		this.dampK = dampK;
		this.massK = massK;
		
		displace = new float[size];
		force = new float[size];
		accel = new float[size];
		velo = new float[size];
	}

	public float getSpringK() {
		return springK;		
	}
	
	public void setSpringK(float springK) {
		this.springK = springK;
	}
	
	public float getDampK() {
		return dampK;
	}
	
	public void setDampK(float dampK) {
		this.dampK = dampK;
	}
	
	public float getMassK() {
		return massK;
	}
	
	public void setMassK(float massK) {
		this.massK = massK;
	}
	
	@Override
	public void setCurrent(float... current) {
		super.setCurrent(current);
		if (equilibrium) reset();
	}

	@Override
	public void setDestination(float... destination) {
		super.setDestination(destination);
		if (equilibrium) reset();
	}

	@Override
	public void reset() {
		// Velocity and the clock are cleared only here, which the setters call only from rest.
		Arrays.fill(velo, 0.0f);
		oldTime = -1;
		equilibrium = false;
	}

	@Override
	public boolean update() {		
		if (!equilibrium) {
			long time = System.currentTimeMillis();
			// The first step after a reset has dt 0, so it only starts the clock.
			if (oldTime == -1) oldTime = time;
			float dt = (time-oldTime) / 1000.0f;
			// Without the cap, a long pause would become one large explicit step that can
			// overshoot or diverge; a 1 s stall is stepped as 0.05 s.
			if (dt > 0.05f) dt = 0.05f; // cap the time step at 50ms
			oldTime = time;
			
			for (int i=0; i<size; i++) {
				displace[i] = current[i] - destination[i];
			}

			for (int i=0; i<size; i++) force[i] = -springK * displace[i] + -dampK * velo[i];
			for (int i=0; i<size; i++) accel[i] = force[i] / massK;
			// Velocity is updated before position, so the position step uses the new velocity.
			for (int i=0; i<size; i++) velo[i] += dt * accel[i];
			for (int i=0; i<size; i++) current[i] += dt * velo[i];

			float lengthSquared = 0.0f;
			// Both speed and distance must be small, so passing through the target at speed does
			// not count as arriving.
			for (int i=0; i<size; i++) {
				lengthSquared += velo[i] * velo[i];
				lengthSquared += displace[i] * displace[i];
			}
			equilibrium = lengthSquared <= getEpsilon();

			if (equilibrium) System.arraycopy(destination, 0, current, 0, current.length);
		}

		return !equilibrium;
	}

}
