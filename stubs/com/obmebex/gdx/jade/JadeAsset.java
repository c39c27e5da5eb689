// Stand-in for the maker's framework (not the real one): a game's assets; every image is a blank placeholder, audio is silent.
package com.obmebex.gdx.jade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.core.app.asset.AssetLoader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * There is no art: an image, atlas region or skeleton is a plain rectangle of its entry's size
 * (DEFAULT_SIZE for a bare path; a quiz panel's frame is as large as the panel), in a colour taken
 * from its path. Text files are read for real from the classpath.
 */
public class JadeAsset extends AssetLoader {

    private static final Map<String, Texture> PLACEHOLDERS = new HashMap<String, Texture>();

    /**
     * A quiz panel's frame is as large as the panel it frames: six glyphs of 100 px with 5 px
     * margins, the layout's 30 px right margin, and up to 60 px left and 25 px top margins.
     */
    private static final String PANEL_FRAMES = "/game/base/dialog.txt/";
    private static final int PANEL_FRAME_WIDTH = 750;
    private static final int PANEL_FRAME_HEIGHT = 125;

    private JadeGame<?, ?> game;
    private Map<String, JadeAssetInfo> infos = new LinkedHashMap<String, JadeAssetInfo>();
    private Properties properties;

    public JadeAsset(JadeGame<?, ?> game) {
        this.game = game;
    }

    public JadeGame<?, ?> getGame() {
        return game;
    }

    public JadeAssetInfo[] getAssetInfos() {
        return new JadeAssetInfo[0];
    }

    public JadeAssetInfo[] concat(JadeAssetInfo[] first, JadeAssetInfo[] second) {
        JadeAssetInfo[] all = new JadeAssetInfo[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /** Reads the entries; a later entry replaces an earlier one with the same key. */
    public void load() {
        infos.clear();
        for (JadeAssetInfo info : getAssetInfos()) {
            infos.remove(info.getKey());
            infos.put(info.getKey(), info);
        }
    }

    /** The entries that carry a position, in declaration order. */
    public List<JadeAssetInfo> getPlacedInfos() {
        List<JadeAssetInfo> placed = new ArrayList<JadeAssetInfo>();
        for (JadeAssetInfo info : infos.values()) {
            if (info.isPlaced()) {
                placed.add(info);
            }
        }
        return placed;
    }

    /** The folder of this asset's text files; "" for the classpath root. */
    public String getFolder() {
        return "";
    }

    public TextureRegion getRegion(String key) {
        JadeAssetInfo info = infos.get(key);
        if (info == null) {
            return loadRegion(key);
        }
        if (info.getPath().startsWith(PANEL_FRAMES)) {
            return placeholder(info.getPath(), PANEL_FRAME_WIDTH, PANEL_FRAME_HEIGHT);
        }
        return placeholder(info.getPath(), info.getWidth(), info.getHeight());
    }

    public TextureRegion loadRegion(String path) {
        return placeholder(path, JadeAssetInfo.DEFAULT_SIZE, JadeAssetInfo.DEFAULT_SIZE);
    }

    public Texture loadTexture(String path) {
        return loadRegion(path).getTexture();
    }

    public SpineData getSpine(String key) {
        return new SpineData(getRegion(key));
    }

    public SpineData loadSkeleton(String path) {
        return new SpineData(loadRegion(path));
    }

    /** Reads a text file from the classpath; null when there is none. */
    public String readText(String path) {
        InputStream in = JadeAsset.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            try {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(path, e);
        }
    }

    /** A value of getFolder() + "/asset.properties"; null when missing. */
    public String getProperty(String key) {
        if (properties == null) {
            properties = new Properties();
            String text = readText(getFolder() + "/asset.properties");
            if (text != null) {
                try {
                    properties.load(new java.io.StringReader(text));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return properties.getProperty(key);
    }

    /** Builds the entity an entry stands for, at its place. */
    public Entity createEntity(JadeAssetInfo info) {
        Entity entity;
        if ("SPINE".equals(info.getType())) {
            entity = new SpineAnimationEntity(getSpine(info.getKey()));
        } else if ("LEVEL".equals(info.getType())) {
            String[] paths = info.getPath().split(",");
            TextureRegion[] regions = new TextureRegion[paths.length];
            for (int i = 0; i < paths.length; i++) {
                regions[i] = placeholder(paths[i].trim(), info.getWidth(), info.getHeight());
            }
            entity = new LevelListEntity(regions);
        } else if ("PLACEHOLDER".equals(info.getType())) {
            entity = new PlaceholderEntity();
            entity.setWidth(info.getWidth());
            entity.setHeight(info.getHeight());
        } else {
            entity = new SpriteEntity(getRegion(info.getKey()));
        }
        entity.setPosition(info.getLeft(), info.getTop());
        return entity;
    }

    /** A plain rectangle, one colour per path. */
    static TextureRegion placeholder(String path, int width, int height) {
        String id = path + "@" + width + "x" + height;
        Texture texture = PLACEHOLDERS.get(id);
        if (texture == null) {
            int hash = path.hashCode() * 0x9E3779B9;
            Color color = new Color().fromHsv(((hash ^ (hash >>> 16)) & 0xFFFF) * 360f / 0x10000, 0.35f, 0.9f);
            color.a = 1;
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            pixmap.setColor(color);
            pixmap.fill();
            texture = new Texture(pixmap);
            pixmap.dispose();
            PLACEHOLDERS.put(id, texture);
        }
        return new TextureRegion(texture);
    }
}
