// Stand-in for the maker's framework (not the real one): an image button that shows its pressed image while held.
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import lib.gdx.engine.input.gesture.TouchListener;

public class ButtonEntity extends SpriteEntity {

    public ButtonEntity(final TextureRegion up, final TextureRegion down) {
        super(up);
        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                setRegion(down);
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
                setRegion(up);
            }
        });
    }
}
