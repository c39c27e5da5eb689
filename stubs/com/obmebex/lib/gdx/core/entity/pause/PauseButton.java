// Stand-in for the maker's framework (not the real one): the HUD button that opens the pause dialog.
package com.obmebex.lib.gdx.core.entity.pause;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;

import lib.engine.core.input.touch.TapListener;

/** A tap presses and clicks it; so do the keys that the game maps to pause. */
public class PauseButton extends SpriteEntity {

    private UiDialogPauseGame dialog;
    private JadeWorld world;

    public PauseButton(TextureRegion pause, TextureRegion resume, UiDialogPauseGame dialog, JadeWorld world) {
        super(pause);
        this.dialog = dialog;
        this.world = world;
        addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                onPressed();
                onClicked();
            }
        });
    }

    /** Places the button in the top-right corner, right and top margins from the edges. */
    public void setMargin(int right, int top) {
        setPosition(world.getWidth() - right - getWidth(), top);
    }

    public void setPadding(int padding) {
        setTouchPadding(padding);
    }

    public void onPressed() {
        setScale(0.9f);
    }

    public void onClicked() {
        setScale(1);
        dialog.show(world);
    }
}
