/*
 * Interpolates linearly from an origin to the destination over a fixed duration in milliseconds,
 * by default 2000. The duration is measured from the first update after a reset. setCurrent stores
 * the start in origin rather than current, so current changes only inside update(), which returns
 * false once the full duration has passed.
 */
package ctvt.anim;

public class TimedAnimator extends Animator {
	private static final long DURATION = 2000; // 2 seconds
	
	private final float[] origin;
	private long duration = DURATION;
	private long startMillis = -1, currentMillis = -1;
	
	public TimedAnimator(int size) {
		super(size);
		
		this.duration = DURATION;
		this.origin = new float[size];
	}
	
	public TimedAnimator(int size, long duration) {
		super(size);
		
		this.duration = duration;
		this.origin = new float[size];
	}

	@Override
	public void setCurrent(float... current) {
		assert current.length >= origin.length;
		System.arraycopy(current, 0, origin, 0, origin.length);
		reset();
	}
	
	@Override
	public void setDestination(float... destination) {
		super.setDestination(destination);
		reset();
	}
	
	@Override
	public void reset() {
		startMillis = -1; // -1: not started
	}

	@Override
	public boolean update() {
		// initialize time
		if (startMillis == -1) {
			startMillis = System.currentTimeMillis();
		}
		currentMillis = System.currentTimeMillis();
		
		// Elapsed fraction of the duration: 500 ms into 2000 gives t = 0.25, so current =
		// 0.75·origin + 0.25·destination.
		float t = (float) (currentMillis-startMillis) / (float) duration;
		// Clamping keeps t in [0, 1], for example if the clock moves backwards or time runs past
		// the duration.
		if (t<0) t = 0;
		if (t>1) t = 1;
		
		for (int i=0; i<current.length; i++) {
			current[i] = (1-t)*origin[i] + t*destination[i];
		}
		
		// animator returns true if has not reached destination
		return (t != 1.0f);
	}

}
