/*
 * Answers the bundle engine's queries for this app with constants and AppConfig flags. The path
 * argument is ignored except when looking up a bundle version in BundleVersions, where an unknown
 * name yields null.
 */
package com.obmebex.lms.matown.bundle;

import com.obmebex.lms.matown.AppConfig;

import engine.shared.core.bundle.BundleInfo;

/**
 * 资源包 信息
 */
public class MatownBundleInfo implements BundleInfo {

    /** 资源包 版本升级清单 */
    public static final String[] ALLOWED_VERSIONS = {"1"};

    /** APP 所有资源包 */
    static final String[] BUNDLE_NAMES = {"bundle"};

    public static String[] DEFAULT_BUNDLES = {"bundle"};

    public static final String BUNDLE_NAME = "bundle";

    public MatownBundleInfo() {
    }

    @Override
    public String[] getBundles() {
        // Returns the array itself, so a caller writing into it changes what later calls return.
        return BUNDLE_NAMES;
    }

    @Override
    public String getVersionLabel() {
        return AppConfig.versionLabel;
    }

    @Override
    public String getAppName() {
        return "matown";
    }

    @Override
    public boolean isAnalyticsEnabled(String path) {
        return AppConfig.analyticsEnabled;
    }

    @Override
    public String[] getDependencies(String path) {
        return BundleInfo.DEFAULT_DEPENDENCIES;
    }

    @Override
    public String getBundleVersion(String path) {
        return BundleVersions.getVersion(path);
    }

    @Override
    public boolean isStatsEnabled(String path) {
        return AppConfig.statsEnabled;
    }

    @Override
    public boolean isVersionAllowed(String path, String version) {
        // Exact string match against ALLOWED_VERSIONS: with its one entry "1", the version "1"
        // passes and "1.0" fails; a null version throws NullPointerException on equals.
        for (int i = 0; i < ALLOWED_VERSIONS.length; ++i) {
            if (version.equals(ALLOWED_VERSIONS[i])) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String resolveName(String name) {
        return name;
    }

}
