package com.obmebex.lms.matown.game.house6.room5;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 6, room 5. GameBaseWorld builds the room from GameHouse6Room5Asset, room.json and
 * asset.properties.
 */
public class GameHouse6Room5World extends GameBaseWorld {

    public GameHouse6Room5World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
