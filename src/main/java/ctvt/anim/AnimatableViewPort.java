package ctvt.anim;

import ctvt.geom.Rectanglef;

public class AnimatableViewPort {
	/**
	 * Enum constants are single instances, so every viewport shares these four animators; Instant
	 * has none and jumps directly.
	 */
	public static enum AnimationStyle {
		Instant(null),
		Linear(new FractionalAnimator(4)),
		Spring(new SpringAnimator(4)),
		SmoothAndEfficient(new SmoothAndEfficientAnimator());
		
		private Animator animator;
		
		private AnimationStyle(Animator animator) {
			this.animator = animator;
		}
		
		Animator animator() {
			return animator;
		}
	}

	private boolean arrivedAtDestination = false;
	private Rectanglef cur = new Rectanglef();
	private Rectanglef dst = new Rectanglef();
	private AnimationStyle style = AnimationStyle.Linear;
	
	public AnimatableViewPort(Rectanglef cur) {
		this.cur.set(cur);
		this.dst.set(cur);

		// Resets the shared animators, which also affects any other viewport that is still
		// animating with them.
		AnimationStyle.Linear.animator().reset();
		AnimationStyle.Spring.animator().reset();
		AnimationStyle.SmoothAndEfficient.animator().reset();
	}
	
	public void setDestination(Rectanglef dst, AnimationStyle style) {
		this.dst.set(dst);
		this.style = style;

		if (this.style == AnimationStyle.Instant) {
			cur.set(dst);
			arrivedAtDestination = true;
		}
		else {
			// Values go in the order x, y, width, height, matching indices 0 to 3 of the animator
			// arrays.
			this.style.animator().setCurrent(cur.pos.x, cur.pos.y, cur.size.x, cur.size.y);
			this.style.animator().setDestination(this.dst.pos.x, this.dst.pos.y, this.dst.size.x, this.dst.size.y);
			arrivedAtDestination = false;
		}
	}
	
	public boolean update() {
		return update(style.animator());
	}
	
	private boolean update(Animator anim) {
		// A null animator (Instant) reports arrival on the first update.
		if (anim != null) {
			arrivedAtDestination = !anim.update();
			cur.set(anim.getCurrent());
		}
		else {
			arrivedAtDestination = true;
		}
		
		return !arrivedAtDestination;
	}
	
	public boolean hasArrived() {
		return arrivedAtDestination;
	}

	/**
	 * Sets only the flag; a later update call recomputes it from the animator and keeps moving.
	 */
	public void stop() {
		arrivedAtDestination = true;
	}
	
	public void getCurrentViewPort(Rectanglef res) {
		res.set(cur);
	}
}
