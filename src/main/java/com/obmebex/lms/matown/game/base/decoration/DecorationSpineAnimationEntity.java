/*
 * Replaces a loaded Spine entity with a decoration that loops its idle animation without end. When
 * the object's animation value parses to 2 or more, a tap plays the object's sound and a one-shot
 * effect animation. When the effect completes, the entity returns to "idle2" if the skeleton has
 * one, and otherwise to the idle animation. The tap area comes from the "<name>_touchbound" entity
 * when present, as in the level-list decoration.
 */
package com.obmebex.lms.matown.game.base.decoration;

import lib.engine.core.input.touch.TapListener;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityCopier;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.entity.RoomObjectInfo;

public class DecorationSpineAnimationEntity extends SpineAnimationEntity {

    protected GameBaseGame game;

    protected GameBaseWorld world;

    protected GameBaseAsset asset;

    protected RoomObjectInfo roomObjectInfo;

    public DecorationSpineAnimationEntity(SpineAnimationEntity spineAnimationEntity, RoomObjectInfo roomObjectInfo) {
        super(spineAnimationEntity);
        game = HouseManager.getInstance().getCurrentGame();
        world = (GameBaseWorld) game.getWorld();
        asset = (GameBaseAsset) game.getAsset();
        this.roomObjectInfo = roomObjectInfo;
        // Copies the source entity's state into this one before the source is removed from the
        // world, so this instance takes its place.
        EntityCopier.copy(spineAnimationEntity, this, 9);
        world.removeEntity(spineAnimationEntity);
        setAnimation(RoomObjectInfo.ANIMATION_IDLE, true);
        // Integer.MAX_VALUE repeats keep the idle loop running for the life of the entity.
        setRepeatCount(Integer.MAX_VALUE);
        Entity bound = world.getEntity(roomObjectInfo.getName() + "_touchbound");

        if(bound != null) {
            setTouchBounds(bound.getBounds());
            bound.setVisibility(1);
        }
        play();
        // getAnimation must hold numeric text here: parseFloat throws NullPointerException on null
        // and NumberFormatException on other text. "1" adds no tap handling, while "2" or "2.5"
        // does.
        if (Float.parseFloat(roomObjectInfo.getAnimation()) >= 2) {
            addTouchListener(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    playSound();
                    playEffect();
                }
            });
        }
    }

    //播放声音
    private void playSound(){
        if(roomObjectInfo.getSound() != null) {
            world.playSound(roomObjectInfo.getSound());
        }
    }

    //播放动画
    public void playEffect(){
        setAnimation(RoomObjectInfo.ANIMATION_EFFECT);
        // Zero repeats make the effect play once, so onComplete fires and the idle animation can
        // return.
        setRepeatCount(0);
        play();

        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                // The listener is cleared first so that completions of the following idle
                // animation do not run this handler again.
                clearAnimationListener();
                stop();
                if (hasAnimation("idle2")) {
                    setAnimation("idle2", true);
                    setResetPose(false);
                } else {
                    setAnimation(RoomObjectInfo.ANIMATION_IDLE);
                }
                play();
            }
        });
    }

}
