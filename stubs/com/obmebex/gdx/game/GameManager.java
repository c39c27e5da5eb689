// Stand-in for the maker's framework (not the real one): runs one game at a time, with its tweens, and goes back home.
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * Starting a game builds its world (unless load already did), then calls init, onStart and onEnter;
 * the world left behind is disposed. Every frame updates the tweens and the world, then draws it.
 */
public class GameManager {

    private static GameManager instance;

    private TweenManager tweenManager = new TweenManager();
    private SpriteBatch batch;
    private JadeGame<?, ?> home;
    private JadeGame<?, ?> current;
    private float time;

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    public Batch getBatch() {
        if (batch == null) {
            batch = new SpriteBatch();
        }
        return batch;
    }

    public JadeGame<?, ?> getCurrentGame() {
        return current;
    }

    /** Starts the home game: the one back and returnHome come back to. */
    public void start(JadeGame<?, ?> home) {
        this.home = home;
        switchTo(home);
    }

    /** Loads the game's asset and world now, then reports. */
    public void load(JadeGame<?, ?> game, LoadCallback callback) {
        game.load();
        callback.onProgress(1, 1);
        callback.onLoaded();
    }

    public void switchTo(JadeGame<?, ?> game) {
        if (current != null && current.getWorld() != null) {
            current.getWorld().dispose();
        }
        tweenManager.killAll();
        if (!game.isLoaded()) {
            game.load();
        }
        game.setLoaded(false);
        current = game;
        JadeWorld world = game.getWorld();
        world.init();
        world.onStart();
        world.onEnter();
    }

    public void returnHome() {
        switchTo(home);
    }

    /** From a game back home; from home, quits. */
    public void back() {
        if (current == home) {
            Gdx.app.exit();
        } else {
            returnHome();
        }
    }

    /** Seconds of game time, counted by update. */
    public float getTime() {
        return time;
    }

    /** One frame's logic: the clock, the tweens and the current world. */
    public void update(float delta) {
        time += delta;
        tweenManager.update(delta);
        current.getWorld().update(delta);
    }

    public void render(float delta) {
        update(delta);
        current.getWorld().render(getBatch());
    }

    /** Window input for the current world, scaled to its WIDTH x HEIGHT screen. */
    public InputProcessor getInputProcessor() {
        return new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                current.getWorld().touchDown(sx(screenX), sy(screenY), pointer);
                return true;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                current.getWorld().touchDragged(sx(screenX), sy(screenY), pointer);
                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                current.getWorld().touchUp(sx(screenX), sy(screenY), pointer);
                return true;
            }

            @Override
            public boolean keyDown(int keycode) {
                return current.getWorld().keyDown(keycode);
            }

            @Override
            public boolean keyUp(int keycode) {
                return current.getWorld().keyUp(keycode);
            }

            @Override
            public boolean keyTyped(char character) {
                return current.getWorld().keyTyped(character);
            }
        };
    }

    private float sx(int screenX) {
        return screenX * (float) JadeWorld.WIDTH / Gdx.graphics.getWidth();
    }

    private float sy(int screenY) {
        return screenY * (float) JadeWorld.HEIGHT / Gdx.graphics.getHeight();
    }
}
