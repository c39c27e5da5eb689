package com.obmebex.lms.matown.game.house8.room2;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 8, room 2. GameBaseWorld builds the room from GameHouse8Room2Asset, room.json and
 * asset.properties.
 */
public class GameHouse8Room2World extends GameBaseWorld {

    public GameHouse8Room2World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
