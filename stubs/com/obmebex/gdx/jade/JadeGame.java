// Stand-in for the maker's framework (not the real one): a game is an asset plus the world built on it.
package com.obmebex.gdx.jade;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.game.GameManager;

/** Each load builds a fresh asset and world, so a game started again starts clean. */
public abstract class JadeGame<W extends JadeWorld, A extends JadeAsset> {

    private W world;
    private A asset;
    private boolean loaded;

    public abstract String getType();

    protected abstract A createAsset();

    protected abstract W createWorld(A asset);

    public void load() {
        asset = createAsset();
        asset.load();
        world = createWorld(asset);
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Marks the loaded world as used, so the next start loads again. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public W getWorld() {
        return world;
    }

    public A getAsset() {
        return asset;
    }

    public Batch getBatch() {
        return GameManager.getInstance().getBatch();
    }

    public void dispose() {
        if (world != null) {
            world.dispose();
        }
        loaded = false;
    }
}
