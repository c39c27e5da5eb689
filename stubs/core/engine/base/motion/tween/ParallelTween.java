// Stand-in for the maker's framework (not the real one): runs effects together (a tween engine parallel timeline).
package core.engine.base.motion.tween;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import lib.gdx.engine.animation.effect.BaseEffect;

/** All added effects start at once; the callback fires when the longest has finished. */
public class ParallelTween extends BaseEffect {

    private final List<BaseEffect> effects = new ArrayList<BaseEffect>();

    public ParallelTween add(BaseEffect effect) {
        effects.add(effect);
        return this;
    }

    @Override
    public ParallelTween setCallback(TweenCallback callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Timeline timeline = Timeline.createParallel();
        for (BaseEffect effect : effects) {
            pushTo(timeline, effect);
        }
        return timeline;
    }
}
