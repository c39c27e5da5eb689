// Stand-in for the maker's framework (not the real one): overlap, clamp and copy for libGDX shapes.
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

/** Handles Rectangle, Circle, Ellipse and Polygon; any other shape is refused. */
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
        if (shape instanceof Ellipse) {
            // Scale space so the ellipse becomes the unit circle; the rectangle stays axis-aligned.
            Ellipse e = (Ellipse) shape;
            float rx = e.width / 2;
            float ry = e.height / 2;
            float nx = MathUtils.clamp(e.x, rect.x, rect.x + rect.width);
            float ny = MathUtils.clamp(e.y, rect.y, rect.y + rect.height);
            float dx = (nx - e.x) / rx;
            float dy = (ny - e.y) / ry;
            return dx * dx + dy * dy < 1;
        }
        if (shape instanceof Polygon) {
            Polygon box = new Polygon(new float[] {rect.x, rect.y, rect.x + rect.width, rect.y,
                    rect.x + rect.width, rect.y + rect.height, rect.x, rect.y + rect.height});
            return Intersector.overlapConvexPolygons((Polygon) shape, box);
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

    /** A new shape of the same kind and values, sharing nothing with the original. */
    public static Shape2D copy(Shape2D shape) {
        if (shape instanceof Rectangle) {
            return new Rectangle((Rectangle) shape);
        }
        if (shape instanceof Circle) {
            return new Circle((Circle) shape);
        }
        if (shape instanceof Ellipse) {
            return new Ellipse((Ellipse) shape);
        }
        if (shape instanceof Polygon) {
            Polygon p = (Polygon) shape;
            Polygon copy = new Polygon(p.getVertices().clone());
            copy.setOrigin(p.getOriginX(), p.getOriginY());
            copy.setPosition(p.getX(), p.getY());
            copy.setRotation(p.getRotation());
            copy.setScale(p.getScaleX(), p.getScaleY());
            return copy;
        }
        throw new IllegalArgumentException("unsupported shape: " + shape);
    }
}
