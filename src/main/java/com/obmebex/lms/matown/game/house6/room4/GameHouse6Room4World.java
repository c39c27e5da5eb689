package com.obmebex.lms.matown.game.house6.room4;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 6, room 4. GameBaseWorld builds the room from GameHouse6Room4Asset, room.json and
 * asset.properties.
 */
public class GameHouse6Room4World extends GameBaseWorld {

    public GameHouse6Room4World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
