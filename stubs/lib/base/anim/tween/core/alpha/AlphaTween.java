// Stand-in for the maker's framework (not the real one): fades an entity with an alpha tween.
package lib.base.anim.tween.core.alpha;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;

import lib.gdx.engine.animation.effect.BaseEffect;

/** Tweens {@link Entity#ALPHA} from the entity's alpha when the tween begins to the target value. */
public class AlphaTween extends BaseEffect {

    private final Entity entity;
    private float targetAlpha;
    private float duration = 0.5f;

    public AlphaTween(Entity entity) {
        this.entity = entity;
        this.targetAlpha = entity.getAlpha();
    }

    public AlphaTween target(float alpha) {
        this.targetAlpha = alpha;
        return this;
    }

    /** Length of the tween, in seconds. */
    public AlphaTween duration(float seconds) {
        this.duration = seconds;
        return this;
    }

    /** Same as setCallback: fires when the fade has completed. */
    public AlphaTween callback(TweenCallback callback) {
        setCallback(callback);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        return Tween.to(entity, Entity.ALPHA, duration).cast(Entity.class).target(targetAlpha);
    }
}
