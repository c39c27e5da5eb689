/*
 * Gives this room's game one shared instance that is held only through a weak reference, so it can
 * be collected when unused and rebuilt later, and reports the package's AssetInfo.TYPE as its
 * type.
 */
package com.obmebex.lms.matown.game.house7.room2;

import com.obmebex.lms.matown.game.base.GameBaseGame;

import java.lang.ref.WeakReference;

/** 游戏入口 */
public class GameHouse7Room2Game extends GameBaseGame<GameHouse7Room2World, GameHouse7Room2Asset> {

    private static WeakReference<GameHouse7Room2Game> instance;

    /**
     * Returns the cached game while the weak reference still resolves. If it was never set or was
     * collected, it builds a new game and caches it, so callers can get different objects over
     * time.
     */
    public static GameHouse7Room2Game getInstance() {
        GameHouse7Room2Game instance = GameHouse7Room2Game.instance == null ? null : GameHouse7Room2Game.instance.get();
        if (instance == null) {
            instance = new GameHouse7Room2Game();
            GameHouse7Room2Game.instance = new WeakReference<>(instance);
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
