package com.obmebex.lms.matown.game.house8.room1;

/**
 * 资源类型, read by GameHouse8Room1Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house8_room1";
}
