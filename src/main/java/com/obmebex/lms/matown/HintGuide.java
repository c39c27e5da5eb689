/*
 * A HUD hand that points the player somewhere. It either bobs over a tap target or slides from a
 * start to an end point and back. Each motion loops until the hand is hidden or a new hint
 * replaces it.
 */
package com.obmebex.lms.matown;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

import lib.gdx.engine.animation.effect.BaseEffect;
import lib.gdx.engine.animation.effect.entity.MoveEffect;

/**
 * 提示手势: 点击提示或拖动提示
 */
public class HintGuide extends SpriteEntity {

    private BaseEffect effect;

    public HintGuide(TextureRegion region) {
        super(region);
        setZOrder(GameBaseWorld.Z_ORDER_PLAYER_COMPONENT);
        setTouchable(false);
        setVisibility(1);
    }

    /**
     * 在目标位置上下点动
     */
    public void showTap(Vector2 target) {
        // Kills any running hint first, so two effects never move the hand at once.
        stopEffect();
        setCenterPosition(target);
        setVisibility(0);
        // Bobs 20 units up and back down, 0.4 s each way, with no practical end until it is
        // killed.
        effect = new MoveEffect(this).moveTo(getX(), getY() + 20).repeatYoyo(Integer.MAX_VALUE, 0).duration(0.4f);
        effect.start();
    }

    /**
     * 从起点移动到终点, 速度为 HINT_DRAG_SPEED, 至少 HINT_DRAG_MIN_DURATION 秒, 重复进行
     */
    public void showDrag(Vector2 from, Vector2 to) {
        stopEffect();
        setCenterPosition(from);
        setVisibility(0);
        // A short drag still lasts at least HINT_DRAG_MIN_DURATION. A longer one lasts its
        // distance divided by HINT_DRAG_SPEED.
        float duration = Math.max(GameBaseWorld.HINT_DRAG_MIN_DURATION, from.dst(to) / GameBaseWorld.HINT_DRAG_SPEED);
        // moveTo takes the top-left corner, so half the size is subtracted to put the hand's
        // center on the end point.
        effect = new MoveEffect(this).moveTo(to.x - getWidth() / 2, to.y - getHeight() / 2)
                .repeatYoyo(Integer.MAX_VALUE, 0).duration(duration);
        effect.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 shows the hand. Any other value hides it and stops its effect, so a hidden hand never
        // keeps moving.
        if (visibility != 0) {
            stopEffect();
        }
    }

    private void stopEffect() {
        if (effect != null) {
            effect.kill();
            effect = null;
        }
    }
}
