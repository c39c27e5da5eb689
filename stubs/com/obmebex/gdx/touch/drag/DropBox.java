// Stand-in for the maker's framework (not the real one): an area that a dragged entity can be dropped on.
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.Entity;

/** Takes its place from the entity it stands for; it accepts drops once activated. */
public class DropBox extends Entity {

    private Entity entity;
    private boolean active;
    private Shape2D shape;
    private Entity held;

    public DropBox(Entity entity) {
        this.entity = entity;
        setPosition(entity.getX(), entity.getY());
        setWidth(entity.getWidth());
        setHeight(entity.getHeight());
    }

    public void setShape(Shape2D shape) {
        this.shape = shape;
    }

    @Override
    public Shape2D getShape() {
        return shape != null ? shape : super.getShape();
    }

    public void activate() {
        active = true;
    }

    public boolean accepts(Entity dragged) {
        return active;
    }

    /** Notes whether the entity rests in this box, its centre inside, as a drag of it begins. */
    void holdIfUnder(Entity dragged) {
        held = getShape().contains(dragged.getCenterX(), dragged.getCenterY()) ? dragged : null;
    }

    /** True when the dragged entity rested in this box as its drag began. */
    public boolean contains(Entity dragged) {
        return dragged != null && dragged == held;
    }

    public Entity getEntity() {
        return entity;
    }
}
