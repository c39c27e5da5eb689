package com.obmebex.lms.matown.game.house7.room2;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 7, room 2. GameBaseWorld builds the room from GameHouse7Room2Asset, room.json and
 * asset.properties.
 */
public class GameHouse7Room2World extends GameBaseWorld {

    public GameHouse7Room2World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
