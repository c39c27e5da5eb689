// Stand-in for the maker's framework (not the real one): overlap, clamp and copy for libGDX shapes.
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

/** Handles the shapes entities use, Rectangle and Circle; any other shape is refused. */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** True when the shape and the rectangle share some area (only touching edges do not count). */
    public static boolean overlaps(Shape2D shape, Rectangle rect) {
        if (shape instanceof Rectangle) {
            return ((Rectangle) shape).overlaps(rect);
        }
        if (shape instanceof Circle) {
            return Intersector.overlaps((Circle) shape, rect);
        }
        throw new IllegalArgumentException("unsupported shape: " + shape);
    }

    /**
     * Moves r (its size is kept) so that it lies inside bounds. When r is wider or taller than
     * bounds, its left or top edge is put on that of bounds. Returns r.
     */
    public static Rectangle clamp(Rectangle r, Rectangle bounds) {
        if (r.x + r.width > bounds.x + bounds.width) {
            r.x = bounds.x + bounds.width - r.width;
        }
        if (r.x < bounds.x) {
            r.x = bounds.x;
        }
        if (r.y + r.height > bounds.y + bounds.height) {
            r.y = bounds.y + bounds.height - r.height;
        }
        if (r.y < bounds.y) {
            r.y = bounds.y;
        }
        return r;
    }

    /** A new shape of the same kind and values. */
    public static Shape2D copy(Shape2D shape) {
        if (shape instanceof Rectangle) {
            return new Rectangle((Rectangle) shape);
        }
        if (shape instanceof Circle) {
            return new Circle((Circle) shape);
        }
        throw new IllegalArgumentException("unsupported shape: " + shape);
    }
}
