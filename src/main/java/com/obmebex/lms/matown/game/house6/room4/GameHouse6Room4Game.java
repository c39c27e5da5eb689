/*
 * Gives this room's game one shared instance that is held only through a weak reference, so it can
 * be collected when unused and rebuilt later, and reports the package's AssetInfo.TYPE as its
 * type.
 */
package com.obmebex.lms.matown.game.house6.room4;

import com.obmebex.lms.matown.game.base.GameBaseGame;

import java.lang.ref.WeakReference;

/**
 * 游戏入口
 */
public class GameHouse6Room4Game extends GameBaseGame<GameHouse6Room4World, GameHouse6Room4Asset> {

    private static WeakReference<GameHouse6Room4Game> instance;

    /**
     * Returns the cached game while the weak reference still resolves. If it was never set or was
     * collected, it builds a new game and caches it, so callers can get different objects over
     * time.
     */
    public static GameHouse6Room4Game getInstance() {
        GameHouse6Room4Game instance = GameHouse6Room4Game.instance == null ? null : GameHouse6Room4Game.instance.get();
        if (instance == null) {
            instance = new GameHouse6Room4Game();
            GameHouse6Room4Game.instance = new WeakReference<>(instance);
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
