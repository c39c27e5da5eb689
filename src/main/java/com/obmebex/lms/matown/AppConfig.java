package com.obmebex.lms.matown;

/**
 * 应用配置. Project-wide switches, read by MatownBundleInfo and by the room doors.
 */
public class AppConfig {

    /** 版本标签, returned by MatownBundleInfo.getVersionLabel() */
    public static String versionLabel = "1.0";

    /** 是否开启统计分析 */
    public static boolean analyticsEnabled = false;

    /** 是否开启数据统计 */
    public static boolean statsEnabled = false;

    /** 调试模式: when true, one tap on an entrance or exit leaves the room at once */
    public static boolean debugMode = false;
}
