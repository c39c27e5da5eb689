/*
 * Replaces an entity already loaded into the world with a tappable decoration that flips between
 * level 1 and level 2 on each tap. The source's state is copied into this instance and the source
 * is then removed from the world. The tap area comes from a companion "<name>_touchbound" entity
 * when one exists, and each tap also plays the object's configured sound.
 */
package com.obmebex.lms.matown.game.base.decoration;

import lib.engine.core.input.touch.TapListener;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityCopier;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.entity.RoomObjectInfo;

/**
 * 多帧动画
 */
public class DecorationLevelListEntity extends LevelListEntity {

    protected GameBaseGame game;

    protected GameBaseWorld world;

    protected GameBaseAsset asset;

    protected RoomObjectInfo roomObjectInfo;

    private boolean activated;

    public DecorationLevelListEntity(LevelListEntity levelList, RoomObjectInfo roomObjectInfo) {
        super(levelList);
        game = HouseManager.getInstance().getCurrentGame();
        world = (GameBaseWorld) game.getWorld();
        asset = (GameBaseAsset) game.getAsset();

        this.roomObjectInfo = roomObjectInfo;
        // Copies the source entity's state into this one before the source is removed, so this
        // instance takes its place in the scene.
        EntityCopier.copy(levelList, this, 9);
        world.removeEntity(levelList);

        // The tap area is only replaced when the world holds an entity named after the room object
        // with a "_touchbound" suffix; otherwise the inherited bounds stay.
        Entity bound = world.getEntity(roomObjectInfo.getName() + "_touchbound");

        if(bound != null) {
            setTouchBounds(bound.getBounds());
            bound.setVisibility(1);
        }

        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                // activated starts false, so the first tap shows level 2, the second returns to
                // level 1, and so on in turn.
                if (activated) {
                    setLevel(1);
                    activated = false;
                } else {
                    setLevel(2);
                    activated = true;
                }
                playSound();
            }
        });

    }
    //播放声音
    private void playSound(){
        // Objects with no configured sound toggle silently.
        if(roomObjectInfo.getSound() != null) {
            world.playSound(roomObjectInfo.getSound());
        }
    }
}
