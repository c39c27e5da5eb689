// Stand-in for the maker's framework (not the real one): base of the entity effects, each run as a tween on the game's TweenManager.
package lib.gdx.engine.animation.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.game.GameManager;

/**
 * An effect describes a tween; every start() builds a fresh Tween or Timeline from that description
 * and runs it on {@code GameManager.getInstance().getTweenManager()}. The callback fires once, on
 * completion, with the tween engine's own source object. kill() stops the running tween without
 * firing the callback.
 */
public abstract class BaseEffect {

    private TweenCallback callback;

    /** The tween started by the last start(); null once it completed or was killed. */
    private BaseTween<?> running;

    public BaseEffect setCallback(TweenCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts the effect from the entity's current values. A run still going is killed first. */
    public void start() {
        kill();
        running = buildTween();
        running.start(GameManager.getInstance().getTweenManager());
    }

    /** Stops the running tween where it is; the callback does not fire. No-op when not running. */
    public void kill() {
        if (running != null) {
            running.kill();
            running = null;
        }
    }

    /** A fresh, unstarted Tween or Timeline for this effect, without the callback. */
    protected abstract BaseTween<?> createTween();

    /** A fresh, unstarted tween with this effect's callback attached (groups use it for members). */
    public BaseTween<?> buildTween() {
        BaseTween<?> tween = createTween();
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Pooled tweens are reused after completion, so forget it before anyone can kill it.
                if (source == running) {
                    running = null;
                }
                if (callback != null) {
                    callback.onEvent(type, source);
                }
            }
        });
        return tween;
    }

    /** Adds the effect's tween to a timeline (a Tween and a Timeline are pushed differently). */
    protected static void pushTo(Timeline timeline, BaseEffect effect) {
        BaseTween<?> tween = effect.buildTween();
        if (tween instanceof Tween) {
            timeline.push((Tween) tween);
        } else {
            timeline.push((Timeline) tween);
        }
    }
}
