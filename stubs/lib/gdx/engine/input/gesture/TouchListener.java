// Stand-in for the maker's framework (not the real one): receives the touches the world sends to its entity.
package lib.gdx.engine.input.gesture;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

/**
 * The world calls touchDown, touchDragged and touchUp with world coordinates. A touch that starts
 * within the delay after the last accepted one is ignored, with its drag and release.
 */
public abstract class TouchListener {

    private float delay;
    private float lastDown = -1;
    private boolean active;

    public TouchListener setDelay(float seconds) {
        delay = seconds;
        return this;
    }

    public void onTouchDown(Entity entity, int pointer, float x, float y) {
    }

    public void onTouchDragged(Entity entity, int pointer, float x, float y) {
    }

    public void onTouchUp(Entity entity, int pointer, float x, float y) {
    }

    public final void touchDown(Entity entity, int pointer, float x, float y) {
        float now = GameManager.getInstance().getTime();
        active = lastDown < 0 || now - lastDown >= delay;
        if (active) {
            lastDown = now;
            onTouchDown(entity, pointer, x, y);
        }
    }

    public final void touchDragged(Entity entity, int pointer, float x, float y) {
        if (active) {
            onTouchDragged(entity, pointer, x, y);
        }
    }

    public final void touchUp(Entity entity, int pointer, float x, float y) {
        if (active) {
            active = false;
            onTouchUp(entity, pointer, x, y);
        }
    }
}
