/*
 * Base for room worlds. It keeps the asset and game under their Matown types and points the
 * background music at this world's asset on init. It also builds a HUD dim layer and hint hand,
 * which resetState later hides.
 */
package com.obmebex.lms.matown;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lms.matown.handler.BgmManager;

/**
 * Matown 游戏世界基类
 */
public abstract class BaseMatownWorld extends JadeWorld {

    protected BaseMatownGame<?, ?> matownGame;
    protected BaseMatownAsset matownAsset;

    /** 加载动画 */
    protected Entity loadingAnimation;

    /** 提示手势 */
    protected HintGuide hintGuide;

    /** 盖在场景上的暗层, 透明度由 0 渐变 */
    protected Entity dimLayer;

    /**
     * Both casts throw ClassCastException if the asset is not a BaseMatownAsset or its game is not
     * a BaseMatownGame.
     */
    public BaseMatownWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
        matownAsset = (BaseMatownAsset) jadeAsset;
        matownGame = (BaseMatownGame<?, ?>) jadeAsset.getGame();
    }

    @Override
    public void init() {
        super.init();
        // The background music is loaded through this world's asset.
        BgmManager.getInstance().setAudio(matownAsset);
    }

    /**
     * 创建暗层和提示手势, 都放在HUD上
     */
    protected void setupScene() {
        dimLayer = new SpriteEntity(matownAsset.loadRegion(matownAsset.commonDir + "/dim.png"));
        dimLayer.setWidth(getWidth());
        dimLayer.setHeight(getHeight());
        // Starting at alpha 0 keeps the layer invisible until faded in, and z-order -1 sets it in
        // its place on the HUD.
        dimLayer.setAlpha(0);
        dimLayer.setTouchable(false);
        dimLayer.setZOrder(-1);
        getHud().add(dimLayer);

        hintGuide = new HintGuide(matownAsset.loadRegion(matownAsset.commonDir + "/hand.png"));
        getHud().add(hintGuide);
    }

    /**
     * 隐藏提示和暗层
     */
    protected void resetState() {
        // Needs setupScene first, because both fields are only assigned there. Visibility 1 hides
        // the hand and also stops its motion.
        hintGuide.setVisibility(1);
        dimLayer.setAlpha(0);
    }
}
