package com.obmebex.lms.matown.game.house8.room2;

/**
 * 资源类型, read by GameHouse8Room2Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house8_room2";
}
