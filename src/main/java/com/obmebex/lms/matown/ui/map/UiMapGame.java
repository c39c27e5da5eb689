/*
 * Supplies the map screen's game: getInstance reuses one UiMapGame while it stays reachable, and
 * getType reports AssetInfo.TYPE.
 */
package com.obmebex.lms.matown.ui.map;

import com.obmebex.lms.matown.BaseMatownAsset;
import com.obmebex.lms.matown.BaseMatownGame;
import com.obmebex.lms.matown.BaseMatownWorld;

import java.lang.ref.WeakReference;

/**
 * 地图界面的游戏
 */
public class UiMapGame extends BaseMatownGame<BaseMatownWorld, BaseMatownAsset> {

    private static WeakReference<UiMapGame> instanceRef;

    /**
     * 获取单例（弱引用缓存）
     */
    public static UiMapGame getInstance() {
        // The weak reference lets the garbage collector reclaim an unused game; once it is
        // cleared, the next call builds and caches a fresh one.
        UiMapGame game = null;

        if (instanceRef != null) {
            game = instanceRef.get();
        }

        if (game == null) {
            game = new UiMapGame();
            instanceRef = new WeakReference<UiMapGame>(game);
        }

        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
