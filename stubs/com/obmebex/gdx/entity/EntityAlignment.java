// Stand-in for the maker's framework (not the real one): places one entity relative to another.
package com.obmebex.gdx.entity;

/**
 * Gravity values are Android's: horizontal LEFT 3, RIGHT 5, CENTER_HORIZONTAL 1; vertical TOP 48,
 * BOTTOM 80, CENTER_VERTICAL 16; CENTER 17. In this world y grows downwards, so TOP is the smaller y.
 */
public final class EntityAlignment {

    private EntityAlignment() {
    }

    /**
     * Copies the EntityCopier flags from src to dst, then places dst inside src's bounds as gravity
     * says (an axis with no gravity puts dst at src's left or top edge). The game's (21, 9) is
     * RIGHT | CENTER_VERTICAL with bounds + z-order: dst takes src's place, size and depth.
     */
    public static void align(Entity src, Entity dst, int gravity, int copyFlags) {
        EntityCopier.copy(src, dst, copyFlags);
        float x;
        switch (gravity & 0x07) {
            case 5:
                x = src.getX() + src.getWidth() - dst.getWidth();
                break;
            case 1:
                x = src.getX() + (src.getWidth() - dst.getWidth()) / 2;
                break;
            default:
                x = src.getX();
                break;
        }
        float y;
        switch ((gravity >> 4) & 0x07) {
            case 5:
                y = src.getY() + src.getHeight() - dst.getHeight();
                break;
            case 1:
                y = src.getY() + (src.getHeight() - dst.getHeight()) / 2;
                break;
            default:
                y = src.getY();
                break;
        }
        dst.setPosition(x, y);
    }

    /** Puts dst's top-left corner on src's. */
    public static void copyPosition(Entity src, Entity dst) {
        dst.setPosition(src.getX(), src.getY());
    }
}
