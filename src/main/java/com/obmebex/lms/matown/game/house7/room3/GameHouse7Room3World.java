package com.obmebex.lms.matown.game.house7.room3;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 7, room 3. GameBaseWorld builds the room from GameHouse7Room3Asset, room.json and
 * asset.properties.
 */
public class GameHouse7Room3World extends GameBaseWorld {

    public GameHouse7Room3World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
