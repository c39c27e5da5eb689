// Stand-in for the maker's framework (not the real one): drags an entity and drops it on one of its boxes.
package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

import lib.gdx.engine.input.gesture.TouchListener;

import java.util.List;

/**
 * Reports each move and the drop with the end point, the start point and the distance moved on
 * each axis (end minus start: negative to the left and up). Subclasses move the entity and pick
 * the box themselves.
 */
public abstract class DropBoxDragListener extends TouchListener {

    protected List<? extends DropBox> dropBoxes;
    private Entity draggedEntity;
    private float startX, startY;

    public DropBoxDragListener(List<? extends DropBox> dropBoxes) {
        this.dropBoxes = dropBoxes;
    }

    public Entity getDraggedEntity() {
        return draggedEntity;
    }

    public abstract void onBoxDropped(Entity entity, DropBox dropBox, float x, float y);

    public abstract void onDragAborted(Entity entity, float x, float y);

    public void onDragMove(Entity entity, float endX, float endY, float startX, float startY, float deltaX, float deltaY) {
    }

    public abstract void onDropped(Entity entity, float endX, float endY, float startX, float startY, float deltaX, float deltaY);

    @Override
    public void onTouchDown(Entity entity, int pointer, float x, float y) {
        draggedEntity = entity;
        startX = x;
        startY = y;
        for (DropBox box : dropBoxes) {
            box.holdIfUnder(entity);
        }
    }

    @Override
    public void onTouchDragged(Entity entity, int pointer, float x, float y) {
        onDragMove(entity, x, y, startX, startY, x - startX, y - startY);
    }

    @Override
    public void onTouchUp(Entity entity, int pointer, float x, float y) {
        onDropped(entity, x, y, startX, startY, x - startX, y - startY);
        draggedEntity = null;
    }
}
