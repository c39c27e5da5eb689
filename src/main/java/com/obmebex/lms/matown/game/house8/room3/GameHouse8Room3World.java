package com.obmebex.lms.matown.game.house8.room3;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 8, room 3. GameBaseWorld builds the room from GameHouse8Room3Asset, room.json and
 * asset.properties.
 */
public class GameHouse8Room3World extends GameBaseWorld {

    public GameHouse8Room3World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
