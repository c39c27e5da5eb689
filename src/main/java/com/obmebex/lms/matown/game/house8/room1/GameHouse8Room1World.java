package com.obmebex.lms.matown.game.house8.room1;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 8, room 1. GameBaseWorld builds the room from GameHouse8Room1Asset, room.json and
 * asset.properties.
 */
public class GameHouse8Room1World extends GameBaseWorld {

    public GameHouse8Room1World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
