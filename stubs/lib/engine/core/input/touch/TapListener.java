// Stand-in for the maker's framework (not the real one): a tap is a touch released near where it started, on the entity.
package lib.engine.core.input.touch;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

import lib.gdx.engine.input.gesture.TouchListener;

/** Taps closer together than the interval count once. */
public abstract class TapListener extends TouchListener {

    /** How far, in world units, a finger may move and still tap. */
    public static final float TAP_SLOP = 20;

    private float interval;
    private float lastTap = -1;
    private float downX, downY;

    public abstract void onTap(Entity entity);

    public TapListener setInterval(float seconds) {
        interval = seconds;
        return this;
    }

    @Override
    public void onTouchDown(Entity entity, int pointer, float x, float y) {
        downX = x;
        downY = y;
    }

    @Override
    public void onTouchUp(Entity entity, int pointer, float x, float y) {
        if (Math.abs(x - downX) > TAP_SLOP || Math.abs(y - downY) > TAP_SLOP) {
            return;
        }
        float now = GameManager.getInstance().getTime();
        if (lastTap >= 0 && now - lastTap < interval) {
            return;
        }
        lastTap = now;
        onTap(entity);
    }
}
