package com.obmebex.lms.matown.game.house7.room1;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.matown.game.base.GameBaseWorld;

/**
 * 房间场景: house 7, room 1. GameBaseWorld builds the room from GameHouse7Room1Asset, room.json and
 * asset.properties.
 */
public class GameHouse7Room1World extends GameBaseWorld {

    public GameHouse7Room1World(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
}
