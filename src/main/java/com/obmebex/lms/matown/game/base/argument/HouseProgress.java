/*
 * Plain data holder for a house's progress: a list of all numbers, a list of HUD numbers and an
 * int HUD state. The constructor and setters keep the lists by reference, and the getters return
 * that same reference, so changes made to a returned list show up here.
 */
package com.obmebex.lms.matown.game.base.argument;

import com.obmebex.gdx.proguard.KeepFields;

import java.util.List;

public class HouseProgress implements KeepFields {

    private List<Integer> allNumbers;
    private List<Integer> hudNumbers;
    private int hudState;

    public List<Integer> getAllNumbers() {
        return allNumbers;
    }

    public List<Integer> getHudNumbers() {
        return hudNumbers;
    }

    public int getHudState() {
        return hudState;
    }

    public HouseProgress() {
    }

    public HouseProgress(List<Integer> allNumbers, List<Integer> hudNumbers, int hudState) {
        this.allNumbers = allNumbers;
        this.hudNumbers = hudNumbers;
        this.hudState = hudState;
    }

    public void setAllNumbers(List<Integer> allNumbers) {
        this.allNumbers = allNumbers;
    }

    public void setHudNumbers(List<Integer> hudNumbers) {
        this.hudNumbers = hudNumbers;
    }

    public void setHudState(int hudState) {
        this.hudState = hudState;
    }
}
