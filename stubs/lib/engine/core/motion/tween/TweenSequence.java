// Stand-in for the maker's framework (not the real one): runs effects one after another (a tween engine sequence).
package lib.engine.core.motion.tween;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import lib.gdx.engine.animation.effect.BaseEffect;

/** Each pushed effect starts when the one before it has finished; the callback fires after the last. */
public class TweenSequence extends BaseEffect {

    private final List<BaseEffect> effects = new ArrayList<BaseEffect>();

    public TweenSequence push(BaseEffect effect) {
        effects.add(effect);
        return this;
    }

    @Override
    public TweenSequence setCallback(TweenCallback callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Timeline timeline = Timeline.createSequence();
        for (BaseEffect effect : effects) {
            pushTo(timeline, effect);
        }
        return timeline;
    }
}
