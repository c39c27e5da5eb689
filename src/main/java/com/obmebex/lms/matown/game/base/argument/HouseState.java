/*
 * Snapshot of a whole house: the current room number, the house progress and a map of room states
 * keyed by string. It has a no-argument constructor with setters as well as a full constructor.
 * The map is stored by reference, so edits made to the map returned by getRoomStateMap change this
 * state.
 */
package com.obmebex.lms.matown.game.base.argument;

import com.obmebex.gdx.proguard.KeepFields;

import java.util.Map;

public class HouseState implements KeepFields {

    private int currentRoomNumber;
    private HouseProgress houseProgress;
    private Map<String, RoomState> roomStateMap;

    public int getCurrentRoomNumber() {
        return currentRoomNumber;
    }

    public HouseProgress getHouseProgress() {
        return houseProgress;
    }

    public Map<String, RoomState> getRoomStateMap() {
        return roomStateMap;
    }

    public HouseState() {
    }

    public HouseState(int currentRoomNumber, HouseProgress houseProgress, Map<String, RoomState> roomStateMap) {
        this.currentRoomNumber = currentRoomNumber;
        this.houseProgress = houseProgress;
        this.roomStateMap = roomStateMap;
    }

    public void setCurrentRoomNumber(int currentRoomNumber) {
        this.currentRoomNumber = currentRoomNumber;
    }

    public void setHouseProgress(HouseProgress houseProgress) {
        this.houseProgress = houseProgress;
    }

    public void setRoomStateMap(Map<String, RoomState> roomStateMap) {
        this.roomStateMap = roomStateMap;
    }
}
