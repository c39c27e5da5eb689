// Stand-in for the maker's framework (not the real one): copies chosen display state from one entity to another.
package com.obmebex.gdx.entity;

/**
 * What to copy is a sum of flags: 1 bounds (x, y, width, height), 2 alpha, 4 visibility,
 * 8 z-order, 16 transform (scale, rotation). The game passes 9 = bounds + z-order when an entity
 * takes the place of another in the world.
 */
public final class EntityCopier {

    private static final int BOUNDS = 1;
    private static final int ALPHA = 2;
    private static final int VISIBILITY = 4;
    private static final int Z_ORDER = 8;
    private static final int TRANSFORM = 16;

    private EntityCopier() {
    }

    public static void copy(Entity src, Entity dst, int flags) {
        if ((flags & BOUNDS) != 0) {
            dst.setWidth(src.getWidth());
            dst.setHeight(src.getHeight());
            dst.setPosition(src.getX(), src.getY());
        }
        if ((flags & ALPHA) != 0) {
            dst.setAlpha(src.getAlpha());
        }
        if ((flags & VISIBILITY) != 0) {
            dst.setVisibility(src.getVisibility());
        }
        if ((flags & Z_ORDER) != 0) {
            dst.setZOrder(src.getZOrder());
        }
        if ((flags & TRANSFORM) != 0) {
            dst.setScale(src.getScale());
            dst.setRotation(src.getRotation());
        }
    }
}
