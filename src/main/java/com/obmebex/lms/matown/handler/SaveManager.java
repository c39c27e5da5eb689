/*
 * Shared store for game and user state, backed by Persistence.store as Json strings. Game state is
 * cached weakly and falls back to the stored Json, or to a fresh object when that is missing or
 * fails to parse. User state is cached strongly once read. removeHouseState and addProgress each
 * load, change and save again, and the progress ratio is derived from the user state.
 */
package com.obmebex.lms.matown.handler;

import com.badlogic.gdx.utils.Json;
import com.obmebex.lib.gdx.core.progress.ProgressSource;
import com.obmebex.lms.matown.ui.map.UiMapWorld;

import engine.core.app.data.Persistence;

import java.lang.ref.WeakReference;

public class SaveManager implements ProgressSource {
    private static SaveManager instance;

    public static SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    /**
     * Starts out pointing to null, so the first loadGameState reads from storage. Once nothing
     * else holds the state and it is collected, the next load parses the stored Json again.
     */
    private WeakReference<GameState> stateRef = new WeakReference<GameState>(null);

    private UserState userState;

    /**
     * 保存游戏状态
     *
     * @param state 游戏状态
     */
    public void saveGameState(GameState state) {
        Persistence.store.put(GameState.ID, new Json().toJson(state));
        // Caching the saved object lets the next load return it without parsing.
        stateRef = new WeakReference<GameState>(state);
    }

    /**
     * 加载最近一次游戏状态
     *
     * @return 游戏状态。如果从未保存过返回一个新对象。
     */
    public GameState loadGameState() {
        GameState state = stateRef.get();
        if (state == null) {
            String json = Persistence.store.get(GameState.ID, String.class);
            if (json != null && !json.equals("")) {
                try {
                    state = new Json().fromJson(GameState.class, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (state == null) {
            state = new GameState();
        }
        // Set again even on a cache hit. A fresh object made here is cached but not stored until
        // saveGameState runs.
        stateRef = new WeakReference<GameState>(state);
        return state;
    }

    public UserState getUserState() {
        // Read from storage only once per manager; later changes go through saveUserState, which
        // also replaces this cached object.
        if (userState == null) {
            String json = Persistence.store.get(UserState.ID, String.class);
            if (json != null && !json.equals("")) {
                try {
                    userState = new Json().fromJson(UserState.class, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (userState == null) {
            userState = new UserState();
        }
        return userState;
    }

    public void saveUserState(UserState userState) {
        this.userState = userState;
        Persistence.store.put(UserState.ID, new Json().toJson(userState));
    }

    public void removeHouseState(String house) {
        GameState state = loadGameState();

        // Removing a house that has no entry leaves the map unchanged, but the state is still
        // written back.
        state.getHouseStateMap().remove(house);
        saveGameState(state);
    }

    public void addProgress(String house) {
        UserState userState = getUserState();
        // Progress is a set, so adding the same house twice leaves its size, and therefore the
        // ratio, unchanged.
        userState.getProgress().add(house);
        saveUserState(userState);
    }

    @Override
    public float getProgressRatio() {
        // The float cast avoids integer division. With 3 houses in progress the result is
        // 3/NUM_HOUSE as a fraction, whereas int division would give 0 whenever fewer than
        // NUM_HOUSE houses are recorded.
        return (float) getUserState().getProgress().size() / UiMapWorld.NUM_HOUSE;
    }

}
