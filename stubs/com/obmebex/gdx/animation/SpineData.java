// Stand-in for the maker's framework (not the real one): a skeleton with no skeleton file, just a blank image and a size.
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpineData {

    /** How long every animation plays, in seconds, at time scale 1. */
    public static final float ANIMATION_DURATION = 1f;

    private TextureRegion region;

    public SpineData(TextureRegion region) {
        this.region = region;
    }

    public TextureRegion getRegion() {
        return region;
    }
}
