// Stand-in for the maker's framework (not the real one): plays a named animation for a fixed time, with no skeleton file.
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every animation name exists and lasts SpineData.ANIMATION_DURATION / timeScale seconds. Half way
 * through a one-shot animation, the event listener hears an event named after the animation; at
 * the end of each run the animation listener hears onComplete, and the animation stops unless it
 * loops or repeats.
 */
public class SpineAnimationEntity extends AnimationEntity {

    private SpineData data;
    private String animation;
    private boolean loop;
    private int repeatCount;
    private int playedCount;
    private boolean playing;
    private boolean eventSent;
    private float time;
    private float timeScale = 1;
    private AnimationListener animationListener;
    private AnimationEventListener eventListener;
    private Map<String, String> properties = new HashMap<String, String>();

    public SpineAnimationEntity(SpineData data) {
        this.data = data;
        setWidth(data.getRegion().getRegionWidth());
        setHeight(data.getRegion().getRegionHeight());
    }

    /** Copies the skeleton, bounds, z-order and visibility of another animation entity. */
    public SpineAnimationEntity(SpineAnimationEntity source) {
        this(source.data);
        setPosition(source.getX(), source.getY());
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        setZOrder(source.getZOrder());
        setVisibility(source.getVisibility());
        animation = source.animation;
    }

    public void setAnimation(String name) {
        setAnimation(name, false);
    }

    public void setAnimation(String name, boolean loop) {
        animation = name;
        this.loop = loop;
        repeatCount = 0;
        resetAnimation();
    }

    /** Integer.MAX_VALUE plays for ever. */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public void setResetPose(boolean resetPose) {
        if (resetPose) {
            time = 0;
        }
    }

    public boolean hasAnimation(String name) {
        return name != null;
    }

    public String getAnimation() {
        return animation;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = animation != null;
    }

    public void stop() {
        playing = false;
    }

    public void resetAnimation() {
        time = 0;
        playedCount = 0;
        eventSent = false;
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public void clearAnimationListener() {
        animationListener = null;
    }

    public void setEventListener(AnimationEventListener listener) {
        eventListener = listener;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (!playing) {
            return;
        }
        float duration = SpineData.ANIMATION_DURATION / timeScale;
        time += delta;
        // Only a one-shot animation carries an event; loops (idle, effects) have none.
        if (!eventSent && !loop && repeatCount <= 1 && time >= duration / 2) {
            eventSent = true;
            if (eventListener != null) {
                eventListener.onEvent(this, animation, null);
            }
        }
        if (time >= duration) {
            playedCount++;
            time -= duration;
            eventSent = false;
            if (!loop && playedCount >= Math.max(1, repeatCount)) {
                playing = false;
                time = duration;
            }
            if (animationListener != null) {
                animationListener.onComplete(this);
            }
        }
    }

    @Override
    protected void drawSelf(Batch batch) {
        SpriteEntity.drawRegion(batch, data.getRegion(), this);
    }
}
