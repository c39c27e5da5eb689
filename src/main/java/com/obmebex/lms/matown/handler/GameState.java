/*
 * Holds a map from house key to HouseState, which SaveManager stores as libGDX Json under ID. The
 * no-argument constructor starts it with an empty map, and the setter lets Json fill in a stored
 * map.
 */
package com.obmebex.lms.matown.handler;

import com.obmebex.lms.matown.game.base.argument.HouseState;

import java.util.HashMap;
import java.util.Map;

public class GameState implements com.obmebex.gdx.proguard.Keep {
    public static final String ID = "com.obmebex.lms.matown.handler.GameState";

    private Map<String, HouseState> houseStateMap;

    public GameState() {
        houseStateMap = new HashMap<>();
    }

    public Map<String, HouseState> getHouseStateMap() {
        return houseStateMap;
    }

    public void setHouseStateMap(Map<String, HouseState> houseStateMap) {
        this.houseStateMap = houseStateMap;
    }
}
