/*
 * Turns an existing spine entity into a room entrance that accepts no drops and responds to taps
 * in two steps. On construction it takes the source entity's place, removes the source from the
 * world, plays "idle", and adds a directional arrow indicator to the world's top layer. A first
 * tap highlights the entrance, closes the bag when it is in auto state, and resets the quiz
 * containers. A tap while highlighted disables touch, replays the level and plays the open
 * animation. resetHighlight and highlight toggle the shared isHighLight flag together with the
 * animation and indicator state.
 */
package com.obmebex.lms.matown.game.base.quiz;

import lib.engine.core.input.touch.TapListener;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAlignment;
import com.obmebex.lms.matown.AppConfig;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.entity.BagEntity;
import com.obmebex.lms.matown.game.base.entity.IndicatorEntity;

/**
 * 入口不能拖入东西，需要的只是提示开门的动画
 */
public class EntranceEntity extends SpineAnimationEntity {
    /**
     * Slows the "open" animation in playOpen to a fifth of normal speed.
     */
    public static final float TIME_SCALE = 0.2f;
    /**
     * The game, world and asset are read from HouseManager when the object is built, so a current
     * game must already exist.
     */
    private GameBaseGame game = HouseManager.getInstance().getCurrentGame();
    private GameBaseWorld world = (GameBaseWorld) game.getWorld();
    private GameBaseAsset asset = (GameBaseAsset) game.getAsset();

    private IndicatorEntity indicatorEntity;
    private String indicatorType;

    boolean isHighLight = false;

    public EntranceEntity(SpineAnimationEntity sp, String indicatorType) {
        super(sp);
        // Copies the source entity's placement before removing the source from the world, so this
        // entity appears where the source was.
        EntityAlignment.align(sp, this, 21, 9);
        this.world.removeEntity(sp);

        // 默认pose
        setAnimation("idle");
        this.play();

        this.indicatorType = indicatorType;
        // The indicator's spine name is "arrow_" followed by the direction string, e.g.
        // "arrow_left".
        this.indicatorEntity = new IndicatorEntity(asset.getSpine("arrow_" + indicatorType), false);
        this.indicatorEntity.setVisibility(1);
        world.getTopLayer().add(indicatorEntity);

        // 已高亮时点击就开门并回到上一关, 否则先高亮
        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                // In debug mode every tap replays the level immediately, skipping the highlight
                // step.
                if (AppConfig.debugMode) {
                    world.replayLevel();
                    return;
                }

                if (isHighLight) {
                    // Touch is disabled before replayLevel so that further taps on the door are
                    // not handled. The open animation's callback does nothing.
                    world.disableTouch();
                    world.replayLevel();
                    playOpen(new OpenCallback() {
                        public void onComplete() {
                        }
                    });
                } else {
                    highlight();
                    // The bag is closed only in STATE_AUTO. Other states are left alone.
                    if (world.bagEntity.getState() == BagEntity.STATE_AUTO) {
                        world.bagEntity.close();
                    }
                    world.resetQuizContainers();
                }
            }
        }.setInterval(0.5f));

        // Positions the arrow once from the touch shape; it is not repositioned automatically
        // later.
        updateIndicatorPosition();
    }

    private interface OpenCallback {
        public void onComplete();
    }

    /**
     * 重置高亮状态
     */
    public void resetHighlight() {
        if (!isHighLight) {
            return;
        }

        this.stop();
        this.setAnimation("idle");
        this.play();
        this.indicatorEntity.setVisibility(1);
        this.indicatorEntity.stop();

        isHighLight = false;
    }

    /**
     * 闪烁高亮
     */
    public void highlight() {
        // Repeated calls while already highlighted are no-ops, so the looping effect is not
        // restarted.
        if (isHighLight) {
            return;
        }

        this.stop();
        this.setAnimation("effect");
        // Integer.MAX_VALUE repeats keep the effect looping until resetHighlight stops it.
        this.setRepeatCount(Integer.MAX_VALUE);
        this.play();
        this.indicatorEntity.setVisibility(0);
        this.indicatorEntity.play();

        isHighLight = true;
    }

    /**
     * 更新左右上下四种可能的位置
     */
    public void updateIndicatorPosition() {
        // Casts the touch shape to Rectangle, so the entity's touch shape must be rectangular.
        Rectangle rect = (Rectangle) this.getTouchShape();

        if (indicatorType.equals("left")) {
            // For "left" the arrow is placed right of the shape by one arrow width, vertically
            // centred. For example, rect x=100, width=40 and arrow width=20 give x=160. Any other
            // direction string leaves the arrow where it is.
            indicatorEntity.setPosition(rect.getX() + rect.getWidth() + indicatorEntity.getWidth(), rect.getY() + rect.getHeight() / 2);
        } else if (indicatorType.equals("right")) {
            indicatorEntity.setPosition(rect.getX() - indicatorEntity.getWidth(), rect.getY() + rect.getHeight() / 2);
        } else if (indicatorType.equals("top")) {
            indicatorEntity.setPosition(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight());
        } else if (indicatorType.equals("bottom")) {
            indicatorEntity.setPosition(rect.getX() + rect.getWidth() / 2, rect.getY() - indicatorEntity.getHeight());
        }
    }

    /**
     * 开门动画, 会在动画结束时根据callback来调用对应的方法
     */
    private void playOpen(final OpenCallback callback) {
        // Without an "open" animation the callback runs at once. Otherwise it runs when the
        // animation completes.
        if (hasAnimation("open")) {
            this.stop();
            this.setAnimation("open");
            this.setTimeScale(TIME_SCALE);
            this.play();
            this.setAnimationListener(new AnimationListener() {
                public void onComplete(AnimationEntity entity) {
                    if (callback != null) callback.onComplete();
                }
            });
        } else {
            if (callback != null) callback.onComplete();
        }
    }

}
