// Stand-in for the maker's framework (not the real one): the tween callback type the game implements.
package core.engine.base.motion.tween;

import aurelienribon.tweenengine.TweenCallback;

/** A tween engine callback: {@code void onEvent(int type, BaseTween<?> source)}. */
public interface TweenListener extends TweenCallback {
}
