package com.obmebex.lms.matown.game.house1.room1;

/**
 * 资源类型. GameBaseGame reports this type unless a room game overrides getType().
 */
public class AssetInfo {

    public static final String TYPE = "house1_room1";
}
