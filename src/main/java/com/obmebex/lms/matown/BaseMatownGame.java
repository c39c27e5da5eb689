package com.obmebex.lms.matown;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Matown 游戏基类
 * A game's world and asset are the classes named after it in its package: XxxGame builds
 * XxxAsset(JadeGame) and XxxWorld(JadeAsset).
 */
public abstract class BaseMatownGame<W extends BaseMatownWorld, A extends BaseMatownAsset> extends JadeGame<W, A> {

    @SuppressWarnings("unchecked")
    @Override
    protected A createAsset() {
        return (A) create("Asset", JadeGame.class, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected W createWorld(A asset) {
        return (W) create("World", JadeAsset.class, asset);
    }

    private Object create(String kind, Class<?> argumentType, Object argument) {
        String name = getClass().getName().replaceAll("Game$", kind);
        try {
            return Class.forName(name).getConstructor(argumentType).newInstance(argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
