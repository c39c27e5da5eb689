// Stand-in for the maker's framework (not the real one): told of an event inside an animation.
package com.obmebex.gdx.animation;

public interface AnimationEventListener {

    void onEvent(AnimationEntity entity, String event, String data);
}
