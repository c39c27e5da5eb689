package com.obmebex.lms.matown.game.house7.room3;

/**
 * 资源类型, read by GameHouse7Room3Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house7_room3";
}
