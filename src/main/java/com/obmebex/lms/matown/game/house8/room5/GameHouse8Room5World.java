package com.obmebex.lms.matown.game.house8.room5;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 8, room 5. GameBaseWorld builds the room from GameHouse8Room5Asset, room.json and
 * asset.properties.
 */
public class GameHouse8Room5World extends GameBaseWorld {

    public GameHouse8Room5World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
