// Stand-in for the maker's framework (not the real one): global flags (debug logging) and the screen width.
package com.obmebex.gdx.config;

public final class GdxConfig {

    /** When true the game writes its debug log lines. */
    public static boolean DEBUG = false;

    /** Screen width in world units (the world is 1280 x 800). */
    public static int width = 1280;

    private GdxConfig() {
    }
}
