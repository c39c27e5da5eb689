// Stand-in for the maker's framework (not the real one): a world of entities drawn, updated and touched, with its layers.
package com.obmebex.gdx.jade;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

import core.base.app.input.key.KeyListener;
import engine.gdx.core.touch.TouchHandler;
import lib.gdx.engine.input.gesture.TouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The world is WIDTH x HEIGHT with y growing downwards. World entities follow the camera; the
 * top layer draws above them; the UI layer and the HUD stay fixed on the screen. A touch goes to
 * the top-most shown, touchable entity under it that has listeners (see getEntitiesAt), and, for a
 * world that is a TouchHandler, to onTouch as well. While touch is disabled only the HUD and the
 * UI layer take touches.
 */
public abstract class JadeWorld {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 800;

    private JadeAsset asset;
    private List<Entity> entities = new ArrayList<Entity>();
    private Map<String, Entity> named = new HashMap<String, Entity>();
    private Layer topLayer = new Layer();
    private Layer uiLayer = new Layer();
    private Layer hud = new Layer();
    private OrthographicCamera camera = new OrthographicCamera();
    private OrthographicCamera screenCamera = new OrthographicCamera();
    private List<Task> tasks = new ArrayList<Task>();
    private List<KeyListener> keyListeners = new ArrayList<KeyListener>();
    private TouchTracker touchTracker = new TouchTracker();
    private MotionManager motionManager = new MotionManager();
    private boolean touchEnabled = true;
    private Entity touched;
    private float touchOffsetX, touchOffsetY;
    private Music music;

    public JadeWorld(JadeAsset asset) {
        this.asset = asset;
        camera.setToOrtho(true, WIDTH, HEIGHT);
        screenCamera.setToOrtho(true, WIDTH, HEIGHT);
    }

    /**
     * Places every asset entry that has a position. Declaration order is their z-order, below 0,
     * so entities added later with the default z-order 0 draw above the layout.
     */
    public void init() {
        List<JadeAssetInfo> placed = asset.getPlacedInfos();
        int z = -placed.size();
        for (JadeAssetInfo info : placed) {
            Entity entity = asset.createEntity(info);
            entity.setZOrder(z++);
            named.put(info.getKey(), entity);
            entities.add(entity);
        }
    }

    public void onStart() {
    }

    public void onEnter() {
    }

    public JadeGame<?, ?> getGame() {
        return asset.getGame();
    }

    public Entity getEntity(String name) {
        return named.get(name);
    }

    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    /** Adds an entity to the world and lays it out. */
    public void addEntity(Entity entity) {
        entities.add(entity);
        entity.layout();
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        named.values().remove(entity);
    }

    public Layer getHud() {
        return hud;
    }

    public Layer getUiLayer() {
        return uiLayer;
    }

    public Layer getTopLayer() {
        return topLayer;
    }

    /** Lays out every entity again. */
    public void refreshLayout() {
        for (Entity entity : entities) {
            entity.layout();
        }
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    /** The world x at the screen's left edge. */
    public float getLeft() {
        return camera.position.x - WIDTH / 2f;
    }

    public float getMargin() {
        return 0;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public MotionManager getMotionManager() {
        return motionManager;
    }

    public TweenManager getTweenManager() {
        return GameManager.getInstance().getTweenManager();
    }

    public TouchTracker getTouchTracker() {
        return touchTracker;
    }

    /** Runs the task once, the given number of seconds from now, on the world's update. */
    public void schedule(Runnable task, float delay) {
        tasks.add(new Task(task, delay));
    }

    /** Sounds are silent. */
    public void loadSound(String name) {
    }

    public void playSound(String name) {
    }

    /** Music is silent; the track is kept so dispose can stop it. */
    public void playMusic(String name, Object onLoaded, boolean loop, float volume) {
        music = asset.loadMusic(name);
        music.setLooping(loop);
        music.setVolume(volume);
        music.play();
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void addKeyListener(KeyListener listener) {
        keyListeners.add(listener);
    }

    public void switchToGame(JadeGame<?, ?> game) {
        GameManager.getInstance().switchTo(game);
    }

    /** Starts this world's game again with a fresh world. */
    public void restart() {
        GameManager.getInstance().switchTo(getGame());
    }

    /** Rendering is continuous, so there is nothing to request. */
    public void requestRender() {
    }

    public boolean isBackEnabled() {
        return true;
    }

    /** Back leaves a game for the home game, or quits from the home game. */
    protected void onBackPressed() {
        GameManager.getInstance().back();
    }

    public void update(float delta) {
        for (Task task : new ArrayList<Task>(tasks)) {
            task.delay -= delta;
            if (task.delay <= 0) {
                tasks.remove(task);
                task.runnable.run();
            }
        }
        for (Entity entity : allEntities()) {
            entity.update(delta);
        }
    }

    /** One frame's drawing: prepare, begin, draw. */
    public void render(Batch batch) {
        prepare();
        begin();
        draw(batch);
    }

    /** Called every frame before drawing. */
    public void begin() {
        camera.update();
        screenCamera.update();
    }

    /** Called every frame before begin. */
    protected void prepare() {
    }

    public void draw(Batch batch) {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Entity entity : Entity.sortByZOrder(entities)) {
            entity.draw(batch);
        }
        for (Entity entity : Entity.sortByZOrder(topLayer.entities)) {
            entity.draw(batch);
        }
        batch.setProjectionMatrix(screenCamera.combined);
        for (Entity entity : Entity.sortByZOrder(uiLayer.entities)) {
            entity.draw(batch);
        }
        for (Entity entity : Entity.sortByZOrder(hud.entities)) {
            entity.draw(batch);
        }
        batch.end();
    }

    public void dispose() {
        if (music != null) {
            music.stop();
            asset.unloadMusic(music);
            music = null;
        }
        tasks.clear();
    }

    /**
     * The shown, touchable entities whose touch shape holds the screen point, top-most first:
     * the HUD, the UI layer, then the top layer and the world at the camera's world point.
     * Children come before their parent.
     */
    public List<Entity> getEntitiesAt(float screenX, float screenY) {
        List<Entity> result = new ArrayList<Entity>();
        collect(hud.entities, screenX, screenY, result);
        collect(uiLayer.entities, screenX, screenY, result);
        float worldX = screenX + getLeft();
        float worldY = screenY + camera.position.y - HEIGHT / 2f;
        collect(topLayer.entities, worldX, worldY, result);
        collect(entities, worldX, worldY, result);
        return result;
    }

    private void collect(List<Entity> list, float x, float y, List<Entity> result) {
        List<Entity> sorted = Entity.sortByZOrder(list);
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Entity entity = sorted.get(i);
            if (entity.getVisibility() != 0) {
                continue;
            }
            collect(entity.getChildren(), x, y, result);
            if (entity.isTouchable() && entity.getTouchShape().contains(x, y)) {
                result.add(entity);
            }
        }
    }

    private boolean isOnScreen(Entity entity) {
        Entity root = entity;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return hud.entities.contains(root) || uiLayer.entities.contains(root);
    }

    private List<Entity> allEntities() {
        List<Entity> all = new ArrayList<Entity>(entities);
        all.addAll(topLayer.entities);
        all.addAll(uiLayer.entities);
        all.addAll(hud.entities);
        return all;
    }

    // Input, in screen coordinates of the WIDTH x HEIGHT screen (y down)

    public void touchDown(float screenX, float screenY, int pointer) {
        touchTracker.lastTouch = new Touch(TimeUtils.millis());
        if (this instanceof TouchHandler) {
            ((TouchHandler) this).onTouch(1, screenX, screenY);
        }
        touched = null;
        for (Entity entity : getEntitiesAt(screenX, screenY)) {
            boolean onScreen = isOnScreen(entity);
            // Disabled touch holds the world back; the HUD and UI layer still answer.
            if (!entity.getTouchListeners().isEmpty() && (touchEnabled || onScreen)) {
                touched = entity;
                // A gesture keeps the camera offset of its start, so scrolling is not a move.
                touchOffsetX = onScreen ? 0 : getLeft();
                touchOffsetY = onScreen ? 0 : camera.position.y - HEIGHT / 2f;
                break;
            }
        }
        if (touched != null) {
            for (TouchListener listener : new ArrayList<TouchListener>(touched.getTouchListeners())) {
                listener.touchDown(touched, pointer, x(screenX), y(screenY));
            }
        }
    }

    public void touchDragged(float screenX, float screenY, int pointer) {
        if (this instanceof TouchHandler) {
            ((TouchHandler) this).onTouch(2, screenX, screenY);
        }
        if (touched != null) {
            for (TouchListener listener : new ArrayList<TouchListener>(touched.getTouchListeners())) {
                listener.touchDragged(touched, pointer, x(screenX), y(screenY));
            }
        }
    }

    public void touchUp(float screenX, float screenY, int pointer) {
        if (this instanceof TouchHandler) {
            ((TouchHandler) this).onTouch(3, screenX, screenY);
        }
        Entity entity = touched;
        touched = null;
        if (entity != null) {
            for (TouchListener listener : new ArrayList<TouchListener>(entity.getTouchListeners())) {
                listener.touchUp(entity, pointer, x(screenX), y(screenY));
            }
        }
    }

    private float x(float screenX) {
        return screenX + touchOffsetX;
    }

    private float y(float screenY) {
        return screenY + touchOffsetY;
    }

    /** Key 4 (back) that no key listener takes goes to onBackPressed. */
    public boolean keyDown(int keycode) {
        for (KeyListener listener : new ArrayList<KeyListener>(keyListeners)) {
            if (listener.keyDown(keycode)) {
                return true;
            }
        }
        if (keycode == 4) {
            onBackPressed();
            return true;
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        for (KeyListener listener : new ArrayList<KeyListener>(keyListeners)) {
            if (listener.keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    public boolean keyTyped(char character) {
        for (KeyListener listener : new ArrayList<KeyListener>(keyListeners)) {
            if (listener.keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    /** Entities drawn together above or beside the world. */
    public static class Layer {

        private List<Entity> entities = new ArrayList<Entity>();

        public void add(Entity entity) {
            entities.add(entity);
            entity.layout();
        }

        public void remove(Entity entity) {
            entities.remove(entity);
        }

        public List<Entity> getEntities() {
            return entities;
        }
    }

    /** The last touch, with the time it began (TimeUtils.millis()). */
    public static class Touch {

        public long time;

        Touch(long time) {
            this.time = time;
        }
    }

    public static class TouchTracker {

        private Touch lastTouch;

        /** Null before the first touch. */
        public Touch getLastTouch() {
            return lastTouch;
        }
    }

    /** Stops the tweens that move a target. */
    public static class MotionManager {

        public void cancel(Object target) {
            GameManager.getInstance().getTweenManager().killTarget(target);
        }
    }

    private static class Task {

        Runnable runnable;
        float delay;

        Task(Runnable runnable, float delay) {
            this.runnable = runnable;
            this.delay = delay;
        }
    }
}
