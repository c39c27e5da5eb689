package com.obmebex.lms.matown.game.house8.room5;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseAsset;

/**
 * 房间资源: house 8, room 5 (treasury). Places the scene, the entrance door, the treasure marker,
 * and the items and decorations that room.json names.
 */
public class GameHouse8Room5Asset extends GameBaseAsset {

    public GameHouse8Room5Asset(JadeGame<?, ?> game) {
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

                // 入口, back to room 4 (replaces GameBaseAsset's door_left at 600c, 400c)
                new JadeAssetInfo("door_left", "SPINE", houseDir + "/door_left.skel",
                        "130c", "430c", "200", "300"),
                // 最后一个房间没有出口: declared again without a position, door_right is not placed
                new JadeAssetInfo("door_right", "SPINE", houseDir + "/door_right.skel"),

                // 物品: levels 0 (closed), 1 and 2 (opened; also the highlight)
                new JadeAssetInfo("box", "LEVEL", levels("box"),
                        "380c", "300c", "150", "150"),
                new JadeAssetInfo("basket", "LEVEL", levels("basket"),
                        "600c", "540c", "150", "150"),
                new JadeAssetInfo("jar", "LEVEL", levels("jar"),
                        "760c", "240c", "150", "150"),

                // 装饰物
                new JadeAssetInfo("dog", "SPINE", folder + "/dog.skel",
                        "560c", "150c", "180", "180"),
                new JadeAssetInfo("lamp", "LEVEL", levels("lamp"),
                        "380c", "560c", "120", "120"),

                // 宝箱的位置: GameBaseWorld puts the chest at this marker's top-left
                new JadeAssetInfo("treasure", "IMAGE", folder + "/static.txt/treasure",
                        "950", "420", "100", "100")
        });
    }
}
