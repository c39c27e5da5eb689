// Stand-in for the maker's framework (not the real one): holds the current fling (inertial scroll) velocity.
package engine.gdx.core.motion.fling;

public class FlingVelocity {

    /** World units per second; 0 means no fling. */
    public float velocity;
}
