/*
 * Holds the name of the last house played and the set of house names added as progress, stored as
 * Json by SaveManager under ID. The set keeps each name once, so its size counts distinct houses.
 */
package com.obmebex.lms.matown.handler;

import java.util.HashSet;
import java.util.Set;

public class UserState implements com.obmebex.gdx.proguard.Keep {
    public static final String ID = "com.obmebex.lms.matown.handler.UserState";

    /**
     * 上一次玩的房子
     */
    private String lastHouse;

    /**
     * Starts empty. The setter can replace it with a set loaded from Json.
     */
    private Set<String> progress;

    public UserState() {
        progress = new HashSet<>();
    }

    public String getLastHouse() {
        return lastHouse;
    }

    public Set<String> getProgress() {
        return progress;
    }

    public void setLastHouse(String lastHouse) {
        this.lastHouse = lastHouse;
    }

    public void setProgress(Set<String> progress) {
        this.progress = progress;
    }
}
