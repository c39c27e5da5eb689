package com.obmebex.lms.matown.game.house8.room4;

/**
 * 资源类型, read by GameHouse8Room4Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house8_room4";
}
