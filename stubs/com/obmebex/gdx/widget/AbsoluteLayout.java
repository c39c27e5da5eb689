// Stand-in for the maker's framework (not the real one): places each child at its layout_x / layout_y attributes.
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

public class AbsoluteLayout extends Entity {

    public AbsoluteLayout() {
    }

    @Override
    public void layout() {
        super.layout();
        float w = 0, h = 0;
        for (Entity child : children) {
            float left = child.getAttribute("layout_x");
            float top = child.getAttribute("layout_y");
            child.setPosition(getX() + left, getY() + top);
            w = Math.max(w, left + child.getWidth());
            h = Math.max(h, top + child.getHeight());
        }
        setWidth(w);
        setHeight(h);
    }
}
