// Stand-in for the maker's framework (not the real one): told when an animation finishes.
package com.obmebex.gdx.animation;

public interface AnimationListener {

    void onComplete(AnimationEntity entity);
}
