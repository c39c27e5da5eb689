// Stand-in for the maker's framework (not the real one): what a bundle (plug-in) tells its host app.
package engine.shared.core.bundle;

public interface BundleInfo {

    /** No dependencies. */
    String[] DEFAULT_DEPENDENCIES = {};

    String[] getBundles();

    String getVersionLabel();

    String getAppName();

    boolean isAnalyticsEnabled(String path);

    String[] getDependencies(String path);

    String getBundleVersion(String path);

    boolean isStatsEnabled(String path);

    boolean isVersionAllowed(String path, String version);

    String resolveName(String name);
}
