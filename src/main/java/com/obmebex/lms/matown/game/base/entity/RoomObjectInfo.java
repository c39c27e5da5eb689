/*
 * Holds the settings for one scene object: type, name, indicator side, dialog side, sound and
 * animation. String constants give the expected values for each setting. Every field is null until
 * its setter is called.
 */
package com.obmebex.lms.matown.game.base.entity;

import com.obmebex.gdx.proguard.Keep;

/**
 * 场景物体单一Object配置信息
 */
public class RoomObjectInfo implements Keep {

    public static final String TYPE = "decoration";

    public static final String TYPE_ITEM = "item";
    public static final String TYPE_DIAMOND = "diamond";
    public static final String TYPE_EXIT = "exit";
    public static final String TYPE_ENTRANCE = "entrance";

    /**
     * Dialog and indicator constants share the values "left" and "right", so compare each field
     * only against its own group.
     */
    public static final String DIALOG_LEFT = "left";
    public static final String DIALOG_RIGHT = "right";
    public static final String DIALOG_TOP_RIGHT = "top_right";

    public static final String INDICATOR_LEFT = "left";
    public static final String INDICATOR_RIGHT = "right";
    public static final String INDICATOR_TOP = "top";
    public static final String INDICATOR_BOTTOM = "bottom";

    /**
     * Spine animation names used by the decoration entity for its looping state and its one-shot
     * tap effect.
     */
    public static final String ANIMATION_IDLE = "idle";
    public static final String ANIMATION_EFFECT = "effect";

    private String Type;
    private String Name;
    private String Indicator;
    private String Dialog;
    private String Sound;
    private String Animation;

    public String getType() {
        return Type;
    }

    public String getName() {
        return Name;
    }

    public String getIndicator() {
        return Indicator;
    }

    public String getDialog() {
        return Dialog;
    }

    public String getSound() {
        return Sound;
    }

    /**
     * Raw text; the Spine decoration parses it as a number and adds tap handling only when the
     * value is 2 or more.
     */
    public String getAnimation(){
        return Animation;
    }
    /**
     * null, "0" and "0.0" give false, while "1" gives true. Text that is not a number throws
     * NumberFormatException.
     */
    public boolean isAnimated() {
        return Animation != null && Float.parseFloat(Animation) != 0;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setIndicator(String indicator) {
        Indicator = indicator;
    }

    public void setDialog(String dialog) {
        Dialog = dialog;
    }

    public void setSound(String sound) {
        Sound = sound;
    }

    public void setAnimation(String animation) {
        Animation = animation;
    }


}
