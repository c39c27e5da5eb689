package com.obmebex.lms.matown.ui.map;

/**
 * 地图界面的资源类型, read by UiMapGame.getType().
 */
public class AssetInfo {

    public static final String TYPE = "ui_map";
}
