package com.obmebex.lms.matown.game.house6.room5;

/**
 * 资源类型, read by GameHouse6Room5Game.getType().
 */
public class AssetInfo {

    public static final String TYPE = "house6_room5";
}
