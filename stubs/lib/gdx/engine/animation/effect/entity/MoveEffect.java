// Stand-in for the maker's framework (not the real one): moves an entity's top-left corner with a position tween.
package lib.gdx.engine.animation.effect.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import lib.gdx.engine.animation.effect.BaseEffect;

/**
 * Tweens {@link Entity#POSITION} (x, y of the top-left corner) from where the entity is when the
 * tween begins to the moveTo target. Without moveTo the target is the position at construction.
 */
public class MoveEffect extends BaseEffect {

    private final Entity entity;
    private float targetX;
    private float targetY;
    private float duration = 0.5f;
    private TweenEquation equation;
    private int delayMs;
    private int randomDelayMs;
    private int repeatCount;
    private int repeatDelayMs;

    public MoveEffect(Entity entity) {
        this.entity = entity;
        this.targetX = entity.getX();
        this.targetY = entity.getY();
    }

    public MoveEffect moveTo(float x, float y) {
        targetX = x;
        targetY = y;
        return this;
    }

    public MoveEffect moveTo(Vector2 position) {
        return moveTo(position.x, position.y);
    }

    /**
     * Waits delayMs milliseconds before moving, plus a random extra of 0..randomMs milliseconds
     * drawn at each start (so several idle effects need not move in step; 0 means a fixed delay).
     */
    public MoveEffect delay(int delayMs, int randomMs) {
        this.delayMs = delayMs;
        this.randomDelayMs = randomMs;
        return this;
    }

    /**
     * Plays back and forth count more times, pausing delayMs milliseconds between runs;
     * Integer.MAX_VALUE or a negative count repeats until killed.
     */
    public MoveEffect repeatYoyo(int count, int delayMs) {
        this.repeatCount = count;
        this.repeatDelayMs = delayMs;
        return this;
    }

    /** Length of one run, in seconds. */
    public MoveEffect duration(float seconds) {
        this.duration = seconds;
        return this;
    }

    public MoveEffect ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    @Override
    public MoveEffect setCallback(TweenCallback callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Tween tween = Tween.to(entity, Entity.POSITION, duration).cast(Entity.class).target(targetX, targetY);
        int wait = delayMs + (randomDelayMs > 0 ? MathUtils.random(randomDelayMs) : 0);
        tween.delay(wait / 1000f);
        if (equation != null) {
            tween.ease(equation);
        }
        if (repeatCount != 0) {
            int count = (repeatCount < 0 || repeatCount == Integer.MAX_VALUE) ? Tween.INFINITY : repeatCount;
            tween.repeatYoyo(count, repeatDelayMs / 1000f);
        }
        return tween;
    }
}
