// Stand-in for the maker's framework (not the real one): an entity showing one image.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteEntity extends Entity {

    private TextureRegion region;

    public SpriteEntity(TextureRegion region) {
        setRegion(region);
    }

    public SpriteEntity(Sprite sprite) {
        this((TextureRegion) sprite);
    }

    public SpriteEntity(float x, float y, Sprite sprite) {
        this(sprite);
        setPosition(x, y);
    }

    public SpriteEntity(Texture texture) {
        this(new TextureRegion(texture));
    }

    protected void setRegion(TextureRegion region) {
        this.region = region;
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
    }

    @Override
    protected void drawSelf(Batch batch) {
        drawRegion(batch, region, this);
    }

    /** Draws a region over the entity's bounds, scaled and rotated round its centre. */
    public static void drawRegion(Batch batch, TextureRegion region, Entity entity) {
        if (region == null) {
            return;
        }
        float w = entity.getWidth();
        float h = entity.getHeight();
        float s = entity.getDrawScale();
        batch.draw(region, entity.getX(), entity.getY(), w / 2, h / 2, w, h, s, s, entity.getRotation());
    }
}
