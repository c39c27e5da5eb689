/*
 * Runs a HUD bag: a frame with a star button plus a list of bubble entities in bag order, which
 * slides sideways to hide or reveal them. Bubbles are not children of the bag; they move with it
 * through an EntitySet. Tapping the star cycles between hidden, auto (opened just wide enough for
 * the current bubbles) and max (opened MAX_SIZE × BUBBLE_MARGIN = 640 px). Adding bubbles
 * renumbers their bag indexes and then picks an animation by state. The animated add and slide
 * paths disable world touch and re-enable it in a completion callback, except hideWithCallback,
 * which leaves that to its caller.
 */
package com.obmebex.lms.matown.game.base.entity;

import lib.engine.core.input.touch.TapListener;
import lib.gdx.engine.animation.effect.BaseEffect;
import core.engine.base.motion.tween.ParallelTween;
import lib.engine.core.motion.tween.TweenSequence;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import lib.base.anim.tween.core.alpha.AlphaTween;
import lib.gdx.engine.animation.effect.entity.MoveEffect;
import lib.engine.core.motion.tween.entity.ScaleTween;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bag和Bubble的交互逻辑。
 */
public class BagEntity extends AbsoluteLayout {
    public static final String TAG = "BagEntity";

    private GameBaseGame game;
    private GameBaseWorld world;
    private GameBaseAsset asset;

    private SpriteEntity frameEntity;
    private SpriteEntity starEntity;
    private List<BubbleEntity> bubbleEntities;
    /**
     * x position of the star inside the bag layout.
     */
    public static final float LENGTH = 1425.0f;
    /**
     * Slot count. With BUBBLE_MARGIN this sets the full-open slide to 8 × 80 = 640 px.
     */
    public static final int MAX_SIZE = 8;
    /**
     * Horizontal width of one bubble slot, used for every slide and placement.
     */
    public static final int BUBBLE_MARGIN = 80;

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_AUTO = 1;
    public static final int STATE_MAX = 2;
    /**
     * Starts at 0, which is STATE_HIDDEN.
     */
    private int state;


    public BagEntity() {
        game = HouseManager.getInstance().getCurrentGame();
        world = (GameBaseWorld) game.getWorld();
        asset = (GameBaseAsset) game.getAsset();
        frameEntity = new SpriteEntity(asset.getRegion("hud"));
        addChild(frameEntity);
        starEntity = new SpriteEntity(asset.getRegion("star"));
        starEntity.setAttribute("layout_x", LENGTH);
        starEntity.setAttribute("layout_y", 3f);
        addChild(starEntity);
        bubbleEntities = new ArrayList<BubbleEntity>();
        setZOrder(GameBaseWorld.Z_ORDER_HUD);
        starEntity.addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                // Taps are ignored while world.hasActiveInput() reports true.
                if(world.hasActiveInput()){
                    return;
                }
                world.playSound("move_1");
                final int bagGlobalX = MAX_SIZE * BUBBLE_MARGIN;
                if (state == STATE_HIDDEN) {
                    slideBag(bagGlobalX);
                    state = STATE_MAX;
                } else if (state == STATE_AUTO) {
                    // close slides by minus the star's x, so the star's x acts as the current open
                    // offset. From auto with the star at 240, this slides 400 more to reach 640.
                    slideBag(bagGlobalX - (int)starEntity.getX());
                    state = STATE_MAX;
                } else if (state == STATE_MAX) {
                    close();
                }
            }
            //0.3秒内只响应一次点击
        }.setInterval(0.3f));
    }

    /**
     * Slides the bag and its bubbles by runX, then re-enables world touch when the move ends.
     */
    private void slideBag(int runX) {
            slideBubbles(runX, new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.enableTouch();
                if (GdxConfig.DEBUG) Gdx.app.log(TAG, "world.enableInput");
            }
        });


    }

    public void close() {
        if (state == STATE_HIDDEN) {
            return;
        }
        // Slides the bag and all bubbles left by the star's x, bringing the star back to x 0.
        slideBag((int) -starEntity.getX());
        state = STATE_HIDDEN;
    }

    public List<BubbleEntity> getBubbles() {
        return bubbleEntities;
    }

    /**
     * Numbers come out in list order, which is the order the bubbles were added, oldest first.
     */
    public List<Integer> getBubbleIds() {
        List<Integer> result = new ArrayList<Integer>();
        for (BubbleEntity be : bubbleEntities) {
            result.add(be.getNumber());
        }
        return result;
    }

    public float getPanelHeight() {
        return frameEntity.getHeight();
    }

    public float getFrameWidth() {
        return frameEntity.getWidth();
    }

    public SpriteEntity getButton() {
        return starEntity;
    }

    public int getState() {
        return state;
    }

    /**
     * Opens just wide enough for the current bubbles; 3 bubbles slide 240 px. The slide is
     * relative to the current position.
     */
    public void showAll() {
        slideBag(bubbleEntities.size() * BUBBLE_MARGIN);
        state = STATE_AUTO;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Last step of each animated add: turns touch back on and shows the card frames of the bubbles
     * just animated.
     */
    void enableBubbles(List<BubbleEntity> bubbles) {
        world.enableTouch();
        if (GdxConfig.DEBUG) Gdx.app.log(TAG, "world.enableInput");
        for (BubbleEntity bubble : bubbles) {
            bubble.showCardFrame();
        }

    }

    public void addMultipleBubbles(List<BubbleEntity> bubbles) {
        world.disableTouch();
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "addMultipleBubbles disableInput");
        }

        // First do common business logic.
        int preBubblesAdded = bubbles.size();
        // Both counts are taken before the loop, so the animations know which list entries were
        // already in the bag: indexes 0 to preBubblesExisted−1.
        int preBubblesExisted = bubbleEntities.size();
        for (BubbleEntity bubble : bubbles) {
            bubble.resetBagIndex();
            bubble.removeFromDropBox();
            bubble.setStateToBag();
            if (bubble.getBubbleFrameEntity().getAlpha() == 0) {
                bubble.getBubbleFrameEntity().setVisibility(1);
            }
            //  update bagIndex
            for (BubbleEntity existedBubble : bubbleEntities) {
                existedBubble.incrementBagIndex();
            }
            bubbleEntities.add(bubble);
        }

        // Animation business logic.
        switch (state) {
            case STATE_AUTO: {
                slideBubblesWithReorder(bubbles, preBubblesAdded, preBubblesExisted);
                break;
            }
            case STATE_MAX: {
                moveBubblesAfter(bubbles, preBubblesAdded, preBubblesExisted);
                break;
            }
            case STATE_HIDDEN: {
                slideInBubbles(bubbles, preBubblesAdded);
                break;
            }
        }
    }

    /**
     * Moves the bag and every bubble together as one set over 0.3 s. Touch is disabled first, so
     * the callback must turn it back on.
     */
    void slideBubbles(int runX, TweenCallback callback) {
        world.disableTouch();
        if(GdxConfig.DEBUG) Gdx.app.log(TAG, "moveSlide disableInput");
        // Slide together.
        List<Entity> movers = new ArrayList<Entity>();
        movers.add(this);
        movers.addAll(bubbleEntities);
        Entity entitySet = new EntitySet(movers);
        new MoveEffect(entitySet).moveTo(
                entitySet.getX() + runX, entitySet.getY()).duration(0.3f)//move to
                .setCallback(callback).start();
    }

    /**
     * Same as close, but the caller's callback must restore input because slideBubbles disables it.
     */
    public void hideWithCallback(TweenCallback callback) {
        // When already hidden, nothing moves and the callback is never called.
        if (state == STATE_HIDDEN) {
            return;
        }
        slideBubbles((int) -starEntity.getX(), callback);
        state = STATE_HIDDEN;
    }

    public void addBubble(BubbleEntity bubble) {
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "add bubble , before add we have :" + bubbleEntities.size());
            for (BubbleEntity be : bubbleEntities) {
                Gdx.app.log(TAG, "index : " + be.getBagIndex() + " number ： " + be.getNumber());
            }
        }
        addMultipleBubbles(Arrays.asList(bubble));
    }

    /**
     * Used when the bag is fully open. Old bubbles shift left by nAdded slots while the new ones
     * fly in just left of the star, all in parallel. With the star at 640 and two new bubbles, the
     * old ones move 160 left and the new ones land at 480 and 560.
     */
    private void moveBubblesAfter(final List<BubbleEntity> runningBubbles, 
            int nAdded, final int nExisted) {
        ParallelTween g = new ParallelTween();

        // Slide # nExisted to left.
        if (nExisted != 0) {
            EntitySet entitySet = new EntitySet();
            for (int i = 0; i < nExisted; ++i) {
                entitySet.add(bubbleEntities.get(i));
            }
            MoveEffect tween = new MoveEffect(entitySet).moveTo(
                    entitySet.getX() - nAdded * BUBBLE_MARGIN, getY()).duration(0.2f);
            g.add(tween);
        }

        // Insert new elements.
        g.add(buildBubbleTweens(runningBubbles, starEntity.getX() - nAdded * BUBBLE_MARGIN));

        g.setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                enableBubbles(runningBubbles);
            }
        }).start();
    }

    /**
     * Used when the bag is hidden. The bag moves right by one slot per new bubble in 0.1 s and the
     * new bubbles fly to x 0, 80, … in turn. BagSlideCallback then slides everything back left by
     * the same amount, hiding the bag again, and BagSlideFinishCallback turns touch back on.
     */
    private void slideInBubbles(final List<BubbleEntity> runningBubbles, final int nAdded) {
        TweenSequence sequence = new TweenSequence();

        sequence.push(new MoveEffect(this).moveTo(//go right
                getX() + runningBubbles.size() * BUBBLE_MARGIN, getY()).duration(0.1f));

        sequence.push(buildBubbleTweens(runningBubbles, 0.0f));
        sequence.setCallback(new BagSlideCallback(this, nAdded, runningBubbles)).start();
    }

    public void removeBubble(BubbleEntity bubble) {
        EntitySet entitySet = new EntitySet();
        if (GdxConfig.DEBUG) Gdx.app.log(TAG, "delete bubble , before delete we have :" + bubbleEntities.size());
        // Bubbles with a higher bag index than the removed one are renumbered down and shift right
        // one slot in 0.1 s. State and touch are left unchanged.
        bubbleEntities.remove(bubble);
        for (BubbleEntity other : bubbleEntities) {
            if (other.getBagIndex() > bubble.getBagIndex()) {
                other.decrementBagIndex();
                entitySet.add(other);
            }
        }
        entitySet.computeBounds();
        new MoveEffect(entitySet).moveTo(entitySet.getX() + BUBBLE_MARGIN, getY()).duration(0.1f).start();//shift right
    }

    private void slideBubblesWithReorder(final List<BubbleEntity> addedBubbles, 
            final int nAdded, final int nExisted) {
        // Old bubble: [0...nExisted]
        // New bubble: [nExisted...addedRange]

        BaseEffect animation = null;
        // Open slots are counted by integer division: a star at 240 gives 3.
        int bagUsed = (int) starEntity.getX() / BUBBLE_MARGIN;
        // Open slots not holding an old bubble. For example, 3 open slots with 1 old bubble leaves
        // 2.
        int emptyLength = bagUsed - nExisted;
        // Example: 3 open slots, 3 old bubbles and 2 new ones. Only the frame moves right by 160.
        // The new bubbles take the star's pre-move x, 240, and land at 240 and 320.
        if (emptyLength == 0) {
            // No empty space: move the bag right by nAdded slots.
            TweenSequence tmp = new TweenSequence();
            tmp.push(new MoveEffect(this).moveTo( //move to(80*nAdd)
                             getX() + nAdded * BUBBLE_MARGIN, getY()).duration(0.2f));

            tmp.push(this.buildBubbleTweens(addedBubbles, starEntity.getX()));
            animation = tmp;
        } else if (emptyLength >= nAdded) {
            // Enough room for new elements. Run once.
            ParallelTween tmp = new ParallelTween();
            if (nExisted != 0) {
                EntitySet entitySet = new EntitySet();
                for (int i = 0; i < nExisted; ++i) {
                    entitySet.add(bubbleEntities.get(i));
                }
                MoveEffect tween = new MoveEffect(entitySet).moveTo(
                        entitySet.getX() - nAdded * BUBBLE_MARGIN, getY()).duration(0.2f);//shift
                tmp.add(tween);
            }
            tmp.add(this.buildBubbleTweens(
                    addedBubbles, starEntity.getX() - nAdded * BUBBLE_MARGIN));
            animation = tmp;
        } else {
            // Not enough room: move the bag right for the missing slots, then shift the old bubbles.
            TweenSequence tmp = new TweenSequence();
            tmp.push(new MoveEffect(this).moveTo(
                             getX() + (nAdded - emptyLength) * BUBBLE_MARGIN, getY()).duration(0.1f));
            if (nExisted != 0) {
                EntitySet entitySet = new EntitySet();
                for (int i = 0; i < nExisted; ++i) {
                    entitySet.add(bubbleEntities.get(i));
                }
                tmp.push(new MoveEffect(entitySet).moveTo(//move old bubble
                                entitySet.getX() - emptyLength * BUBBLE_MARGIN, getY()).duration(0.2f));
            }
            tmp.push(this.buildBubbleTweens(addedBubbles, nExisted * BUBBLE_MARGIN));
            animation = tmp;
        }
        animation.setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                enableBubbles(addedBubbles);
            }
        }).start();
    }

    /**
     * Builds one parallel group: each bubble moves to beginX + i × 80 at the bag's y, fades to
     * alpha 1 and scales to 1, all over 0.2 s. With beginX 240, three bubbles land at 240, 320 and
     * 400.
     */
    private ParallelTween buildBubbleTweens(List<BubbleEntity> bubbles, float beginX) {
        ParallelTween result = new ParallelTween();
        for (int i = 0; i < bubbles.size(); ++i) {
            BubbleEntity bubble = bubbles.get(i);
            result.add(new MoveEffect(bubble).moveTo(beginX + i * BUBBLE_MARGIN, getY()).duration(0.2f))
            .add(new AlphaTween(bubble).target(1.0f).duration(0.2f))
            .add(new ScaleTween(bubble).scaleTo(1.0f).setDuration(0.2f));
        }
        return result;
    }

    /**
     * Places bubbles at once, with no animation and no touch change. Each arriving bubble pushes
     * every stored bubble one slot left. In max state the new bubble sits at 560 (7 × 80, one slot
     * left of full open); in hidden state it sits at −80. In auto state its x is left as it was.
     */
    public void addBubbles(List<BubbleEntity> bubbles) {
        int preBubblesAdded = bubbles.size();
        for (int index = 0; index < preBubblesAdded; ++index) {
            BubbleEntity bubble = bubbles.get(index);
            // add
            bubble.resetBagIndex();
            bubble.removeFromDropBox();
            bubble.setStateToBag();
            bubble.showCardFrame();

            for (BubbleEntity other : bubbleEntities) {
                other.incrementBagIndex();
                other.setX(other.getX() - BUBBLE_MARGIN);
            }
            bubbleEntities.add(bubble);

            switch (state) {
                case STATE_MAX: {
                    bubble.setX(560.0f);
                    break;
                }
                case STATE_HIDDEN: {
                    bubble.setX(-BUBBLE_MARGIN);
                    break;
                }
                default: {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(TAG, "ERROR impossible happen");
                    }
                }
            }
            bubble.setY(getY());
        }
    }
}
