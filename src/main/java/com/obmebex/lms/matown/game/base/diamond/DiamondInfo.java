/*
 * Plain holder pairing a diamond's name with its position; both fields are null until their
 * setters are called.
 */
package com.obmebex.lms.matown.game.base.diamond;

import com.badlogic.gdx.math.Vector2;

public class DiamondInfo {

    private Vector2 position;
    private String name;

    public String getName() {
        return name;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }
}
