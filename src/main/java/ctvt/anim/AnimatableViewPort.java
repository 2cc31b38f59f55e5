package ctvt.anim;

import java.util.function.Supplier;

import ctvt.geom.Rectanglef;

public class AnimatableViewPort {
	/**
	 * Each call of animator() makes a new animator, so every viewport has its own; Instant has none
	 * and jumps directly.
	 */
	public static enum AnimationStyle {
		Instant(null),
		Linear(() -> new FractionalAnimator(4)),
		Spring(() -> new SpringAnimator(4)),
		SmoothAndEfficient(SmoothAndEfficientAnimator::new);
		
		private Supplier<Animator> animator;
		
		private AnimationStyle(Supplier<Animator> animator) {
			this.animator = animator;
		}
		
		Animator animator() {
			return animator != null ? animator.get() : null;
		}
	}

	private boolean arrivedAtDestination = false;
	private Rectanglef cur = new Rectanglef();
	private Rectanglef dst = new Rectanglef();
	private AnimationStyle style = AnimationStyle.Linear;
	// This viewport's animator for style; null until a destination is set, so update keeps cur.
	private Animator animator;
	
	public AnimatableViewPort(Rectanglef cur) {
		this.cur.set(cur);
		this.dst.set(cur);
	}
	
	public void setDestination(Rectanglef dst, AnimationStyle style) {
		this.dst.set(dst);
		// A retarget in the same style keeps the animator, so a move in progress goes on smoothly.
		if (style != this.style || animator == null) animator = style.animator();
		this.style = style;

		if (this.style == AnimationStyle.Instant) {
			cur.set(dst);
			arrivedAtDestination = true;
		}
		else {
			// Values go in the order x, y, width, height, matching indices 0 to 3 of the animator
			// arrays.
			animator.setCurrent(cur.pos.x, cur.pos.y, cur.size.x, cur.size.y);
			animator.setDestination(this.dst.pos.x, this.dst.pos.y, this.dst.size.x, this.dst.size.y);
			arrivedAtDestination = false;
		}
	}
	
	public boolean update() {
		return update(animator);
	}
	
	private boolean update(Animator anim) {
		// A null animator (Instant, or no destination yet) reports arrival on the first update.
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
