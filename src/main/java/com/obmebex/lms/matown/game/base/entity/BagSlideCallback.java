/*
 * Follows the hidden-bag insert animation: it slides the bag and all bubbles back left by count
 * slots, so 2 new bubbles move −160 px. It then hands off to BagSlideFinishCallback to turn touch
 * back on.
 */
package com.obmebex.lms.matown.game.base.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;

import java.util.List;

class BagSlideCallback implements TweenCallback {
    final BagEntity bagEntity;
    final int count;
    final List<BubbleEntity> bubbles;

    BagSlideCallback(BagEntity bagEntity, int count, List<BubbleEntity> bubbles) {
        this.bagEntity = bagEntity;
        this.count = count;
        this.bubbles = bubbles;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        bagEntity.slideBubbles(-BagEntity.BUBBLE_MARGIN * count,
                new BagSlideFinishCallback(this));
    }
}
