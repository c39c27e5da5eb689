package com.obmebex.lms.matown.game.house7.room5;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 7, room 5. GameBaseWorld builds the room from GameHouse7Room5Asset, room.json and
 * asset.properties.
 */
public class GameHouse7Room5World extends GameBaseWorld {

    public GameHouse7Room5World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
