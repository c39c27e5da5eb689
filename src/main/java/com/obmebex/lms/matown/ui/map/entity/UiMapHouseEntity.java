/*
 * Wraps one numbered house from the map layout, replacing the original entity in the world and
 * adding a lock animation above it. An IapUnit for that house drives its state: a tap plays the
 * click sound and calls request, and when the unit reports ready, onPurchaseComplete saves the
 * house as the last one and switches to a resumed or new house game from HouseManager.
 * refreshPurchaseState caches the available and paid flags, which draw reads on each frame to
 * decide whether to show the download icon.
 */
package com.obmebex.lms.matown.ui.map.entity;

import lib.engine.core.input.touch.TapListener;
import core.base.app.input.effect.ScaleClickEffect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.handler.SaveManager;
import com.obmebex.lms.matown.handler.UserState;
import com.obmebex.lms.matown.ui.map.UiMapAsset;
import com.obmebex.lms.matown.ui.map.UiMapGame;
import com.obmebex.lms.matown.ui.map.UiMapWorld;

/**
 * 一个房子实体
 */
public class UiMapHouseEntity extends SpineAnimationEntity {
    private UiMapWorld world;       //所属世界实体
    private UiMapAsset asset;       //资源信息
    private int houseNumber;        //房子号数
    private IapUnit iapUnit;      //此房子的IAP关联实体
    private Vector2 houseCenterPos;     //房子中心在此世界的坐标
    private boolean isAvailable;        //是否可用
    private boolean isPaid;             //是否已付款(未下载)
    private SpineAnimationEntity lockEntity;    //房子上的锁
    private Sprite mDownloadSprite; //下载状态的图片
    
    public UiMapHouseEntity(SpineAnimationEntity entity, int houseNumber, IapManager manager) {
        super(entity);
        // The world and asset come from the UiMapGame singleton, so a house must be built while
        // that game's world is the UiMapWorld being set up; a world or asset of another type makes
        // these casts fail.
        this.world = (UiMapWorld) UiMapGame.getInstance().getWorld();
        this.asset = (UiMapAsset) UiMapGame.getInstance().getAsset();
        this.houseNumber = houseNumber;
        this.iapUnit = new IapUnit("matown", getBundleName(), String.valueOf(houseNumber), manager){

            @Override
            public void onReady(String feature, String level) {
                onPurchaseComplete();
            }

            @Override
            public void download() {
                // Requests a download of only this house's item within the unit's module.
                manager.download(getModuleName(), new String[]{getItemName()});
            }
        };
        world.removeEntity(entity);
        // The center is copied before the original entity's data can change; the lock is placed at
        // this point once, and draw puts the download sprite here on every frame.
        houseCenterPos = entity.getCenter().cpy();
        lockEntity = new SpineAnimationEntity(asset.getSpine("lock"));
        lockEntity.setCenterPosition(houseCenterPos);
        // One z step above the house, so the lock draws on top of it.
        lockEntity.setZOrder(getZOrder() + 1);
        world.addEntity(lockEntity);
        lockEntity.setAnimation("effect");
        lockEntity.play();
        mDownloadSprite = new Sprite(asset.getRegion("download"));
        setAnimation("effect1", true);
        play();
        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity e) {
                world.playSound("click_2");
                iapUnit.request();
            }
        });
        addEffect(new ScaleClickEffect(this, 0.9f, 0.2f));
        // Reads the state once here so the first draw uses real flags instead of the default false
        // values.
        refreshPurchaseState();
    }

    /**
     * 内购完成的后续动作：记录当前房子并进入房子的游戏
     */
    private void onPurchaseComplete() {
        UserState userState = SaveManager.getInstance().getUserState();
        userState.setLastHouse(String.valueOf(houseNumber));
        SaveManager.getInstance().saveUserState(userState);
        HouseManager.getInstance().clearRooms();
        JadeGame newGame;
        // A house already known to HouseManager is resumed, otherwise it is started fresh; either
        // way the returned game replaces the map.
        if (HouseManager.getInstance().hasHouse(houseNumber)) {
            newGame = HouseManager.getInstance().resumeHouse(houseNumber);
        } else {
            newGame = HouseManager.getInstance().startHouse(houseNumber);
        }
        world.switchToGame(newGame);
    }

    /**
     * 此房子在IAP中的bundle名称
     * @return bundle名称
     */
    public String getBundleName() {
        return "bundle";
    }

    /**
     * 检查此房子是否可用
     * @return 是否可用
     */
    public boolean isUnlocked() {
        // Asks the IAP unit directly rather than reading the cached isAvailable field, so the
        // result reflects the current state even between refreshes.
        return iapUnit.isAvailable();
    }

    /**
     * 更新购买状态显示
     */
    public void refreshPurchaseState() {
        isAvailable = iapUnit.isAvailable();
        isPaid = iapUnit.isPaid();
    }

    /**
     * 不可用时：已付款显示下载图标并隐藏锁，未付款显示锁
     */
    @Override
    public void draw(Batch batch, int renderType) {
        super.draw(batch, renderType);
        if (!isAvailable) {
            if (isPaid) {
                // The download icon sits on the stored house center and copies the house's current
                // rotation and scale.
                mDownloadSprite.setCenterX(houseCenterPos.x);
                mDownloadSprite.setCenterY(houseCenterPos.y);
                mDownloadSprite.setRotation(getRotation());
                mDownloadSprite.setScale(getScale());
                mDownloadSprite.draw(batch);
                lockEntity.setVisibility(1);
            } else {
                lockEntity.setVisibility(0);
            }
        } else {
            lockEntity.setVisibility(1);
        }
    }
}
