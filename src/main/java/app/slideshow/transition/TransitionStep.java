/*
 * Pairs a transition kind with an amount, both stored as floats; scalePoints casts kind to int.
 */
package app.slideshow.transition;

public final class TransitionStep {

	public final float kind;
	public final float amount;

	public TransitionStep(float kind, float amount) {
		this.kind = kind;
		this.amount = amount;
	}
}
