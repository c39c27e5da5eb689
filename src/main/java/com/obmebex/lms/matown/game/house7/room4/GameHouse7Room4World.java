package com.obmebex.lms.matown.game.house7.room4;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 7, room 4. GameBaseWorld builds the room from GameHouse7Room4Asset, room.json and
 * asset.properties.
 */
public class GameHouse7Room4World extends GameBaseWorld {

    public GameHouse7Room4World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
