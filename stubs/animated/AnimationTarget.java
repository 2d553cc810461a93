// Shell for the view type an unserved keyframe-animation library animates; only the unreached AnimatorBuilder names it.
package animated;

public interface AnimationTarget {
}
