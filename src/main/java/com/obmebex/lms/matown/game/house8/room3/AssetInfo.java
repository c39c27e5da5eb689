package com.obmebex.lms.matown.game.house8.room3;

/**
 * 资源类型, read by GameHouse8Room3Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house8_room3";
}
