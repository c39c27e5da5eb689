// Stand-in for the maker's framework (not the real one): one asset entry; with a position it is also placed in the world.
package com.obmebex.gdx.jade;

/**
 * Types: IMAGE, SPINE, LEVEL (path: region paths separated by commas, one level each),
 * PLACEHOLDER (a marker that draws nothing), SOUND, MUSIC. A coordinate "600c" is the entity's
 * centre, "600" its left or top edge. Sizes default to DEFAULT_SIZE.
 */
public class JadeAssetInfo {

    public static final int DEFAULT_SIZE = 100;

    private String key;
    private String type;
    private String path;
    private String x;
    private String y;
    private int width = DEFAULT_SIZE;
    private int height = DEFAULT_SIZE;

    public JadeAssetInfo(String key, String type, String path) {
        this.key = key;
        this.type = type;
        this.path = path;
    }

    public JadeAssetInfo(String key, String type, String path, String x, String y) {
        this(key, type, path);
        this.x = x;
        this.y = y;
    }

    public JadeAssetInfo(String key, String type, String path, String x, String y, String width, String height) {
        this(key, type, path, x, y);
        this.width = Integer.parseInt(width);
        this.height = Integer.parseInt(height);
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaced() {
        return x != null && y != null;
    }

    /** The left edge for a coordinate such as "600", or "600c" less half the width. */
    public float getLeft() {
        return edge(x, width);
    }

    public float getTop() {
        return edge(y, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private static float edge(String value, int size) {
        if (value.endsWith("c")) {
            return Float.parseFloat(value.substring(0, value.length() - 1)) - size / 2f;
        }
        return Float.parseFloat(value);
    }
}
