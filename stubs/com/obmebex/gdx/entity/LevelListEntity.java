// Stand-in for the maker's framework (not the real one): an entity showing one of several images.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LevelListEntity extends Entity {

    private TextureRegion[] regions;
    private int level;

    public LevelListEntity(TextureRegion[] regions) {
        this.regions = regions;
        setWidth(regions[0].getRegionWidth());
        setHeight(regions[0].getRegionHeight());
    }

    /** Copies the images, level, bounds and z-order of another level list. */
    public LevelListEntity(LevelListEntity source) {
        this(source.regions);
        level = source.level;
        setPosition(source.getX(), source.getY());
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        setZOrder(source.getZOrder());
    }

    public TextureRegion[] getRegions() {
        return regions;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    protected void drawSelf(Batch batch) {
        SpriteEntity.drawRegion(batch, regions[level], this);
    }
}
