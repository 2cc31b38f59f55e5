/*
 * Animates a rectangle (x, y, width, height) along a combined pan-and-zoom path. reset()
 * precomputes the path from the current and destination rectangles, including a parameter range t0
 * to t1. Each update advances t by elapsed wall-clock seconds times speedZoom. It moves the centre
 * along the straight line between the two centres by the distance u(t) and sets the width from a
 * cosh profile, with height as width divided by the destination's aspect. Every setCurrent or
 * setDestination call restarts the path from the current values.
 */
package ctvt.anim;

public class SmoothAndEfficientAnimator extends Animator {
	private static final float SPEED_ZOOM = 1.0f;
	private static final float MOVE_UP = 1.5f;
	
	private double
		cx, cy,
		dxu, dyu,
		cx0, cy0,
		cx1, cy1;
	private float rho2;
	private double
		t0, t1, t,
		w0, w1, w,
		u0, u1;
	
	private float aspect;
	
	private long oldTime = -1;
	private double dt;
	private float speedZoom = SPEED_ZOOM;
	private float moveUp = MOVE_UP;
	
	public SmoothAndEfficientAnimator() {
		super(4);
	}

	/**
	 * speedZoom scales how far t advances per second of wall-clock time.
	 */
	public float getSpeedZoom() {
		return speedZoom;
	}
	
	public void setSpeedZoom(float speedZoom) {
		this.speedZoom = speedZoom;
	}
	
	public float getMoveUp() {
		return moveUp;
	}
	
	public void setMoveUp(float moveUp) {
		this.moveUp = moveUp;
	}
	
	@Override
	public void setCurrent(float... current) {
		super.setCurrent(current);
		reset();
	}
	
	@Override
	public void setDestination(float... destination) {
		super.setDestination(destination);
		reset();
	}

	@Override
	public void reset() {
		setupSmoothAndEfficient(
				current[0], current[1], current[2], current[3],
				destination[0], destination[1], destination[2], destination[3]
				);

		equilibrium = false;
	}

	@Override
	public boolean update() {
		if (!equilibrium) {
			long time = System.currentTimeMillis();
			// The first update after setup sees dt 0, so it only starts the clock.
			if (oldTime == -1) oldTime = time;
			dt = (time-oldTime) / 1000.0f;
			
			// t is clamped to t1, and reaching t1 ends the animation.
			t = Math.min(t1, t + speedZoom*dt);
			if (t == t1) equilibrium = true;
			oldTime = time;

			double rho = Math.sqrt(rho2);
			// u(t): scaled distance traversed
			double u = w0*Math.cosh(rho*t0) * Math.tanh(rho*t) / rho2
					- w0 * Math.sinh(rho*t0) / rho2 + u0;
			// (cx,cy): animating camera position
			cx = cx0 + u*dxu;
			cy = cy0 + u*dyu;
			// w: animating camera width; height = w/aspect
			w = w0 * Math.cosh(rho*t0) / Math.cosh(rho*t);
			
			// Converts the centre and width back to a top-left corner and size.
			current[0] = (float) (cx - w/2);
			current[1] = (float) (cy - (w/aspect)/2);
			current[2] = (float) (w);
			current[3] = (float) (w/aspect);
		}

		return !equilibrium;
	}
	
	private void setupSmoothAndEfficient(
			double srcX, double srcY, double srcW, double srcH,
			double dstX, double dstY, double dstW, double dstH) {
		// viewport aspect ratio
		aspect = (float) dstW / (float) dstH;
		// 0/0 when the destination is empty gives NaN, so the aspect falls back to 1.
		if (Float.isNaN(aspect)) aspect = 1;
		
		// center points
		cx0 = srcX + srcW/2;
		cy0 = srcY + srcH/2;
		
		cx1 = dstX + dstW/2;
		cy1 = dstY + dstH/2;
		
		w0 = srcW; // viewport widths
		w1 = dstW;
		
		u0 = 0; // scaled distance at initial
		dxu = cx1-cx0; // displacement vector
		dyu = cy1-cy0;
		u1 = Math.sqrt(dxu*dxu + dyu*dyu); // scaled distance at final
		// When the centres nearly coincide, the start centre is nudged by 0.1% of the source size
		// so u1 is non-zero for the division below; with a 1000×1000 source the nudge is 1 per
		// axis, so u1 is about 1.414.
		if (u1 < 1e-4) {
			// if u1,u0 too small, cx,y...lerp between them will be constant!
			cx0 += 1e-3f*srcW;
			cy0 += 1e-3f*srcH;
			dxu = cx1-cx0;
			dyu = cy1-cy0;
			u1 = Math.sqrt(dxu*dxu + dyu*dyu);
		}
		// normalize displacement vector
		dxu /= u1;
		dyu /= u1;
		
		// rho is moveUp itself; rho2 is its square, used throughout the path formulas.
		rho2 = moveUp*moveUp;
		float rho = (float) Math.sqrt(rho2);
		
		// These terms combine both widths and the travel distance; they feed r0 and r1, whose
		// logarithms give the start and end path parameters.
		final double w0b = (w1*w1-w0*w0+rho2*rho2*(Math.pow(u1-u0, 2)))/(2*w0*rho2*(u1-u0));
		final double w1b = (w1*w1-w0*w0-rho2*rho2*(Math.pow(u1-u0, 2)))/(2*w1*rho2*(u1-u0));

		double r0 = Math.sqrt(w0b*w0b + 1) - w0b;
		double r1 = Math.sqrt(w1b*w1b + 1) - w1b;
		
		// guard against the logarithm of non-positive values
		if (r0 <= 0) r0 = 1e-4f;
		if (r1 <= 0) r1 = 1e-4f;

		// path parameter at start and end
		t0 = Math.log(r0) / rho;
		t1 = Math.log(r1) / rho;
		// Clearing oldTime makes the next update begin with dt 0.
		oldTime = -1;
		this.t = t0;
	}

}
