package com.obmebex.lms.matown.game.house8.room2;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseAsset;

/**
 * 房间资源: house 8, room 2 (kitchen). Places the scene, both doors,
 * and the items and decorations that room.json names.
 */
public class GameHouse8Room2Asset extends GameBaseAsset {

    public GameHouse8Room2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        String folder = getFolder();
        // 门的动画放在当前房屋的目录下, as in GameBaseAsset
        String houseDir = "/game/house8/base";

        // Entries with a position are placed in the world under their key; sizes are in pixels.
        return concat(super.getAssetInfos(), new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", folder + "/scene.png", "0", "0", "1280", "800"),

                // 入口, back to room 1 (replaces GameBaseAsset's door_left at 600c, 400c)
                new JadeAssetInfo("door_left", "SPINE", houseDir + "/door_left.skel",
                        "130c", "430c", "200", "300"),
                // 出口, on to room 3 (replaces GameBaseAsset's door_right at 600c, 400c)
                new JadeAssetInfo("door_right", "SPINE", houseDir + "/door_right.skel",
                        "1150c", "430c", "200", "300"),

                // 物品: levels 0 (closed), 1 and 2 (opened; also the highlight)
                new JadeAssetInfo("drawer", "LEVEL", levels("drawer"),
                        "360c", "520c", "150", "150"),
                new JadeAssetInfo("jar", "LEVEL", levels("jar"),
                        "600c", "260c", "150", "150"),
                new JadeAssetInfo("toybox", "LEVEL", levels("toybox"),
                        "880c", "500c", "150", "150"),

                // 装饰物
                new JadeAssetInfo("bird", "SPINE", folder + "/bird.skel",
                        "880c", "190c", "140", "140"),
                new JadeAssetInfo("lamp", "LEVEL", levels("lamp"),
                        "640c", "560c", "120", "120")
        });
    }
}
