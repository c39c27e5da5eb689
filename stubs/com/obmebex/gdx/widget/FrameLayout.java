// Stand-in for the maker's framework (not the real one): stacks its children, each placed by its gravity and margins.
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/**
 * Sized to its largest child. A child with gravity bit 1 (horizontal centre) or 16 (vertical
 * centre), as in 17 = centre, is centred on that axis; otherwise it sits at the top-left corner
 * plus its margins.
 */
public class FrameLayout extends Entity {

    public FrameLayout() {
    }

    @Override
    public void layout() {
        super.layout();
        if (children.isEmpty()) {
            return;
        }
        float w = 0, h = 0;
        for (Entity child : children) {
            w = Math.max(w, child.getWidth() + child.getMarginLeft() + child.getMarginRight());
            h = Math.max(h, child.getHeight() + child.getMarginTop());
        }
        setWidth(w);
        setHeight(h);
        for (Entity child : children) {
            float cx = getX() + child.getMarginLeft();
            float cy = getY() + child.getMarginTop();
            if ((child.getGravity() & 1) != 0) {
                cx = getX() + (w - child.getWidth() + child.getMarginLeft() - child.getMarginRight()) / 2;
            }
            if ((child.getGravity() & 16) != 0) {
                cy = getY() + (h - child.getHeight() + child.getMarginTop()) / 2;
            }
            child.setPosition(cx, cy);
        }
    }
}
