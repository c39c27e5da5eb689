// Stand-in for the maker's framework (not the real one): shrinks an entity while it is pressed.
package core.base.app.input.effect;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

import lib.gdx.engine.input.gesture.TouchListener;

public class ScaleClickEffect extends TouchListener {

    private Entity target;
    private float scale;
    private float duration;

    public ScaleClickEffect(Entity target, float scale, float duration) {
        this.target = target;
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public void onTouchDown(Entity entity, int pointer, float x, float y) {
        scaleTo(scale);
    }

    @Override
    public void onTouchUp(Entity entity, int pointer, float x, float y) {
        scaleTo(1);
    }

    private void scaleTo(float value) {
        GameManager.getInstance().getTweenManager().killTarget(target, Entity.SCALE);
        Tween.to(target, Entity.SCALE, duration).target(value).start(GameManager.getInstance().getTweenManager());
    }
}
