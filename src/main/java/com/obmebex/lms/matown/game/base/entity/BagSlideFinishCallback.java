/*
 * Final step after the bag slides shut: turns world touch back on and shows the card frames of the
 * bubbles held by the preceding BagSlideCallback.
 */
package com.obmebex.lms.matown.game.base.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class BagSlideFinishCallback implements TweenCallback {
    final BagSlideCallback callback;

    BagSlideFinishCallback(BagSlideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        callback.bagEntity.enableBubbles(callback.bubbles);
    }
}
