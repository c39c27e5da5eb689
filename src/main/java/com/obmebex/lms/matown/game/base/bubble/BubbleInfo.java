/*
 * Describes one bubble by its number and position. BubbleEntity picks the number's sprite from the
 * number and centers itself on pos, keeping that same Vector2 as its start point.
 */
package com.obmebex.lms.matown.game.base.bubble;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.proguard.KeepFields;

public class BubbleInfo implements KeepFields {

    private int number;
    private Vector2 pos;

    public int getNumber() {
        return number;
    }

    public Vector2 getPos() {
        return pos;
    }

    public BubbleInfo() {
    }

    public BubbleInfo(int number, Vector2 pos) {
        this.number = number;
        this.pos = pos;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPos(Vector2 pos) {
        this.pos = pos;
    }
}
