/*
 * Lists the assets the map screen loads: the inherited BaseMatownAsset entries first, then the
 * map's own. Each house from house_1 to house_8 has an indicator_ and a medal_ marker at the same
 * x. Other code finds these entries by key, so a renamed key or a house moved without its markers
 * breaks the link between a house and its arrow and medal. Entries given without a position are
 * only loaded, to be fetched by name later.
 */
package com.obmebex.lms.matown.ui.map;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.BaseMatownAsset;

/**
 * 地图界面的资源. Places the 2400 px wide map: the scene, the tree, the eight houses and the
 * markers for their arrows and medals; UiMapWorld and UiMapHouseEntity look these up by name.
 */
public class UiMapAsset extends BaseMatownAsset {

    /**
     * Only passes the game to BaseMatownAsset; every path this class provides is built later in
     * getAssetInfos from getFolder and commonDir.
     */
    public UiMapAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Appends the map's entries after those returned by the superclass, so the inherited entries
     * come first in the result. The houses sit 280 px apart, from x 320 to 2280, inside the 2400
     * px scene. Each indicator marker is 170 px above its house and each medal marker 50 px below
     * it: house_1 at y 520 has indicator_1 at 350 and medal_1 at 570. Moving a house means moving
     * both of its markers by the same amount.
     */
    @Override
    public JadeAssetInfo[] getAssetInfos() {
        // getFolder gives the map's own folder for scene, houses, images and music, while the
        // click sound is read from commonDir instead.
        String folder = getFolder();

        // Entries with a position are placed in the world under their key; sizes are in pixels.
        return concat(super.getAssetInfos(), new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "SPINE", folder + "/scene.skel",
                        "0", "0", "2400", "800"),
                new JadeAssetInfo("tree", "SPINE", folder + "/tree.skel",
                        "100c", "400c", "200", "520"),

                // 房子: house_1 to house_8 from left to right
                new JadeAssetInfo("house_1", "SPINE", folder + "/house_1.skel",
                        "320c", "520c", "220", "220"),
                new JadeAssetInfo("house_2", "SPINE", folder + "/house_2.skel",
                        "600c", "420c", "220", "220"),
                new JadeAssetInfo("house_3", "SPINE", folder + "/house_3.skel",
                        "880c", "540c", "220", "220"),
                new JadeAssetInfo("house_4", "SPINE", folder + "/house_4.skel",
                        "1160c", "430c", "220", "220"),
                new JadeAssetInfo("house_5", "SPINE", folder + "/house_5.skel",
                        "1440c", "520c", "220", "220"),
                new JadeAssetInfo("house_6", "SPINE", folder + "/house_6.skel",
                        "1720c", "410c", "220", "220"),
                new JadeAssetInfo("house_7", "SPINE", folder + "/house_7.skel",
                        "2000c", "530c", "220", "220"),
                new JadeAssetInfo("house_8", "SPINE", folder + "/house_8.skel",
                        "2280c", "440c", "220", "220"),

                // 箭头的位置: the arrow is centred on the marker, above its house
                new JadeAssetInfo("indicator_1", "PLACEHOLDER", "", "320c", "350c", "100", "100"),
                new JadeAssetInfo("indicator_2", "PLACEHOLDER", "", "600c", "250c", "100", "100"),
                new JadeAssetInfo("indicator_3", "PLACEHOLDER", "", "880c", "370c", "100", "100"),
                new JadeAssetInfo("indicator_4", "PLACEHOLDER", "", "1160c", "260c", "100", "100"),
                new JadeAssetInfo("indicator_5", "PLACEHOLDER", "", "1440c", "350c", "100", "100"),
                new JadeAssetInfo("indicator_6", "PLACEHOLDER", "", "1720c", "240c", "100", "100"),
                new JadeAssetInfo("indicator_7", "PLACEHOLDER", "", "2000c", "360c", "100", "100"),
                new JadeAssetInfo("indicator_8", "PLACEHOLDER", "", "2280c", "270c", "100", "100"),

                // 奖牌的位置: UiMapWorld centres the medal on the marker, on the house's lower half
                new JadeAssetInfo("medal_1", "PLACEHOLDER", "", "320c", "570c", "100", "100"),
                new JadeAssetInfo("medal_2", "PLACEHOLDER", "", "600c", "470c", "100", "100"),
                new JadeAssetInfo("medal_3", "PLACEHOLDER", "", "880c", "590c", "100", "100"),
                new JadeAssetInfo("medal_4", "PLACEHOLDER", "", "1160c", "480c", "100", "100"),
                new JadeAssetInfo("medal_5", "PLACEHOLDER", "", "1440c", "570c", "100", "100"),
                new JadeAssetInfo("medal_6", "PLACEHOLDER", "", "1720c", "460c", "100", "100"),
                new JadeAssetInfo("medal_7", "PLACEHOLDER", "", "2000c", "580c", "100", "100"),
                new JadeAssetInfo("medal_8", "PLACEHOLDER", "", "2280c", "490c", "100", "100"),

                // 按名称查找的资源, not placed
                new JadeAssetInfo("indicator", "SPINE", folder + "/indicator.skel"),
                new JadeAssetInfo("medal", "IMAGE", folder + "/static.txt/medal"),
                new JadeAssetInfo("title", "IMAGE", folder + "/static.txt/title"),
                new JadeAssetInfo("lock", "SPINE", folder + "/lock.skel"),
                new JadeAssetInfo("download", "IMAGE", folder + "/static.txt/download"),

                // 按键音和背景音乐
                new JadeAssetInfo("click_2", "SOUND", commonDir + "/click_2.mp3"),
                new JadeAssetInfo("bgm_map", "MUSIC", folder + "/bgm_map.mp3")
        });
    }
}
