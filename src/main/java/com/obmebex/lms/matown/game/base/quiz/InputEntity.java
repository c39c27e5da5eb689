/*
 * Acts as an answer slot sprite that reports filling and emptying to an InputCallback.
 * setBubbleEntity stores the bubble, sets the filled flag from whether it is null, and then fires
 * exactly one callback. hasBubble reads that flag.
 */
package com.obmebex.lms.matown.game.base.quiz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;

public class InputEntity extends SpriteEntity {
    public interface InputCallback {
        public void onFilled();

        public void onEmptied();
    }

    private static final String TAG = "InputEntity";

    /**
     * Stays in step with bubbleEntity only because setBubbleEntity is the one place that writes
     * both.
     */
    private boolean filled;
    private BubbleEntity bubbleEntity = null;
    private InputCallback inputCallback;

    public InputCallback getInputCallback() {
        return inputCallback;
    }

    /**
     * 该方法只是提供检查输入槽的状态，一般不应该由输入槽自身去修改，最多就像目前的实现方式，让气泡主动调用更换状态
     */
    public boolean hasBubble() {
        return filled;
    }

    /**
     * The callback is invoked without a null check in setBubbleEntity, so a non-null callback must
     * be passed here.
     */
    public InputEntity(TextureRegion textureRegion, InputCallback inputCallback) {
        super(textureRegion);
        this.inputCallback = inputCallback;
    }

    public void setBubbleEntity(BubbleEntity bubbleEntity) {
        this.bubbleEntity = bubbleEntity;

        // Each call fires a callback even if the state does not change, e.g. passing null twice
        // calls onEmptied twice.
        if (bubbleEntity != null) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "inputEntity add bubble");
            }
            filled = true;
            // filled is set before the callback, so onFilled already sees hasBubble() as true.
            inputCallback.onFilled();
        } else {
            filled = false;

            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "inputEntity remove bubble");
            }
            inputCallback.onEmptied();
        }
    }

    public BubbleEntity getBubbleEntity() {
        return this.bubbleEntity;
    }
}
