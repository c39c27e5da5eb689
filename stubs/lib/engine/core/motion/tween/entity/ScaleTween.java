// Stand-in for the maker's framework (not the real one): scales an entity with a scale tween.
package lib.engine.core.motion.tween.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;

import lib.gdx.engine.animation.effect.BaseEffect;

/** Tweens {@link Entity#SCALE} from the entity's scale when the tween begins to the scaleTo value. */
public class ScaleTween extends BaseEffect {

    private final Entity entity;
    private float targetScale;
    private float duration = 0.5f;

    public ScaleTween(Entity entity) {
        this.entity = entity;
        this.targetScale = entity.getScale();
    }

    public ScaleTween scaleTo(float scale) {
        this.targetScale = scale;
        return this;
    }

    /** Length of the tween, in seconds. */
    public ScaleTween setDuration(float seconds) {
        this.duration = seconds;
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        return Tween.to(entity, Entity.SCALE, duration).cast(Entity.class).target(targetScale);
    }
}
