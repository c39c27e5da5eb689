package com.obmebex.lms.matown.game.house7.room4;

/**
 * 资源类型, read by GameHouse7Room4Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house7_room4";
}
