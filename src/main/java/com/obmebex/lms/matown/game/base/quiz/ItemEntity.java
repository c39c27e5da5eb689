/*
 * Turns a level-list entity into a quiz container that opens to release bubbles, or, for a key
 * container, a floating key. On construction it adds a transparent highlight sprite behind the
 * container and adjusts the touch area. A container already marked opened jumps to frame level 2
 * and, for a key container, places a floating key at once. setEffect and setIdle fade the
 * highlight in and out. On a correct answer the container switches to level 2 after 0.2 seconds.
 * It then tweens bubbles out of the container to their target positions, or tweens the key out. A
 * tapped key shrinks toward the treasure animation and triggers the world's treasure-open.
 */
package com.obmebex.lms.matown.game.base.quiz;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import lib.engine.core.input.touch.TapListener;
import lib.engine.core.motion.tween.TweenSequence;
import lib.base.anim.tween.core.alpha.AlphaTween;
import lib.gdx.engine.animation.effect.entity.MoveEffect;
import lib.engine.core.motion.tween.entity.ScaleTween;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAlignment;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;
import com.obmebex.lms.matown.game.base.bubble.BubbleInfo;

import java.util.List;

/**
 * 远距离策展，只负责处理点击事件与策展展示问题的view
 */
public class ItemEntity extends QuizContainer<LevelListEntity> {

    /**
     * Uses the container's third region, starts fully transparent, and sits one z-order below the
     * container so it shows only when faded in.
     */
    private SpriteEntity highlightEntity;
    // 是否是钥匙容器
    private boolean isKeyContainer;

    public ItemEntity(QuizContainerInfo info, LevelListEntity levelListEntity) {
        this(info, levelListEntity, false);
    }

    @Override
    public Shape2D getTouchShape() {
        return containerEntity.getTouchShape();
    }

    public ItemEntity(QuizContainerInfo info, LevelListEntity levelListEntity, boolean isKeyContainer) {
        super(info, levelListEntity);
        this.isKeyContainer = isKeyContainer;

        // Indexing region 2 requires the level-list entity to hold at least three regions.
        highlightEntity = new SpriteEntity(containerEntity.getRegions()[2]);
        EntityAlignment.copyPosition(containerEntity, highlightEntity);
        highlightEntity.setAlpha(0);
        highlightEntity.setZOrder(containerEntity.getZOrder() - 1);

        world.addEntity(highlightEntity);

        updateTouchBound();

        // 如果容器是被打开的，就直接跳到最后一帧
        if (info.isOpened()) {
            containerEntity.setLevel(2);
            if (isKeyContainer) {
                SpriteEntity keyEntity = createKeyEntity();
                // Only the first bubble position is used for the key; the list must not be empty.
                Vector2 pos = this.world.createBubblesFor(this).get(0).getPos();

                // Centres the key on that point. With pos (200,300) and a 40x40 key the key is
                // placed at (180,280).
                keyEntity.setPosition(pos.x - keyEntity.getWidth() / 2, pos.y - keyEntity.getHeight() / 2);
                keyEntity.setZOrder(500);
                world.addEntity(keyEntity);

                // 漂浮
                new MoveEffect(keyEntity).moveTo(keyEntity.getX(), keyEntity.getY() + 6).delay(1000, 0).repeatYoyo(Integer.MAX_VALUE, 0).duration(1).start();
            }
        }
    }

    /**
     * A property "<itemName>_touchbound" is read as an integer touch radius; Integer.parseInt
     * throws if it is not an integer. Without it, a world entity with that name lends its touch
     * shape and is given visibility 1.
     */
    private void updateTouchBound() {
        String boundKey = mQuizContainerInfo.getItemName() + "_touchbound";
        if (asset.getProperty(boundKey) != null) {
            // 如果配了这个东西,就是指定偏移量
            int radius = Integer.parseInt(asset.getProperty(boundKey));
            containerEntity.setTouchRadius(radius);
        } else {
            // 否则查找替身
            Entity substitute = this.world.getEntity(boundKey);
            if (substitute != null) {
                containerEntity.setTouchShape(substitute.getTouchShape());
                substitute.setVisibility(1);
            }
        }
    }

    /**
     * 当容器显示处于等待状态的时候
     */
    @Override
    protected void setIdle() {
        // Fades the highlight out over 0.2 seconds; setEffect fades it in over 0.5 seconds.
        new AlphaTween(highlightEntity).target(0).duration(0.2f).start();
    }

    /**
     * 高亮显示容器
     */
    @Override
    protected void setEffect() {
        new AlphaTween(highlightEntity).target(1).duration(0.5f).start();
    }

    /**
     * 打开策展容器的动画，以及解锁音效
     */
    @Override
    protected void onAnswerCorrect() {
        // 解锁音效
        if (mQuizContainerInfo.getUnlockSoundName() != null) {
            world.playSound(mQuizContainerInfo.getUnlockSoundName());
        }

        if (!isKeyContainer) {
            // book/chest开启动画
            world.schedule(new Runnable() {
                @Override
                public void run() {
                    // The switch to level 2 is delayed 0.2 seconds through world.schedule.
                    containerEntity.setLevel(2);
                }
            }, 0.2f);

            // 气泡弹属性跳动
            final List<BubbleInfo> bubblesInfo = world.createBubblesFor(this);
            for (int i = 0; i < bubblesInfo.size(); i++) {
                BubbleInfo bubbleInfo = bubblesInfo.get(i);
                final BubbleEntity bubble = new BubbleEntity(bubbleInfo);
                // Each bubble starts at scale 0 at the container's position, grows to full size in
                // 0.5 seconds, then moves 0.5 seconds so its centre lands on its BubbleInfo
                // position.
                bubble.setScale(0);
                world.addEntity(bubble);
                world.addBubble(bubble);

                // 气泡从容器的位置出发
                bubble.placeAt(getPosition());

                // 气泡从容器中出现, 然后再跳到想要的位置
                new TweenSequence().push( //
                        new ScaleTween(bubble).scaleTo(1).setDuration(0.5f)) //
                        .push( //
                                new MoveEffect(bubble).moveTo( //
                                        bubbleInfo.getPos().x - bubble.getWidth() / 2, // 
                                        bubbleInfo.getPos().y - bubble.getHeight() / 2 //
                                ).duration(0.5f) //
                        ) //
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // After the move, the bubble's centre becomes both its start
                                // position and the stored BubbleInfo position before the idle
                                // effect restarts.
                                bubble.setStartPos(bubble.getCenter());
                                bubble.getBubbleInfo().setPos(bubble.getCenter());
                                bubble.restartIdleEffect();
                            }
                        } //
                        ) //
                        .start();
            }
        } else {
            // key 开启动画
            world.schedule(new Runnable() {
                @Override
                public void run() {
                    containerEntity.setLevel(2);
                }
            }, 0.2f);

            // 气泡属性跳动
            final List<BubbleInfo> bubblesInfo = world.createBubblesFor(this);
            // As in the opened case, only the first bubble position is used, for the key.
            final Vector2 pos = bubblesInfo.get(0).getPos();
            final SpriteEntity key = createKeyEntity();
            key.setScale(0);
            key.placeAt(getPosition());
            key.setZOrder(500);
            world.addEntity(key);

            // 动画结束前不可点击
            key.setTouchable(false);

            new TweenSequence().push( //
                    new ScaleTween(key).scaleTo(1).setDuration(0.5f)) //
                    .push( //
                            new MoveEffect(key).moveTo( //
                                    pos.x - key.getWidth() / 2, // 
                                    pos.y - key.getHeight() / 2 //
                            ).duration(0.5f) //
                    ) //
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // 漂浮
                            new MoveEffect(key).moveTo(key.getX(), key.getY() + 6).delay(1000, 0).repeatYoyo(Integer.MAX_VALUE, 0).duration(1).start();
                            key.setTouchable(true); // 恢复点击
                        }
                    } //
                    ) //
                    .start();
        }
    }

    private SpriteEntity createKeyEntity() {
        // Loads key.png from the base game directory; each call creates a new key sprite with its
        // own tap listener.
        final SpriteEntity key = new SpriteEntity(asset.loadTexture(asset.baseGameDir + "/key.png"));

        key.addTouchListener(new TapListener() {

            @Override
            public void onTap(Entity entity) {
                // 钥匙点击音效
                world.playSound("bubble_1");

                // 钥匙进包动画
                new TweenSequence().push(new ScaleTween(key).scaleTo(0).setDuration(0.5f)) //
                        .push(new MoveEffect(key) //
                                .moveTo( //
                                        world.treasureAnimation.getCenterX() + 50, //
                                        world.treasureAnimation.getCenterY() - 60 //
                                ).duration(0.5f) //
                        ) //
                        .setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                world.playTreasureOpen();
                            }
                        }) //
                        .start();
            }
        });

        return key;
    }
}
