package com.obmebex.lms.matown.game.house7.room4;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseAsset;

/**
 * 房间资源: house 7, room 4 (study). Places the scene, both doors,
 * and the items and decorations that room.json names.
 */
public class GameHouse7Room4Asset extends GameBaseAsset {

    public GameHouse7Room4Asset(JadeGame<?, ?> game) {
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

                // 入口, back to room 3 (replaces GameBaseAsset's door_left at 600c, 400c)
                new JadeAssetInfo("door_left", "SPINE", houseDir + "/door_left.skel",
                        "130c", "430c", "200", "300"),
                // 出口, on to room 5 (replaces GameBaseAsset's door_right at 600c, 400c)
                new JadeAssetInfo("door_right", "SPINE", houseDir + "/door_right.skel",
                        "1150c", "430c", "200", "300"),

                // 物品: levels 0 (closed), 1 and 2 (opened; also the highlight)
                new JadeAssetInfo("box", "LEVEL", levels("box"),
                        "400c", "280c", "150", "150"),
                new JadeAssetInfo("pot", "LEVEL", levels("pot"),
                        "640c", "540c", "150", "150"),
                new JadeAssetInfo("suitcase", "LEVEL", levels("suitcase"),
                        "880c", "300c", "150", "150"),

                // 装饰物
                new JadeAssetInfo("cat", "SPINE", folder + "/cat.skel",
                        "640c", "220c", "160", "200")
        });
    }
}
