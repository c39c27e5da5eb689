/*
 * Makes the level exit a quiz container whose door opens when its quiz is solved. Solving it plays
 * the unlock sound and the open animation, blocks taps for 1.2 seconds, shows a direction arrow
 * and notifies the world. Once the exit is open, a tap with the arrow showing disables touch and
 * moves on to the next level. A tap with the arrow reset to its hidden value replays the effect
 * and shows the arrow again. The current animation name is mirrored in a property on the container
 * entity, and the tap handler checks it so the open animation is not started a second time.
 */
package com.obmebex.lms.matown.game.base.quiz;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import lib.engine.core.input.touch.TapListener;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.matown.AppConfig;
import com.obmebex.lms.matown.game.base.entity.BagEntity;
import com.obmebex.lms.matown.game.base.entity.IndicatorEntity;

public class ExitEntity extends QuizContainer<SpineAnimationEntity> {
    public static final float TIME_SCALE = 0.2f;
    /**
     * Property key under which setIdle, setEffect and playOpen record the animation currently set
     * on the container entity.
     */
    public static final String VIEW_STATE_ANIMATION_NAME = "view_state_animation_name";

    private SpineAnimationEntity indicatorEntity;
    private String indicatorType;

    public ExitEntity(final QuizContainerInfo info, SpineAnimationEntity sp) {
        super(info, sp);
        containerEntity.setAnimation("idle");
        containerEntity.play();

        indicatorType = info.getIndicatorType();
        indicatorEntity = new IndicatorEntity(asset.getSpine("arrow_" + indicatorType), true);
        indicatorEntity.setVisibility(1);
        world.getTopLayer().add(indicatorEntity);

        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                if (AppConfig.debugMode) {
                    world.goToNextLevel();
                    return;
                }

                // Taps do nothing until the quiz has been solved and the exit is marked opened,
                // except in debug mode, which always advances.
                if (info.isOpened()) {
                    // Visibility 0 is the state onAnswerCorrect gives the arrow, so this branch is
                    // the tap after the door has opened.
                    if (indicatorEntity.getVisibility() == 0) {
                        world.disableTouch();
                        world.goToNextLevel();
                        // 预防连点
                        if (!containerEntity.getProperty(VIEW_STATE_ANIMATION_NAME).equals("open")) {
                            playOpen(new ExitOpenCallback() {
                                public void onComplete() {
                                }
                            });
                        }
                    } else {
                        setEffect();
                        indicatorEntity.setVisibility(0);
                        indicatorEntity.play();
                    }
                }
            }
        }.setInterval(0.5f));
    }

    /**
     * 更新左右上下四种可能的位置。这跟EntranceEntity里面写的基本相同
     */
    private void updateIndicatorPosition() {
        Rectangle rect = (Rectangle) getTouchShape();

        if (indicatorType.equals("left")) {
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
     * 重置高亮状态
     */
    @Override
    protected void setIdle() {
        // QuizContainer's solved callback calls this before onAnswerCorrect. The arrow is
        // therefore reset to visibility 1 and then switched to 0 in the same solve.
        containerEntity.stop();
        containerEntity.setAnimation("idle");
        containerEntity.setProperty(VIEW_STATE_ANIMATION_NAME, "idle");
        containerEntity.play();
        indicatorEntity.setVisibility(1);
        indicatorEntity.stop();
    }

    /**
     * 进入回答状态之后就会高亮闪烁
     */
    @Override
    protected void setEffect() {
        containerEntity.stop();
        containerEntity.setAnimation("effect");
        containerEntity.setProperty(VIEW_STATE_ANIMATION_NAME, "effect");
        // Loops the effect for Integer.MAX_VALUE repeats until setIdle or playOpen stops it.
        containerEntity.setRepeatCount(Integer.MAX_VALUE);
        containerEntity.play();
    }

    /**
     * 答对后播放开锁音效和开门动画, 并显示出口指引箭头
     */
    @Override
    protected void onAnswerCorrect() {
        // 开门期间不可点击
        setTouchable(false);

        // 开门音效
        if (mQuizContainerInfo.getUnlockSoundName() != null) {
            world.playSound(mQuizContainerInfo.getUnlockSoundName());
        }

        // 包包打开时先收起包包
        if (world.bagEntity.getState() == BagEntity.STATE_AUTO) {
            // Hides the bag only in auto state, and disables world touch once the hide tween
            // reports its event.
            world.bagEntity.hideWithCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    world.disableTouch();
                }
            });
        }

        playOpen(new ExitOpenCallback() {
            public void onComplete() {
            }
        });

        // 1.2秒后恢复点击
        // TODO 写死的1.2秒
        world.schedule(new Runnable() {
            @Override
            public void run() {
                setTouchable(true);
            }
        }, 1.2f);

        // 出现指引箭头
        indicatorEntity.setVisibility(0);
        indicatorEntity.play();

        // 通知出口已开启
        world.onExitOpened();
    }

    /**
     * 调整问答框的位置, 并限制在屏幕之内
     */
    @Override
    public void updateQuizPosition() {
        // Unlike the base class, this uses the touch shape's own width and clamps against the full
        // world height, ignoring the bag panel.
        Rectangle r = (Rectangle) getTouchShape();

        if (mQuizContainerInfo.getDialogType().equals("left")) {
            // With a "left" dialog, r.x=100 and panel width 300, x becomes 100-300+50=-150, which
            // the clamp below moves to 0.
            quizEntity.setPosition(r.getX() - quizEntity.getPanelWidth() + 50, r.getY());
        } else {
            quizEntity.setPosition(r.getX() + r.getWidth() - 50, r.getY());
        }

        if (quizEntity.getX() < 0) {
            quizEntity.setX(0);
        }

        if (quizEntity.getX() + quizEntity.getPanelWidth() > world.getWidth()) {
            quizEntity.setX(world.getWidth() - quizEntity.getPanelWidth());
        }

        if (quizEntity.getY() < 0) {
            quizEntity.setY(0);
        }

        if (quizEntity.getY() + quizEntity.getPanelHeight() > world.getHeight()) {
            quizEntity.setY(world.getHeight() - quizEntity.getPanelHeight());
        }

        // The arrow follows the touch shape each time the quiz is repositioned.
        updateIndicatorPosition();
    }

    // 使用容器动画的触发区域
    @Override
    public Shape2D getTouchShape() {
        // Taps and positioning use the container animation's touch area instead of the frame's own
        // bounds.
        return containerEntity.getTouchShape();
    }

    private interface ExitOpenCallback {
        public void onComplete();
    }

    /**
     * 开门动画，会在动画结束时根据callback来调用对应的方法
     */
    private void playOpen(final ExitOpenCallback callback) {
        if (containerEntity.hasAnimation("open")) {
            containerEntity.stop();
            containerEntity.setAnimation("open");
            containerEntity.setTimeScale(TIME_SCALE);
            // The property is set before play, so a tap during the animation already sees "open".
            containerEntity.setProperty(VIEW_STATE_ANIMATION_NAME, "open");
            containerEntity.setAnimationListener(new AnimationListener() {
                public void onComplete(AnimationEntity entity) {
                    if (callback != null) callback.onComplete();
                }
            });
            containerEntity.play();
        } else {
            if (callback != null) callback.onComplete();
        }
    }
}
