/*
 * Runs the scrollable map screen: init looks up the scene, tree and eight house entities, wraps
 * each house in a UiMapHouseEntity sharing one IapManager, and adds the next-house indicator,
 * medals and title. Horizontal scrolling comes from onTouch, which moves the camera with the
 * finger, and from update, which keeps shifting it by the fling velocity; both go through
 * setCameraX, so the camera stays within minCameraX and maxCameraX. DLC download and install
 * events on the app event bus make every house refresh its purchase state, and dispose unregisters
 * those listeners. Half a second after init, the intro effects are armed to start when the tree
 * animation completes.
 */
package com.obmebex.lms.matown.ui.map;

import engine.gdx.core.app.AppContext;
import engine.gdx.core.event.listener.DLCDownloadListener;
import engine.gdx.core.event.listener.DLCInstallListener;
import engine.gdx.core.geometry.CoordinateUtils;
import engine.gdx.core.motion.fling.FlingVelocity;
import engine.gdx.core.touch.TouchHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lms.matown.BaseMatownWorld;
import com.obmebex.lms.matown.handler.SaveManager;
import com.obmebex.lms.matown.ui.map.entity.UiMapHouseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 地图界面的游戏世界
 */
public class UiMapWorld extends BaseMatownWorld implements TouchHandler {

    /**
     * Houses are numbered 1 to NUM_HOUSE, and layout names and progress keys use those numbers,
     * e.g. house_3, medal_3, indicator_3 and the progress entry "3".
     */
    public static final int NUM_HOUSE = 8;

    static final int MAP_WIDTH = 2400; // 地图像素宽度

    private SpineAnimationEntity sceneEntity;    //场景动画实体
    private SpineAnimationEntity treeEntity;     //背景树的动画实体
    private List <UiMapHouseEntity> houseEntities;   //多个房子的实体
    private float minCameraX, maxCameraX;           //地图滑动的两个边界

    private IapManager iapManager;
    private DLCDownloadListener dlcListener;   //下载事件的监听
    private DLCInstallListener installListener;   //安装事件的监听

    private Vector2 dragStartPoint = null;      //起始的手指的位置
    private Vector3 dragStartCamera = null;     //起始的地图位置

    private FlingVelocity flingTracker = new FlingVelocity();      //惯性滑动速度

    public UiMapWorld(JadeAsset asset) {
        super(asset);
    }

    /**
     * 显示箭头，指向第一个未完成的房子
     */
    private void showNextIndicator() {
        String lastHouse = SaveManager.getInstance().getUserState().getLastHouse();
        Set <String> progress = SaveManager.getInstance().getUserState().getProgress();
        // nextHouse becomes the lowest house number whose string is absent from progress; if
        // houses 1 to 8 are all present it stays at 1.
        int nextHouse = 1;
        for (int i = 1; i <= NUM_HOUSE; i++) {
            if (!progress.contains(String.valueOf(i))) {
                nextHouse = i;
                break;
            }
        }

        // The arrow is added only when a non-empty last house is saved, and it is centered on the
        // layout entity indicator_<nextHouse>.
        if (lastHouse != null && !lastHouse.equals("")) {
            SpineAnimationEntity indicator = new SpineAnimationEntity(matownAsset.getSpine("indicator"));
            indicator.setCenterPosition(getEntity("indicator_" + nextHouse).getCenter());
            addEntity(indicator);
            indicator.setAnimation("idle", true);
            indicator.play();
        }
    }

    /**
     * 显示已经获得的奖牌
     */
    private void showMedals() {
        Set<String> progress = SaveManager.getInstance().getUserState().getProgress();
        for (int i = 0; i < NUM_HOUSE; i++) {
            String house = String.valueOf(i + 1);
            if (progress.contains(house)) {
                Entity medal = new SpriteEntity(matownAsset.getRegion("medal"));
                medal.setCenterPosition(getEntity("medal_" + house).getCenter());
                addEntity(medal);
            }
        }
    }

    private void showTitle() {
        Entity title = new SpriteEntity(matownAsset.getRegion("title"));
        title.setCenterX(getWidth() / 2);
        title.setY(0);
        getUiLayer().add(title);
    }

    /**
     * 树的动画结束后，播放场景、树和房子的效果动画
     */
    private void playIntroAnimations() {
        // The list is captured by the listener, so the effects start when the tree's current
        // animation completes, not when this method runs; the listener clears itself first so it
        // fires once.
        List<SpineAnimationEntity> entities = new ArrayList<SpineAnimationEntity>();
        entities.add(sceneEntity);
        entities.add(treeEntity);
        for (SpineAnimationEntity house : houseEntities) {
            entities.add(house);
        }
        treeEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                treeEntity.clearAnimationListener();
                for (SpineAnimationEntity e : entities) {
                    playHouseEffects(e);
                }
            }
        });
    }

    /**
     * 刷新房子的购买状态显示
     */
    private void refreshHouseStates() {
        for (UiMapHouseEntity house : houseEntities) {
            house.refreshPurchaseState();
        }
    }

    /**
     * 设置地图位置(不会越过边界)
     * @param x 要设置的位置
     */
    private void setCameraX(float x) {
        // Clamps into [minCameraX, maxCameraX]; with a 1280-wide config, maxCameraX is 2400 - 640
        // = 1760, so a request for 1900 becomes 1760.
        if (x < minCameraX) {
            x = minCameraX;
        } else if (x > maxCameraX) {
            x = maxCameraX;
        }
        getCamera().position.x = x;
    }

    @Override
    public void init() {
        super.init();
        loadSound("click_2");   //按键音
        iapManager = new IapManager(AppContext.iapFactory.create("matown")); //IAP引用
        dlcListener = new DLCDownloadListener() {
            @Override
            public void onEvent(DLCDownloadEvent event) {
                refreshHouseStates();
            }
        };
        installListener = new DLCInstallListener() {

            @Override
            public void onEvent(DLCInstallEvent event) {
                refreshHouseStates();
            }
        };
        AppContext.eventBus.register(dlcListener);
        AppContext.eventBus.register(installListener);

        // The left bound adds twice the margin to half the screen width, so the camera stops
        // further right than half a screen; the right bound keeps half a screen of map to the
        // right of the center.
        minCameraX = GdxConfig.width / 2 + getMargin() * 2;     //左边交界
        maxCameraX = MAP_WIDTH - GdxConfig.width / 2;       //右边交界

        houseEntities = new ArrayList <UiMapHouseEntity>();   //多个房子实体列表
        sceneEntity = (SpineAnimationEntity) getEntity("scene");    //场景实体
        sceneEntity.setAnimation("effect1");
        // The scene repeats effect1 Integer.MAX_VALUE times, while the tree gets no repeat count,
        // and it is the tree's completion that playIntroAnimations waits for.
        sceneEntity.setRepeatCount(Integer.MAX_VALUE);
        sceneEntity.play();
        treeEntity = (SpineAnimationEntity) getEntity("tree");      //背景树
        treeEntity.setAnimation("effect1");
        treeEntity.play();
        for (int i = 0; i < NUM_HOUSE; i++) {   //每个房子实体
            String name = "house_" + (i + 1);
            // Each wrapper takes the layout entity house_<n>; the UiMapHouseEntity constructor
            // removes that original from the world, and addEntity here puts the wrapper in its
            // place.
            UiMapHouseEntity houseEntity = new UiMapHouseEntity((SpineAnimationEntity) getEntity(name), i + 1, iapManager);
            addEntity(houseEntity);
            houseEntities.add(houseEntity);
        }
        // Runs 0.5 seconds later, after the loop above has filled houseEntities, which
        // playIntroAnimations reads.
        schedule(new Runnable() {
            @Override
            public void run() {
                playIntroAnimations();
            }
        }, 0.5f);
        showNextIndicator();
        showMedals();
        showTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        playMusic("bgm_map", null, true, 0.8f);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The listeners and iapManager are set only in init, so this check skips unregistering
        // when init never ran.
        if (iapManager != null && installListener != null) {
            AppContext.eventBus.unregister(dlcListener);
            AppContext.eventBus.unregister(installListener);
        }
    }

    @Override
    protected void onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }

    /**
     * 播放effect2，结束后循环播放effect3；未解锁的房子不播放
     * @param effectEntity 要播放效果的实体
     */
    private void playHouseEffects(final SpineAnimationEntity effectEntity) {
        // The scene and tree always play; a house plays effect2 and then effect3 only if its IAP
        // unit reports it available, so locked houses keep the effect1 loop set in their
        // constructor.
        if ((effectEntity instanceof UiMapHouseEntity) && !((UiMapHouseEntity) effectEntity).isUnlocked()) {
            return;
        }
        effectEntity.setAnimation("effect2");
        effectEntity.play();
        // On completion the listener clears itself before switching to a looping effect3, so
        // effect3 does not re-enter this callback.
        effectEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                effectEntity.clearAnimationListener();
                effectEntity.setAnimation("effect3", true);
                effectEntity.play();
            }
        });

    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // A positive velocity moves the camera left: at 600 units per second and delta 0.02, x
        // drops by 12 before the clamp.
        setCameraX(getCamera().position.x - flingTracker.velocity * delta);     //按惯性速度移动地图
    }

    @Override
    public void onTouch(int event, float x, float y) {
        Vector2 point = CoordinateUtils.screenToWorld(this, new Vector2(x, y));
        // Event 1 stops any running fling by zeroing its velocity and cancelling it in the motion
        // manager, then stores the touch point and a copy of the camera position, since the live
        // position changes while dragging.
        if (event == 1) {     //初始化惯性滑动数据
            flingTracker.velocity = 0;
            getMotionManager().cancel(flingTracker);
            dragStartPoint = point;
            dragStartCamera = getCamera().position.cpy();
        }
        else if (event == 2) {    //跟随手指拖动地图
            // The camera moves opposite to the finger's offset from the drag start: dragging 100
            // units right from a camera at 1000 sets x to 900; moves without a prior event 1 are
            // ignored.
            if (dragStartPoint != null && dragStartCamera != null) {
                float offsetX = point.x - dragStartPoint.x;
                setCameraX(dragStartCamera.x - offsetX);
            }
        }
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
