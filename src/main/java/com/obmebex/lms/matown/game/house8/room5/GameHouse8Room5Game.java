/*
 * Gives this room's game one shared instance that is held only through a weak reference, so it can
 * be collected when unused and rebuilt later, and reports the package's AssetInfo.TYPE as its
 * type.
 */
package com.obmebex.lms.matown.game.house8.room5;

import com.obmebex.lms.matown.game.base.GameBaseGame;

import java.lang.ref.WeakReference;

/**
 * 游戏入口
 */
public class GameHouse8Room5Game extends GameBaseGame<GameHouse8Room5World, GameHouse8Room5Asset> {

    private static WeakReference<GameHouse8Room5Game> instance;

    /**
     * Returns the cached game while the weak reference still resolves. If it was never set or was
     * collected, it builds a new game and caches it, so callers can get different objects over
     * time.
     */
    public static GameHouse8Room5Game getInstance() {
        GameHouse8Room5Game instance = GameHouse8Room5Game.instance == null ? null : GameHouse8Room5Game.instance.get();
        if (instance == null) {
            instance = new GameHouse8Room5Game();
            GameHouse8Room5Game.instance = new WeakReference<>(instance);
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }


}
