// Stand-in for the maker's framework (not the real one): a group of entities moved, faded and drawn together.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

/**
 * The members stay where they are (in the world or a layout); the set only moves them. Its
 * bounds are measured as members are added, and again by computeBounds.
 */
public class EntitySet extends Entity {

    private List<Entity> members = new ArrayList<Entity>();

    public EntitySet() {
    }

    public EntitySet(Entity... entities) {
        for (Entity entity : entities) {
            add(entity);
        }
    }

    public EntitySet(List<Entity> entities) {
        for (Entity entity : entities) {
            add(entity);
        }
    }

    public void add(Entity entity) {
        members.add(entity);
        computeBounds();
    }

    /** Measures the union of the members' bounds. */
    public void computeBounds() {
        if (members.isEmpty()) {
            return;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (Entity member : members) {
            left = Math.min(left, member.getX());
            top = Math.min(top, member.getY());
            right = Math.max(right, member.getX() + member.getWidth());
            bottom = Math.max(bottom, member.getY() + member.getHeight());
        }
        x = left;
        y = top;
        width = right - left;
        height = bottom - top;
    }

    @Override
    public void setX(float x) {
        float dx = x - this.x;
        this.x = x;
        for (Entity member : members) {
            member.setX(member.getX() + dx);
        }
    }

    @Override
    public void setY(float y) {
        float dy = y - this.y;
        this.y = y;
        for (Entity member : members) {
            member.setY(member.getY() + dy);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        for (Entity member : members) {
            member.setAlpha(alpha);
        }
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        for (Entity member : members) {
            member.setScale(scale);
        }
    }

    @Override
    public void draw(Batch batch, int renderType) {
        for (Entity member : sortByZOrder(members)) {
            member.draw(batch);
        }
    }
}
