/*
 * Moves current toward destination along a sphere's surface instead of a straight line. Each
 * update shifts both vectors so the sphere centre is the origin and rotates current by fraction of
 * the angle between them. It then rescales the result to sphereRadius and shifts both back. Motion
 * stops, snapping to the destination, when a step's squared length is within epsilon. setSphere
 * supplies the radius, which otherwise stays 0, and the centre.
 */
package ctvt.anim;

public class SphericalAnimator extends FractionalAnimator {
	private float sphereRadius;
	private final float[] sphereCenter;
	
	public SphericalAnimator(int size) {
		super(size);
		
		sphereCenter = new float[size];
	}

	public SphericalAnimator(int size, float epsilon) {
		super(size, epsilon);
		
		sphereCenter = new float[size];
	}

	public SphericalAnimator(int size, float epsilon, float fraction) {
		super(size, epsilon, fraction);

		sphereCenter = new float[size];
	}
	
	/**
	 * Copies as many centre values as are given, so no more than size may be passed.
	 */
	public void setSphere(float sphereRadius, float... sphereCenter) {
		this.sphereRadius = sphereRadius;
		System.arraycopy(sphereCenter, 0, this.sphereCenter, 0, sphereCenter.length);		
	}

	@Override
	public boolean update() {
		return slerp();
	}
	
	private boolean slerp() {
		if (!equilibrium) {
			for (int i=0; i<size; i++) {
				// The shift is undone below, so the stored destination keeps its original
				// coordinates.
				destination[i] -= sphereCenter[i];
				current[i] -= sphereCenter[i];
			}
			
			float dot = 0, cl = 0, dl = 0, angle, sin0, sin1, sin;
			for (int i=0; i<size; i++) {
				cl += current[i]*current[i];
				dl += destination[i]*destination[i];
				dot += current[i]*destination[i];
			}
			cl = (float) Math.sqrt(cl);
			dl = (float) Math.sqrt(dl);

			// Normalising the dot product gives the cosine of the angle between the two vectors.
			dot /= (cl*dl);
			angle = (float) Math.acos(dot);
			sin0 = (float) Math.sin((1-fraction)*angle);
			sin1 = (float) Math.sin(fraction*angle);
			sin = (float) Math.sin(angle);

			// Spherical interpolation: with a 90° angle and fraction 0.1, sin0 ≈ 0.988, sin1 ≈
			// 0.156 and sin = 1, so current becomes 0.988·current + 0.156·destination.
			for (int i=0; i<size; i++) {
				displace[i] = - current[i]
			   			+ (current[i] * sin0 / sin)
						+ destination[i] * sin1 / sin;
				// A zero angle or zero-length vector makes sin 0 and the quotient NaN; the step is
				// then set to 0 so current stays put.
				if (Float.isNaN(displace[i])) displace[i] = 0;
				current[i] += displace[i];
			}

			cl = 0;
			for (int i=0; i<size; i++) cl += current[i]*current[i];
			cl = (float) Math.sqrt(cl);
			// Projects the result back onto the sphere, since the interpolation only keeps the
			// length when both vectors already have the same length.
			for (int i=0; i<size; i++) current[i] = current[i] / cl * sphereRadius;

			for (int i=0; i<size; i++) {
				destination[i] += sphereCenter[i];
				current[i] += sphereCenter[i];
			}
			
			// The stop test uses the size of this step, not the remaining distance.
			float lengthSquared = 0.0f;
			for (int i=0; i<size; i++) lengthSquared += displace[i]*displace[i];
			equilibrium = lengthSquared <= getEpsilon();

			if (equilibrium) System.arraycopy(destination, 0, current, 0, current.length);
		}

		return !equilibrium;
	}
	
	private boolean nlerp() {
		if (!equilibrium) {
			for (int i=0; i<size; i++) {
				destination[i] -= sphereCenter[i];
				current[i] -= sphereCenter[i];
			}
			for (int i=0; i<size; i++) displace[i] = current[i] - destination[i];
			for (int i=0; i<size; i++) current[i] -= fraction*displace[i];
			float length = 0;
			for (int i=0; i<size; i++) length += current[i]*current[i];
			length = (float) Math.sqrt(length);
			for (int i=0; i<size; i++) current[i] = current[i] / length * sphereRadius;
			for (int i=0; i<size; i++) {
				destination[i] += sphereCenter[i];
				current[i] += sphereCenter[i];
			}
			float lengthSquared = 0.0f;
			for (int i=0; i<size; i++) lengthSquared += displace[i]*displace[i];
			equilibrium = lengthSquared <= getEpsilon();

			if (equilibrium) System.arraycopy(destination, 0, current, 0, current.length);
		}

		return !equilibrium;
	}
}
