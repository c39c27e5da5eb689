package com.obmebex.lms.matown.game.house8.room4;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 8, room 4. GameBaseWorld builds the room from GameHouse8Room4Asset, room.json and
 * asset.properties.
 */
public class GameHouse8Room4World extends GameBaseWorld {

    public GameHouse8Room4World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
