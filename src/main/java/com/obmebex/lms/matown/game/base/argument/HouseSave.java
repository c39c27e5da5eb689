/*
 * Groups one save slot's data: a label, a score and a room number, together with the house
 * progress and the state of one room. There is no explicit constructor, so only the implicit
 * no-argument one exists and every field starts at its default until a setter runs.
 */
package com.obmebex.lms.matown.game.base.argument;

import com.badlogic.gdx.graphics.Pixmap;

public class HouseSave {

    private String label;
    private int score;
    private int roomNumber;

    private HouseProgress houseProgress;
    private RoomState roomState;

    /**
     * frameIndex and thumbnail are transient, so Java serialization, and serializers that honor
     * the modifier, leave them out of saved data. After loading they hold 0 and null until they
     * are set again.
     */
    private transient int frameIndex;
    private transient Pixmap thumbnail;


    public void setLabel(String label) {
        this.label = label;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLabel() {
        return label;
    }

    public Pixmap getThumbnail() {
        return thumbnail;
    }

    public int getScore() {
        return score;
    }

    public RoomState getRoomState() {
        return roomState;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public HouseProgress getHouseProgress() {
        return houseProgress;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setHouseProgress(HouseProgress houseProgress) {
        this.houseProgress = houseProgress;
    }

    public void setRoomState(RoomState roomState) {
        this.roomState = roomState;
    }

    public void setThumbnail(Pixmap thumbnail) {
        this.thumbnail = thumbnail;
    }


}
