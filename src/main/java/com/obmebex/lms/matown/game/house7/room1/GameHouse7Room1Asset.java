package com.obmebex.lms.matown.game.house7.room1;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseAsset;

/**
 * 房间资源: house 7, room 1 (hall). Places the scene, the exit door,
 * and the items and decorations that room.json names.
 */
public class GameHouse7Room1Asset extends GameBaseAsset {

    public GameHouse7Room1Asset(JadeGame<?, ?> game) {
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

                // 第一个房间没有入口: declared again without a position, door_left is not placed
                new JadeAssetInfo("door_left", "SPINE", houseDir + "/door_left.skel"),
                // 出口, on to room 2 (replaces GameBaseAsset's door_right at 600c, 400c)
                new JadeAssetInfo("door_right", "SPINE", houseDir + "/door_right.skel",
                        "1150c", "430c", "200", "300"),

                // 物品: levels 0 (closed), 1 and 2 (opened; also the highlight)
                new JadeAssetInfo("book", "LEVEL", levels("book"),
                        "350c", "300c", "150", "150"),
                new JadeAssetInfo("chest", "LEVEL", levels("chest"),
                        "600c", "520c", "150", "150"),
                new JadeAssetInfo("vase", "LEVEL", levels("vase"),
                        "860c", "250c", "150", "150"),

                // 装饰物
                new JadeAssetInfo("fish", "SPINE", folder + "/fish.skel",
                        "560c", "180c", "160", "160"),
                new JadeAssetInfo("lamp", "LEVEL", levels("lamp"),
                        "140c", "420c", "120", "120")
        });
    }
}
