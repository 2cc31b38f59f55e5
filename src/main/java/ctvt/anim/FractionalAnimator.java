/*
 * Eases current toward destination by moving a fixed fraction of the remaining gap on every
 * update, giving fast starts and slow finishes. With fraction 0.1, current 0 and destination 100,
 * successive updates give 10, 19, 27.1 and so on. Setters restart the motion only when it is at
 * rest; while moving, a new target is just picked up on the next step. Motion stops, snapping to
 * the target, once the gap measured before a step has a squared length within epsilon.
 */
package ctvt.anim;

public class FractionalAnimator extends Animator {
	private static final float FRACTION = 0.1f;

	protected final float[] displace;
	protected final float fraction;

	public FractionalAnimator(int size) {
		super(size);

		this.fraction = FRACTION;
		displace = new float[size];
	}
	
	public FractionalAnimator(int size, float epsilon) {
		super(size, epsilon);

		this.fraction = FRACTION;
		displace = new float[size];
	}
	
	public FractionalAnimator(int size, float epsilon, float fraction) {
		super(size, epsilon);
		
		this.fraction = fraction;		
		displace = new float[size];
	}
	
	public float getFraction() {
		return fraction;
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
		equilibrium = false;
	}

	@Override
	public boolean update() {		
		if (!equilibrium) {
			// The gap is taken before the step, so the stop test below uses the pre-step distance;
			// a gap of 1 on one axis with epsilon 1 passes (1 ≤ 1) and snaps.
			for (int i=0; i<size; i++) displace[i] = current[i] - destination[i];
			for (int i=0; i<size; i++) current[i] -= fraction*displace[i];

			float lengthSquared = 0.0f;
			for (int i=0; i<size; i++) lengthSquared += displace[i]*displace[i];
			equilibrium = lengthSquared <= getEpsilon();

			if (equilibrium) System.arraycopy(destination, 0, current, 0, current.length);
		}

		return !equilibrium;
	}
}
