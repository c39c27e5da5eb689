// Stand-in for the maker's framework (not the real one): a positioned, drawable, touchable node.
package com.obmebex.gdx.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

import lib.gdx.engine.input.gesture.TouchListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * World coordinates: y grows downwards, (x, y) is the top-left corner and is absolute, so moving
 * an entity moves its children with it. Visibility 0 is shown, 1 is hidden.
 */
public class Entity {

    /** Tween types of the entity accessor. */
    public static final int ALPHA = 1;
    public static final int POSITION = 2;
    public static final int SCALE = 3;

    static {
        Tween.registerAccessor(Entity.class, new TweenAccessor<Entity>() {
            @Override
            public int getValues(Entity target, int tweenType, float[] values) {
                switch (tweenType) {
                    case ALPHA:
                        values[0] = target.getAlpha();
                        return 1;
                    case POSITION:
                        values[0] = target.getX();
                        values[1] = target.getY();
                        return 2;
                    default:
                        values[0] = target.getScale();
                        return 1;
                }
            }

            @Override
            public void setValues(Entity target, int tweenType, float[] values) {
                switch (tweenType) {
                    case ALPHA:
                        target.setAlpha(values[0]);
                        break;
                    case POSITION:
                        target.setPosition(values[0], values[1]);
                        break;
                    default:
                        target.setScale(values[0]);
                        break;
                }
            }
        });
    }

    protected float x, y, width, height;
    private int zOrder;
    private float alpha = 1;
    private int visibility;
    private float scale = 1;
    private float rotation;
    protected int gravity;
    protected float marginLeft, marginTop, marginRight;
    private int touchPadding;
    private int touchRadius;
    private Shape2D touchShape;
    private boolean touchable = true;
    private Map<String, Float> attributes = new HashMap<String, Float>();
    private Entity parent;
    protected List<Entity> children = new ArrayList<Entity>();
    private List<TouchListener> touchListeners = new ArrayList<TouchListener>();

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        float dx = x - this.x;
        this.x = x;
        for (Entity child : children) {
            child.setX(child.getX() + dx);
        }
    }

    public void setY(float y) {
        float dy = y - this.y;
        this.y = y;
        for (Entity child : children) {
            child.setY(child.getY() + dy);
        }
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public Vector2 getPosition() {
        return new Vector2(getX(), getY());
    }

    public float getPositionX() {
        return getX();
    }

    public float getPositionY() {
        return getY();
    }

    public void placeAt(float x, float y) {
        setPosition(x, y);
    }

    public void placeAt(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public float getCenterX() {
        return getX() + getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2;
    }

    public Vector2 getCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

    public void setCenterPosition(Vector2 center) {
        setPosition(center.x - getWidth() / 2, center.y - getHeight() / 2);
    }

    public void setCenterX(float centerX) {
        setX(centerX - getWidth() / 2);
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginLeft(float margin) {
        marginLeft = margin;
    }

    public void setMarginTop(float margin) {
        marginTop = margin;
    }

    public void setMarginRight(float margin) {
        marginRight = margin;
    }

    public void setTouchPadding(int padding) {
        touchPadding = padding;
    }

    public void setAttribute(String name, float value) {
        attributes.put(name, value);
    }

    /** 0 when the attribute was never set. */
    public float getAttribute(String name) {
        Float value = attributes.get(name);
        return value == null ? 0 : value;
    }

    public Entity getParent() {
        return parent;
    }

    public void addChild(Entity child) {
        child.parent = this;
        children.add(child);
    }

    public void removeChild(Entity child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public List<Entity> getChildren() {
        return children;
    }

    /** Lays out the children; layouts override it. */
    public void layout() {
        for (Entity child : children) {
            child.layout();
        }
    }

    public Rectangle getBounds() {
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    public Shape2D getShape() {
        return getBounds();
    }

    /** The set shape, else a circle of the touch radius round the centre, else the padded bounds. */
    public Shape2D getTouchShape() {
        if (touchShape != null) {
            return touchShape;
        }
        if (touchRadius > 0) {
            return new Circle(getCenterX(), getCenterY(), touchRadius);
        }
        return new Rectangle(getX() - touchPadding, getY() - touchPadding,
                getWidth() + 2 * touchPadding, getHeight() + 2 * touchPadding);
    }

    public void setTouchShape(Shape2D shape) {
        touchShape = shape;
    }

    public void setTouchBounds(Rectangle bounds) {
        touchShape = bounds;
    }

    public void setTouchRadius(int radius) {
        touchRadius = radius;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    public void addEffect(TouchListener effect) {
        touchListeners.add(effect);
    }

    public List<TouchListener> getTouchListeners() {
        return touchListeners;
    }

    public void update(float delta) {
        for (Entity child : new ArrayList<Entity>(children)) {
            child.update(delta);
        }
    }

    public void draw(Batch batch) {
        draw(batch, 0);
    }

    /** Draws this entity, then its children in z-order, with alpha multiplied down the tree. */
    public void draw(Batch batch, int renderType) {
        if (visibility != 0) {
            return;
        }
        Color old = batch.getColor().cpy();
        batch.setColor(old.r, old.g, old.b, old.a * Math.max(0, Math.min(1, alpha)));
        drawSelf(batch);
        for (Entity child : sortByZOrder(children)) {
            child.draw(batch);
        }
        batch.setColor(old);
    }

    /** Draws this entity's own image; plain entities have none. */
    protected void drawSelf(Batch batch) {
    }

    /** Scale applied when drawing: this entity's and every parent's. */
    protected float getDrawScale() {
        return parent == null ? scale : scale * parent.getDrawScale();
    }

    /** A copy sorted by z-order; equal z-orders keep their order. */
    public static List<Entity> sortByZOrder(List<Entity> entities) {
        List<Entity> sorted = new ArrayList<Entity>(entities);
        sorted.sort(new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) {
                return Integer.compare(a.getZOrder(), b.getZOrder());
            }
        });
        return sorted;
    }
}
