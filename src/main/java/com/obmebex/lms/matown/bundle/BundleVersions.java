/*
 * Looks up a fixed version string by bundle name in a map filled once in a static block; any name
 * not put there gets null.
 */
package com.obmebex.lms.matown.bundle;

import java.util.HashMap;

/**
 * 表示资源包的版本号
 */
public class BundleVersions {

    /** 版本列表 */
    static HashMap<String, String> versions = new HashMap<String, String>();

    static {
        // 资源包版本
        versions.put("bundle", "1.4.8.11");
    }

    /**
     * 返回资源包版本
     */
    public static String getVersion(String bundle) {
        return versions.get(bundle);
    }
}
