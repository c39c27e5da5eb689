// Stand-in for the maker's framework (not the real one): the pause dialog with restart, quit and resume buttons.
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.widget.ButtonEntity;

import lib.engine.core.input.touch.TapListener;
import lib.gdx.engine.input.gesture.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown on a world's HUD above a shade that takes every other touch. Restart and resume close it
 * and tell the listener; quit tells the listener, then returns to the home game.
 */
public class UiDialogPauseGame {

    private static UiDialogPauseGame instance;

    private PauseListener listener;
    private JadeWorld world;
    private List<Entity> parts = new ArrayList<Entity>();

    public interface PauseListener {
        void onRestart();

        void onQuit();

        void onResume();
    }

    public static UiDialogPauseGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPauseGame();
        }
        return instance;
    }

    public void setListener(PauseListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return world != null;
    }

    public void show(JadeWorld world) {
        if (isShowing()) {
            return;
        }
        this.world = world;
        SpriteEntity shade = new SpriteEntity(world.getGame().getAsset().loadRegion("/lib/dialog/pause/shade.png"));
        shade.setWidth(world.getWidth());
        shade.setHeight(world.getHeight());
        shade.setAlpha(0.6f);
        shade.setZOrder(10000);
        shade.addTouchListener(new TouchListener() {
        });
        parts.add(shade);
        parts.add(button("restart", 0, new Runnable() {
            @Override
            public void run() {
                listener.onRestart();
            }
        }));
        parts.add(button("quit", 1, new Runnable() {
            @Override
            public void run() {
                listener.onQuit();
                GameManager.getInstance().returnHome();
            }
        }));
        parts.add(button("resume", 2, new Runnable() {
            @Override
            public void run() {
                listener.onResume();
            }
        }));
        for (Entity part : parts) {
            world.getHud().add(part);
        }
    }

    public void hide() {
        if (world != null) {
            for (Entity part : parts) {
                world.getHud().remove(part);
            }
        }
        parts.clear();
        world = null;
    }

    /** Buttons 0, 1 and 2 stand in a row across the middle of the screen. */
    private ButtonEntity button(String name, int index, final Runnable action) {
        String path = "/lib/dialog/pause/" + name;
        ButtonEntity button = new ButtonEntity(world.getGame().getAsset().loadRegion(path + "_1.png"),
                world.getGame().getAsset().loadRegion(path + "_2.png"));
        button.setPosition(world.getWidth() / 2f - 250 + index * 200, world.getHeight() / 2f - 50);
        button.setZOrder(10001);
        button.addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                hide();
                action.run();
            }
        });
        return button;
    }
}
