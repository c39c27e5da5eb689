/*
 * A looping Spine indicator, drawn at z-order 1000, that moves play on when tapped. It asks the
 * world for the next level when built with goToNextLevel true, and to replay the current level
 * otherwise.
 */
package com.obmebex.lms.matown.game.base.entity;

import lib.engine.core.input.touch.TapListener;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

public class IndicatorEntity extends SpineAnimationEntity {

    private GameBaseGame game;
    private GameBaseWorld world;
    private GameBaseAsset asset;

    public IndicatorEntity(SpineData spineData, boolean goToNextLevel) {
        super(spineData);

        game = HouseManager.getInstance().getCurrentGame();
        world = (GameBaseWorld) game.getWorld();
        asset = (GameBaseAsset) game.getAsset();
        setAnimation("idle");
        // Integer.MAX_VALUE repeats keep the idle animation looping for the life of the entity.
        setRepeatCount(Integer.MAX_VALUE);
        setZOrder(1000);

        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                // The flag is captured from the constructor, so each instance always takes the
                // same action on every tap.
                if (goToNextLevel) {
                    world.goToNextLevel();
                }
                else {
                    world.replayLevel();
                }
            }
        });
    }

    
}
