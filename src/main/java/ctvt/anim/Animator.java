/*
 * Holds a fixed-length vector of current values and a target vector; each subclass's update()
 * moves current toward the target one step per call and returns true while it is still moving. The
 * equilibrium flag says a subclass has stopped, and the epsilon threshold is what subclasses test
 * their stopping measure against.
 */
package ctvt.anim;

public abstract class Animator {
	/**
	 * Default stopping threshold; subclasses compare it with a squared length, so 1.0 means within
	 * one unit.
	 */
	private static final float EPSILON = 1.0f;

	protected final int size;
	protected final float[] current;
	protected final float[] destination;
	
	/**
	 * Starts true, so a new animator is at rest until a setter or reset() starts it.
	 */
	protected boolean equilibrium = true;
	private final float epsilon;

	public Animator(int size) {
		this(size, EPSILON);
	}

	public Animator(int size, float epsilon) {
		this.size = size;
		this.epsilon = epsilon;

		current = new float[size];
		destination = new float[size];
	}

	public abstract void reset();
	public abstract boolean update();
	
	public void setCurrent(float... current) {
		// Only the first size values are copied; extra input is ignored, and shorter input is
		// caught only when assertions are enabled.
		assert current.length >= this.current.length;
		System.arraycopy(current, 0, this.current, 0, this.current.length);
	}
	
	public void setDestination(float... destination) {
		assert destination.length >= this.destination.length;
		System.arraycopy(destination, 0, this.destination, 0, this.destination.length);
	}
	
	/**
	 * Returns the live array, so callers see later updates, and writing into it changes the
	 * animator's state.
	 */
	public float[] getCurrent() {
		return current;
	}
	
	public float[] getDestination() {
		return destination;
	}
	
	public float getEpsilon() {
		return epsilon;
	}
	
	
	protected void printf(String s, float[] f) {
		System.out.print(s+": ");
		for (int i = 0; i < f.length; i++) {
			System.out.print(f[i]);
			if (i<f.length-1) System.out.print("; ");
		}
		System.out.println();
	}
}
