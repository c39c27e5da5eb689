/*
 * Draggable number bubble that moves among three places: the room scene, the bag along the HUD,
 * and a quiz drop box. setState writes both state and lastState, idleState keeps the last place
 * that was not QUIZ, and touch-down zeroes only state, so onDropped decides taps by lastState.
 * While dragging, onDragMove reshapes the bubble as it nears the bag. On release, onDropped either
 * hands it to the nearest accepting box through placeInBox or sends it back through
 * returnAfterDrop, to the bag or, via tweenToStart, to its start. onDropped disables world touch
 * on each call.
 */
package com.obmebex.lms.matown.game.base.bubble;

import lib.gdx.engine.animation.effect.BaseEffect;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import core.engine.base.motion.tween.ParallelTween;
import lib.base.anim.tween.core.alpha.AlphaTween;
import lib.gdx.engine.animation.effect.entity.MoveEffect;
import lib.engine.core.motion.tween.entity.ScaleTween;
import lib.gdx.engine.input.gesture.TouchListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropBoxDragListener;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.quiz.QuizDropBox;

import java.util.ArrayList;
import java.util.List;

public class BubbleEntity extends FrameLayout {

    public static final String TAG = "BubbleEntity";

    /**
     * Location codes used by state, lastState and idleState. 0 appears only as the cleared value
     * that resetState writes.
     */
    public static final int SCENE = 1;
    public static final int BAG = 2;
    public static final int QUIZ = 3;

    private int state;
    /**
     * Equals state after every setState, but resetState leaves it alone, so it still tells where a
     * drag began.
     */
    private int lastState;
    private int number;
    /**
     * Slot counter changed only through resetBagIndex, setBagIndex and the increment and decrement
     * methods. The constructor resets it to 0.
     */
    private int bagIndex;
    /**
     * Last place other than QUIZ. returnAfterDrop sends the bubble back here.
     */
    private int idleState;

    private Vector2 hudPos = new Vector2(0, 0);
    private Vector2 touchOffset = new Vector2(0,0);
    /**
     * A center point, not a corner: the constructor centers on it, and tweenToStart subtracts half
     * the size to get the target corner.
     */
    private Vector2 startPos;

    private BaseEffect idleEffect;

    private BubbleInfo bubbleInfo;

    public BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    private QuizDropBox currentDropBox;

    /**
     * Resolved once when the entity is built, so a bubble has to be created while HouseManager has
     * a current game.
     */
    private GameBaseGame game = HouseManager.getInstance().getCurrentGame();
    private GameBaseWorld world = (GameBaseWorld) game.getWorld();

    private GameBaseAsset asset = (GameBaseAsset) game.getAsset();
    private SpriteEntity bubbleFrameEntity;
    private SpriteEntity cardFrameEntity;
    private SpriteEntity numberEntity;
    private Sprite spriteNumber;

    /**
     * Set by onDragMove while the bubble is in the bag area. onDropped reads it to choose BAG or
     * SCENE as the place to return to.
     */
    private boolean isInHud;

    public static final float BASE_ALPHA = 0.5f;
    /**
     * Zone bounds compared with getY: from 610 the bubble starts to shrink, from 670 it is in the
     * bag area, and at 700 it is back to full size. TRANSFORM_WIDTH is the width of the blend at
     * the bag's right edge, and BASE_ALPHA is the lowest alpha that blend reaches.
     */
    private static final float BAG_START_SCALE_Y = 700;
    private static final float SCENE_START_TRANSFORM_Y = 610;
    private static final float SCENE_START_SCALE_Y = 670;
    private static final float TRANSFORM_WIDTH = 60;

    /**
     * bubbleInfo is assigned only after the private constructor returns, so it is still null while
     * the listeners and effects are built.
     */
    public BubbleEntity(BubbleInfo bubbleInfo) {
        this(bubbleInfo.getNumber(), bubbleInfo.getPos());
        this.bubbleInfo = bubbleInfo;
    }

    private BubbleEntity(final int num, Vector2 startPos) {
        super();
        this.startPos = startPos;
        this.number = num;
        Entity shadowEntity = new PlaceholderEntity();
        // 17: centered
        shadowEntity.setGravity(17);
        shadowEntity.setWidth(90);
        shadowEntity.setHeight(81);
        addChild(shadowEntity);

        // The region name is built from the number, so number 7 loads "white_7".
        spriteNumber = new Sprite(this.asset.getRegion("white_" + num));
        bubbleFrameEntity = new SpriteEntity(asset.getRegion("bubble"));
        bubbleFrameEntity.setGravity(17);
        addChild(bubbleFrameEntity);
        cardFrameEntity = new SpriteEntity(asset.getRegion("frame"));
        cardFrameEntity.setGravity(17);
        addChild(cardFrameEntity);
        // The card frame starts with visibility code 1, the same code tweenToStart gives it for
        // the scene look.
        cardFrameEntity.setVisibility(1);

        numberEntity = new SpriteEntity(spriteNumber);
        numberEntity.setGravity(17);
        addChild(numberEntity);

        resetBagIndex();

        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                // Plays the sound that matches where the bubble is picked up from. QUIZ and the
                // cleared state get no sound.
                if(state == SCENE){
                    world.playSound("bubble_1");
                }else if(state == BAG){
                    world.playSound("click_1");
                }
                if (GdxConfig.DEBUG) {
                    Gdx.app.log(TAG, "idleEffect kill");
                }
                idleEffect.kill();
                if (state == BAG) {
                    hudPos.x = getX();
                    hudPos.y = getY();
                }
                // Hides the bubble frame for the drag. tweenToStart sets its alpha back to 1.
                bubbleFrameEntity.setAlpha(0);
                // Offset from the touch point to the entity position. onDragMove uses it so the
                // bubble keeps the same grip point under the finger.
                touchOffset.x = x - getPositionX();
                touchOffset.y = y - getPositionY();
                // Clears state to 0 but keeps lastState, which onDropped uses to know where the
                // drag began.
                resetState();
                // Lifts the bubble above the others while it is held. onTouchUp puts it back at
                // the base order.
                setZOrder(GameBaseWorld.Z_ORDER_NUMBER + 1);
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
                setZOrder(GameBaseWorld.Z_ORDER_NUMBER);
            }
        }.setDelay(0.2f));
        // The drag listener works on the room record's list of active boxes, and onBoxDropped
        // removes boxes from it.
        addTouchListener(new BubbleDragListener(world.roomRecord.getActiveBoxes()).setDelay(0.2f));

        layout();
        // Position is set before the idle effect is built, because that effect reads getX and
        // getY.
        setCenterPosition(startPos);
        setZOrder(GameBaseWorld.Z_ORDER_NUMBER);
        setState(SCENE);
        isInHud = false;
        // idle bobbing: move 6 up and down, repeated indefinitely
        idleEffect = new MoveEffect(this).moveTo(getX(), getY() + 6).delay(100, 0).repeatYoyo(Integer.MAX_VALUE, 0).duration(1);
        setTouchPadding(20);
    }

    /**
     * Marks the bubble QUIZ and first frees any box it already holds, so it never claims two
     * boxes. It then takes the new box out of the room record and tweens its corner so its center
     * lands on the box center. The box's input entity learns about the bubble only when the 0.4
     * tween ends.
     */
    private void placeInBox(DropBox box) {
        setState(QUIZ);
        bubbleFrameEntity.setAlpha(0);

        Vector2 targetPos = box.getCenter().cpy().sub(getWidth() / 2, getHeight() / 2);
        if (currentDropBox != null) {
            world.roomRecord.releaseDropBox(currentDropBox);
        }
        currentDropBox = (QuizDropBox) box;


        world.roomRecord.removeBox(currentDropBox);

        BaseEffect tween = new MoveEffect(BubbleEntity.this).moveTo(targetPos).duration(0.4f).setCallback(
                new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        currentDropBox.getInputEntity().setBubbleEntity(BubbleEntity.this);
                    }
                });
        tween.start();
    }

    /**
     * Starts fully transparent and tweens alpha to 1 over a duration of 1.
     */
    public void fadeInBubble(){
        setAlpha(0);
        new AlphaTween(this).target(1).duration(1).start();
    }

    public void removeFromBag(){
        world.bagEntity.removeBubble(this);
    }

    private void resetState() {
        state = 0;
    }

    /**
     * Restores the scene look and re-enables input only when the tween ends. In this class, that
     * is the only call that undoes the disableTouch in onDropped.
     */
    private void tweenToStart() {
        setState(SCENE);
        bubbleFrameEntity.setAlpha(1);
        bubbleFrameEntity.setVisibility(0);
        cardFrameEntity.setVisibility(1);
        new ParallelTween().add(
                new MoveEffect(this).moveTo(
                        startPos.cpy().sub(getWidth() / 2, getHeight() / 2)
                ).duration(0.4f)
        ).add(
                new ScaleTween(this).scaleTo(1).setDuration(0.4f)
        ).add(
                new AlphaTween(this).target(1).duration(0.4f)
        ).setCallback(
                new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        world.enableTouch();
                        idleEffect.start();
                        if (GdxConfig.DEBUG) {
                            Gdx.app.log(TAG, "world.enableInput");
                            Gdx.app.log(TAG, "idleEffect start");
                        }
                    }
                }
        ).start();
    }

    /**
     * The bob target getY()+6 is fixed when the effect is built, so this kills the old effect and
     * rebuilds it around the current position. The delay is 1000 here instead of the constructor's
     * 100.
     */
    public void restartIdleEffect() {
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "idleEffect stop");
        }
        idleEffect.kill();
        idleEffect = new MoveEffect(this).moveTo(getX(), getY() + 6).delay(1000, 0).repeatYoyo(Integer.MAX_VALUE, 0).duration(1);
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "idleEffect start");
        }
        idleEffect.start();
    }

    /**
     * Unlinks in both directions: it clears the box's reference to this bubble and returns the box
     * to the room record. It does nothing when the bubble is not in a box.
     */
    public void removeFromDropBox() {
        if (currentDropBox != null) {
            currentDropBox.getInputEntity().setBubbleEntity(null);
            world.roomRecord.releaseDropBox(currentDropBox);
            currentDropBox = null;
        }
    }

    /**
     * Frees any held box, then goes back to idleState. BAG re-adds the bubble to the bag after a
     * 0.15 delay through world.schedule, and any other state tweens it back to the scene start.
     */
    public void returnAfterDrop() {
        removeFromDropBox();

        if (idleState == BAG) {
            world.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            addToBag();
                        }
                    }, 0.15f
            );
        } else {
            tweenToStart();
        }
    }

    /**
     * Sets BAG first, which also makes BAG the idle state, then hands the bubble to the bag
     * entity.
     */
    public void addToBag() {
        setStateToBag();
        world.bagEntity.addBubble(this);
    }

    /**
     * Swaps the visibility codes of the two frames, the reverse of what tweenToStart sets.
     */
    public void showCardFrame(){
        cardFrameEntity.setVisibility(0);
        bubbleFrameEntity.setVisibility(1);
    }

    public int getBagIndex() {
        return bagIndex;
    }

    public int getNumber() {
        return number;
    }

    public void resetBagIndex() {
        bagIndex = 0;
    }

    public void setBagIndex(int bagIndex) {
        this.bagIndex = bagIndex;
    }

    public void setStateToBag() {
        setState(BAG);
    }

    public void setStartPos(Vector2 startPos) {
        this.startPos = startPos;
    }

    public void incrementBagIndex() {
        bagIndex += 1;
    }

    public void decrementBagIndex() {
        bagIndex -= 1;
    }

    /**
     * QUIZ is kept out of idleState, so a bubble taken out of a box can still return to the scene
     * or bag it came from.
     */
    private void setState(int state) {
        this.state = state;
        this.lastState = state;
        if(state != QUIZ){
            this.idleState = state;
        }
    }

    /**
     * True while the last place set is SCENE. resetState during a touch does not change it.
     */
    public boolean isActive(){
        return lastState == SCENE;
    }

    public int getIdleState() {
        return idleState;
    }

    public SpriteEntity getBubbleFrameEntity() {
        return bubbleFrameEntity;
    }

    public class BubbleDragListener extends DropBoxDragListener {

        public BubbleDragListener(List<QuizDropBox> dropBoxList) {
            super(dropBoxList);
        }

        @Override
        public void onBoxDropped(Entity entity, DropBox dropBox, float stageX, float stageY) {
            // Takes the box out of this listener's candidates before placing, so a later drop
            // cannot pick it again.
            dropBoxes.remove(dropBox);
            placeInBox(dropBox);
        }

        @Override
        public void onDragAborted(Entity entity, float stageX, float stageY) {
            // Goes straight back to the idle place. Unlike onDropped, it does not disable touch
            // first.
            returnAfterDrop();
        }

        @Override
        public void onDragMove(Entity entity, float endX, float endY, float startX, float startY, float deltaX, float deltaY) {
            super.onDragMove(entity, endX, endY, startX, startY, deltaX, deltaY);
            bubbleFrameEntity.setAlpha(0);
            isInHud = false;

            float posX = getX();
            float posY = getY();

            float hudPoint = world.bagEntity.getWidth() + world.bagEntity.getX();
            float hudPointExit = world.bagEntity.getWidth() + world.bagEntity.getX() + TRANSFORM_WIDTH;

            float alpha = 1;
            float scale = 1;

            // Bag area: the bubble follows the finger by the grip offset and takes the bag look,
            // and isInHud marks it for the bag on release.
            if (posY >= SCENE_START_SCALE_Y && posX < hudPoint) {
                //UI Resize
                cardFrameEntity.setVisibility(0);
                bubbleFrameEntity.setVisibility(1);
                isInHud = true;
                setPosition(endX - touchOffset.x, endY - touchOffset.y);

                // Near the bag's right edge the bubble grows as it moves left. With the bag ending
                // at x 300 and getX 270, ratio is 30/60 = 0.5, alpha is 0.75 and scale is 0.5.
                if (posX > hudPoint - TRANSFORM_WIDTH) {
                    float ratio = (hudPoint - posX) / TRANSFORM_WIDTH;
                    alpha = ratio * (1 - BASE_ALPHA) + BASE_ALPHA;
                    scale = ratio;

                } else {
                    if (posY < BAG_START_SCALE_Y) {
                        // Left part of the bag area, scaled by height: getY 685 gives ratio
                        // (685-670)/30 = 0.5, alpha 0.75 and scale 0.5.
                        float ratio = (posY - SCENE_START_SCALE_Y) / (BAG_START_SCALE_Y - SCENE_START_SCALE_Y);
                        alpha = ratio * (1 - BASE_ALPHA) + BASE_ALPHA;
                        scale = ratio;
                    } else {
                        // Here ratioX and ratioY are both at least 1, so each square root is at
                        // least sqrt 2, both clamps apply, and alpha and scale end at 1.
                        float ratioY = (posY - SCENE_START_SCALE_Y) / (BAG_START_SCALE_Y - SCENE_START_SCALE_Y);
                        float alphaY = ratioY * (1 - BASE_ALPHA) + BASE_ALPHA;
                        float ratioX = (hudPoint - posX) / TRANSFORM_WIDTH;
                        float alphaX = ratioX * (1 - BASE_ALPHA) + BASE_ALPHA;

                        alpha = (float) Math.sqrt(alphaX * alphaX + alphaY * alphaY);
                        scale = (float) Math.sqrt(ratioX * ratioX + ratioY * ratioY);

                        if (alpha > 1) {
                            alpha = 1;
                        }
                        if (scale > 1) {
                            scale = 1;
                        }
                    }
                }
                setAlpha(alpha);
                setScale(scale);
            } else if (posY >= SCENE_START_TRANSFORM_Y && posX <= hudPointExit) {
                bubbleFrameEntity.setVisibility(1);
                cardFrameEntity.setVisibility(1);
                isInHud = false;
                //General Scaling
                if (posX < hudPoint) {
                    // Left of the edge and below 670: getY 640 gives ratio 30/60 = 0.5, alpha 0.75
                    // and scale 0.5. At getY 610 it stays full size.
                    float ratio = (posY - SCENE_START_TRANSFORM_Y) / (SCENE_START_SCALE_Y - SCENE_START_TRANSFORM_Y);
                    alpha = 1 - (ratio * BASE_ALPHA);
                    scale = 1 - ratio;
                } else if (posY > SCENE_START_SCALE_Y) {
                    // Right of the edge and above 670, scaled by distance past the edge: 30 past
                    // it gives ratio (60-30)/60 = 0.5, alpha 0.75 and scale 0.5.
                    float ratio = (hudPointExit - posX) / TRANSFORM_WIDTH;
                    alpha = 1 - (ratio * BASE_ALPHA);
                    scale = 1 - ratio;
                } else {
                    // Corner where the two bands meet: the x and y results are combined as vector
                    // lengths and capped at 1.
                    float ratioY = (posY - SCENE_START_TRANSFORM_Y) / (SCENE_START_SCALE_Y - SCENE_START_TRANSFORM_Y);
                    float alphaY = 1 - (ratioY * BASE_ALPHA);
                    float ratioX = (hudPointExit - posX) / TRANSFORM_WIDTH;
                    float alphaX = 1 - (ratioX * BASE_ALPHA);

                    alpha = (float) Math.sqrt(alphaX * alphaX + alphaY * alphaY);
                    scale = (float) Math.sqrt((1 - ratioX) * (1 - ratioX) + (1 - ratioY) * (1 - ratioY));

                    if (alpha > 1) {
                        alpha = 1;
                    }
                    if (scale > 1) {
                        scale = 1;
                    }
                }
                setAlpha(alpha);
                setScale(scale);
                // Closes the gap to the touch point by 1 - scale. At scale 0.5 it moves halfway.
                // At scale 1 it stays put.
                float diffX = (endX - getPositionX()) * (1 - scale);
                float diffY = (endY - getPositionY()) * (1 - scale);
                setPosition(getPositionX() + diffX, getPositionY() + diffY);
                world.requestRender();
            } else {
                // Free drag: restores the number sprite's alpha and scale and follows the finger
                // by the grip offset.
                bubbleFrameEntity.setVisibility(0);
                cardFrameEntity.setVisibility(1);
                isInHud = false;
                numberEntity.setAlpha(1);
                numberEntity.setScale(1);
                setPosition(endX - touchOffset.x, endY - touchOffset.y);
            }

        }

        @Override
        public void onDropped(Entity entity, float endX, float endY, float startX, float startY, float deltaX, float deltaY) {
            // Keeps boxes that are non-null, do not already contain the dragged entity and accept
            // this bubble. The nearest one is then chosen by distance between centers.
            List<DropBox> validList = new ArrayList<DropBox>();
            for (DropBox dropBox : dropBoxes) {
                if (dropBox != null && entity != null) {
                    if (!dropBox.contains(getDraggedEntity())
                            && dropBox.accepts(BubbleEntity.this)) {
                        validList.add(dropBox);
                    }
                }
            }

            // Starts at Integer.MAX_VALUE so any real distance wins, and a tie keeps the earlier
            // box.
            float lowestDis = Integer.MAX_VALUE;
            DropBox minDistanceBox = null;
            for (DropBox dropBox : validList) {
                float dis = dropBox.getCenter().cpy().sub(BubbleEntity.this.getCenter()).len();
                if (dis < lowestDis) {
                    minDistanceBox = dropBox;
                    lowestDis = dis;
                }
            }
            world.disableTouch();
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "onDrop : world.disableInput ");
            }

            // barely moved: treat as a tap
            if (Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5) {
                // state is 0 since touch-down, so lastState decides. The nearest box is ignored
                // here, and only whether dropBoxes is empty matters. SCENE goes to the first box
                // or the bag, QUIZ goes back, and BAG leaves the bag for the first box or the
                // start.
                switch (lastState) {
                    case SCENE:
                        if (dropBoxes.size() != 0) {
                            snapToFirstBox();
                        } else {
                            isInHud = true;
                            addToBag();
                        }
                        break;
                    case QUIZ:
                        returnAfterDrop();
                        break;
                    case BAG:
                        removeFromBag();
                        if (dropBoxes.size() != 0) {

                            snapToFirstBox();
                        } else {
                            isInHud = false;
                            tweenToStart();
                        }
                        break;
                    default:
                        if (GdxConfig.DEBUG) {
                            Gdx.app.log(TAG, "ERROR");
                        }
                        break;
                }
            } else {
                // Real drag: the bubble first detaches from the box or bag it came from. It then
                // goes into the nearest box, or returns to the bag or the scene depending on
                // isInHud as the last onDragMove left it.
                switch (lastState) {
                    case QUIZ:
                        removeFromDropBox();
                        break;
                    case BAG:
                        removeFromBag();
                        break;
                    default:
                        break;
                }
                if (minDistanceBox != null) {
                    onBoxDropped(entity, minDistanceBox, endX, endY);
                } else {
                    if(isInHud){
                        idleState = BAG;
                    }else{
                        idleState = SCENE;
                    }
                    returnAfterDrop();
                }
            }

        }

        /**
         * Restores full alpha and scale and places the bubble in the first box of dropBoxes. It
         * needs dropBoxes to be non-empty, which both callers check.
         */
        public void snapToFirstBox() {
            setState(QUIZ);
            cardFrameEntity.setVisibility(1);
            bubbleFrameEntity.setVisibility(1);
            setAlpha(1);
            setScale(1);
            placeInBox(dropBoxes.get(0));
            setState(QUIZ);
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);
    }
}
