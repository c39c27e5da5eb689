/*
 * Serves as the base for tappable room objects that open a quiz panel. The constructor places the
 * frame at the container entity's spot, reparents the entity into the frame, and creates a
 * QuizEntity added to the world. A tap closes an open quiz, collapsing the bag after a delay if it
 * is in auto state. A tap on an unopened container plays a sound, highlights it, shows the bag if
 * hidden, closes the other containers and shows the quiz. When the quiz is solved, the container
 * is marked opened, reset to idle and handed to the subclass's onAnswerCorrect. The quiz id is
 * then deactivated as a group in the room record. Subclasses supply the idle, effect and
 * correct-answer visuals.
 */
package com.obmebex.lms.matown.game.base.quiz;

import lib.engine.core.input.touch.TapListener;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAlignment;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.entity.BagEntity;

/**
 * 包含 打开 后的物品，与触发点击的区域
 */
abstract public class QuizContainer<T extends Entity> extends FrameLayout {

    /**
     * Read from HouseManager at construction, so a current game with this world and asset must
     * exist.
     */
    protected GameBaseGame game = HouseManager.getInstance().getCurrentGame();
    protected GameBaseWorld world = (GameBaseWorld) game.getWorld();
    protected GameBaseAsset asset = (GameBaseAsset) game.getAsset();

    //策展容器参数
    protected QuizContainerInfo mQuizContainerInfo;

    // 容器动画
    protected T containerEntity;

    // 问答功能的
    protected QuizEntity quizEntity;

    public QuizContainer(final QuizContainerInfo info, T containerEntity) {
        mQuizContainerInfo = info;

        EntityAlignment.align(containerEntity, this, 21, 9);
        // The container entity is taken out of the world and drawn as this frame's child instead.
        world.removeEntity(containerEntity);
        addChild(containerEntity);
        this.containerEntity = containerEntity;

        // 此问答框隶属于当前的策展容器
        quizEntity = new QuizEntity(info.getQuizId(), info.getDialogType(), info.getQuizContent(), new QuizEntity.QuizSolvedCallback() {
            @Override
            public void onSolved() {
                // Marking the container opened first means later taps no longer reopen its quiz.
                // setIdle runs before onAnswerCorrect so subclasses can override the idle state.
                info.setOpened(true);
                setIdle();
                onAnswerCorrect();

                // 更新问答记录
                world.roomRecord.deactivateGroup(info.getQuizId());
            }
        });
        world.addEntity(quizEntity);

        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity tapped) {
                // 问答框已打开时关闭问答框
                if (quizEntity.isOpen()) {
                	// Input size is read before close so the delay can depend on how many inputs
                	// the panel held.
                	final int inputSize = quizEntity.getCurrentInputSize();
                    setIdle();
                    quizEntity.close();
                    // 取消时收起包包
                    if (world.bagEntity.getState() == BagEntity.STATE_AUTO) {
                        world.disableTouch();
                        // 没有填入的气泡就不用等待了
                        float delay = inputSize == 0 ? 0 : 0.5f;
                        world.schedule(new Runnable() {
                            @Override
                            public void run() {
                                world.bagEntity.close();
                            }
                        }, delay);
                    }

                    // 容器未打开时
                } else if (!info.isOpened()) {
                    // 处理对应的音效
                    world.playSound("tap");
                    setEffect();
                	
                	// 包包未打开时打开包包
                    if (world.bagEntity.getState() == BagEntity.STATE_HIDDEN) {
                    	world.bagEntity.showAll();
                    }
                	
                    world.closeContainersExcept(QuizContainer.this);

                    quizEntity.show();
                }
            }
        });

    }

    /**
     * 关闭问答框, 未打开的容器恢复等待状态
     */
    public void close() {
        // Does nothing when the panel is already closed. Opened containers keep their visual state
        // rather than being set idle.
        if (quizEntity.isOpen()) {
            if (!mQuizContainerInfo.isOpened()) {
                setIdle();
            }

            quizEntity.close();

            // 更新问答记录
            world.roomRecord.deactivateGroup(mQuizContainerInfo.getQuizId());
        }
    }

    public QuizContainerInfo getInfo() {
        return mQuizContainerInfo;
    }

    public QuizEntity getInputPanel() {
        return quizEntity;
    }

    /**
     * 调整问答框的位置，以容器内容物为基准处理
     */
    public void updateQuizPosition() {
        float x = 0, y = 0;
        // Non-rectangular touch shapes fall back to the frame's own position.
        if (getTouchShape() instanceof Rectangle) {
            x = ((Rectangle) getTouchShape()).x;
            y = ((Rectangle) getTouchShape()).y;

        } else {
            x = getX();
            y = getY();
        }

        //在容器的左边或右边显示问答框
        if (mQuizContainerInfo.getDialogType().equals("left")) {
            // The panel overlaps the container by 50 on the chosen side. For "left", x=300 and
            // panel width 200 give 300-200+50=150.
            quizEntity.setPosition(x - quizEntity.getPanelWidth() + 50, y);
        } else {
            quizEntity.setPosition(x + getWidth() - 50, y);
        }

        //检查是否在屏幕之内
        //左边
        if (quizEntity.getX() < 0) {
            quizEntity.setX(0);
        }

        //右边
        if (quizEntity.getX() + quizEntity.getPanelWidth() > world.getWidth()) {
            quizEntity.setX(world.getWidth() - quizEntity.getPanelWidth());
        }

        //下边
        if (quizEntity.getY() < 0) {
            quizEntity.setY(0);
        }

        //上边
        if (quizEntity.getY() + quizEntity.getPanelHeight() > world.getHeight() - world.bagEntity.getPanelHeight()) {
            quizEntity.setY(world.getHeight() - world.bagEntity.getPanelHeight() - quizEntity.getPanelHeight());
        }

    }

    abstract protected void setIdle();

    abstract protected void setEffect();

    abstract protected void onAnswerCorrect();
}
