package com.obmebex.lms.matown.game.house6.room4;

/**
 * 资源类型, read by GameHouse6Room4Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house6_room4";
}
