// Stand-in for the maker's framework (not the real one): lines its children up from left to right.
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/** A child with gravity bit 16 (vertical centre) is centred vertically, else it sits at the top plus its margin. */
public class HorizontalLayout extends Entity {

    public HorizontalLayout() {
    }

    @Override
    public void layout() {
        super.layout();
        float h = 0;
        for (Entity child : children) {
            h = Math.max(h, child.getHeight() + child.getMarginTop());
        }
        float cursor = getX();
        for (Entity child : children) {
            cursor += child.getMarginLeft();
            float cy = getY() + child.getMarginTop();
            if ((child.getGravity() & 16) != 0) {
                cy = getY() + (h - child.getHeight() + child.getMarginTop()) / 2;
            }
            child.setPosition(cursor, cy);
            cursor += child.getWidth() + child.getMarginRight();
        }
        setWidth(cursor - getX());
        setHeight(h);
    }
}
