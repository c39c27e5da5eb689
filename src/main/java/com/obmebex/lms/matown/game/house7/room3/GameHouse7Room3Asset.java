package com.obmebex.lms.matown.game.house7.room3;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseAsset;

/**
 * 房间资源: house 7, room 3 (bedroom). Places the scene, both doors,
 * and the items and decorations that room.json names.
 */
public class GameHouse7Room3Asset extends GameBaseAsset {

    public GameHouse7Room3Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        String folder = getFolder();
        // 门的动画放在当前房屋的目录下, as in GameBaseAsset
        String houseDir = "/game/house7/base";

        // Entries with a position are placed in the world under their key; sizes are in pixels.
        return concat(super.getAssetInfos(), new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", folder + "/scene.png", "0", "0", "1280", "800"),

                // 入口, back to room 2 (replaces GameBaseAsset's door_left at 600c, 400c)
                new JadeAssetInfo("door_left", "SPINE", houseDir + "/door_left.skel",
                        "130c", "430c", "200", "300"),
                // 出口, on to room 4 (replaces GameBaseAsset's door_right at 600c, 400c)
                new JadeAssetInfo("door_right", "SPINE", houseDir + "/door_right.skel",
                        "1150c", "430c", "200", "300"),

                // 物品: levels 0 (closed), 1 and 2 (opened; also the highlight)
                new JadeAssetInfo("drawer", "LEVEL", levels("drawer"),
                        "380c", "520c", "150", "150"),
                new JadeAssetInfo("basket", "LEVEL", levels("basket"),
                        "640c", "280c", "150", "150"),
                new JadeAssetInfo("jar", "LEVEL", levels("jar"),
                        "900c", "520c", "150", "150"),

                // 装饰物
                new JadeAssetInfo("plant", "SPINE", folder + "/plant.skel",
                        "900c", "200c", "140", "200"),
                new JadeAssetInfo("window", "LEVEL", levels("window"),
                        "380c", "200c", "160", "160")
        });
    }
}
