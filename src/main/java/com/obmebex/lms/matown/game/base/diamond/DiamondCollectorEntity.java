/*
 * Shows a HUD counter: a diamond icon, the collected count as one or two white digit sprites, then
 * a slash and the fixed digits 2 and 0, all placed inside a frame through layout_x/layout_y
 * attributes. increment changes the count and rebuilds the digit sprites. setCount only stores the
 * value, so the display changes only after refreshCountEntities runs.
 */
package com.obmebex.lms.matown.game.base.diamond;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/***
 * 收集的钻石，数字版
 */
public class DiamondCollectorEntity extends AbsoluteLayout {
    /**
     * Horizontal step in pixels between adjacent digit sprites.
     */
    private static final int NUMBER_WIDTH = 35;
    private int count;
    private SpriteEntity frameEntity;
    private SpriteEntity diamondEntity;
    private SpriteEntity slashEntity;
    private SpriteEntity countEntity1;
    private SpriteEntity countEntity2;

    private GameBaseGame game = HouseManager.getInstance().getCurrentGame();
    private GameBaseWorld world = (GameBaseWorld) game.getWorld();
    private GameBaseAsset asset = (GameBaseAsset) game.getAsset();

    public DiamondCollectorEntity(int count) {
        this.count = count;
        frameEntity = new SpriteEntity(asset.getRegion("number_container"));
        addChild(frameEntity);
        diamondEntity = new SpriteEntity(asset.getRegion("diamond"));
        diamondEntity.setAttribute("layout_x", 0f);
        diamondEntity.setAttribute("layout_y", 4f);
        addChild(diamondEntity);

        slashEntity = new SpriteEntity(asset.loadTexture(asset.getImagePath("div")));
        // The count digits sit at diamondWidth and diamondWidth+35. The slash sits at
        // diamondWidth+70, followed by the fixed "2" at +105 and "0" at +140.
        slashEntity.setAttribute("layout_x", diamondEntity.getWidth() + 70);
        slashEntity.setAttribute("layout_y", 20f);
        addChild(slashEntity);
        Entity entityNum2 = new SpriteEntity(new Sprite(asset.getRegion("white_" + 2)));
        entityNum2.setAttribute("layout_x", diamondEntity.getWidth() + 70 + NUMBER_WIDTH);
        entityNum2.setAttribute("layout_y", 20f);
        addChild(entityNum2);
        Entity entityNum0 = new SpriteEntity(new Sprite(asset.getRegion("white_" + 0)));
        entityNum0.setAttribute("layout_x", diamondEntity.getWidth() + 70 + NUMBER_WIDTH * 2);
        entityNum0.setAttribute("layout_y", 20f);
        addChild(entityNum0);
        refreshCountEntities();
        setZOrder(GameBaseWorld.Z_ORDER_HUD);
    }

    @Override
    public float getHeight() {
        return frameEntity.getHeight();
    }

    @Override
    public float getWidth() {
        // Spans up to the right edge of the last fixed digit: diamond width + 70 + 3 × 35. A 60 px
        // diamond gives 60 + 70 + 105 = 235.
        return diamondEntity.getWidth() + 70 + NUMBER_WIDTH * 2 + NUMBER_WIDTH;
    }

    public int getCount() {
        return count;
    }

    public Vector2 getDiamondPosition() {
        return diamondEntity.getPosition();
    }

    public void increment() {
        count++;
        refreshCountEntities();
    }

    /**
     * Removes the previous digit sprites before creating new ones, so repeated refreshes do not
     * stack. The tens sprite is attached only when nonzero: 7 shows only "7" in the units slot,
     * while 12 shows "1" then "2". Regions white_0 to white_9 cover counts from 0 to 99.
     */
    public void refreshCountEntities() {
        if (countEntity2 != null) {
            removeChild(countEntity2);
        }
        if (countEntity1 != null) {
            removeChild(countEntity1);
        }
        countEntity1 = new SpriteEntity(new Sprite(asset.getRegion("white_" + count / 10)));
        countEntity1.setAttribute("layout_x", diamondEntity.getWidth());
        countEntity1.setAttribute("layout_y", 20f);
        if ((count / 10) != 0) {
            addChild(countEntity1);
        }
        countEntity2 = new SpriteEntity(new Sprite(asset.getRegion("white_" + count % 10)));
        countEntity2.setAttribute("layout_x", diamondEntity.getWidth() + NUMBER_WIDTH);
        countEntity2.setAttribute("layout_y", 20f);
        addChild(countEntity2);
    }

    /**
     * Stores the value only; the digits on screen stay unchanged until refreshCountEntities or
     * increment runs.
     */
    public void setCount(int count) {
        this.count = count;
    }

}
