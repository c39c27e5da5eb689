package com.obmebex.lms.matown;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Matown 资源基类
 * A game's files are in the folder named after its package: game.house7.room1 reads
 * /game/house7/room1.
 */
public class BaseMatownAsset extends JadeAsset {

    /** 小游戏公共资源目录 */
    public String baseGameDir = "/game/base";

    /** 所有游戏共用的资源目录 */
    public String commonDir = "/game/common";

    public BaseMatownAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public String getFolder() {
        String name = getClass().getPackage().getName();
        return "/" + name.substring(BaseMatownAsset.class.getPackage().getName().length() + 1).replace('.', '/');
    }

    /** The regions of a LEVEL entry: name_0, name_1 and name_2 of the folder's atlas, one a level. */
    protected String levels(String name) {
        String path = getFolder() + "/static.txt/" + name;
        return path + "_0," + path + "_1," + path + "_2";
    }
}
