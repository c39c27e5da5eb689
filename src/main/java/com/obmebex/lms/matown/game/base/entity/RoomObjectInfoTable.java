/*
 * Parses a JSON array of room object records with libGDX Json and indexes them by their type
 * string. Typed getters then return the list for "decoration", "diamond" or "item", or the first
 * record for "entrance" or "exit".
 */
package com.obmebex.lms.matown.game.base.entity;

import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomObjectInfoTable {
    // 按物品类型来实现索引
    private Map<String, List<RoomObjectInfo>> infosByType;

    public RoomObjectInfoTable(String jsonData) {
        this.infosByType = new HashMap<String, List<RoomObjectInfo>>();

        // Json2Java套路,直接转成对象
        Json json = new Json();
        // Each array element is deserialised into a RoomObjectInfo; records keep their JSON order
        // within each type list.
        RoomObjectInfo[] infos = json.fromJson(RoomObjectInfo[].class, jsonData);
        for (int i = 0; i < infos.length; i++) {
            RoomObjectInfo info = infos[i];

            if (!infosByType.containsKey(info.getType())) {
                infosByType.put(info.getType(), new ArrayList<RoomObjectInfo>());
            }

            infosByType.get(info.getType()).add(info);
        }
    }

    public List<RoomObjectInfo> getDecorations() {
        // Returns null, not an empty list, when the JSON held no record of this type. The same
        // holds for getDiamonds and getItems.
        return infosByType.get("decoration");
    }

    public List<RoomObjectInfo> getDiamonds() {
        return infosByType.get("diamond");
    }

    public RoomObjectInfo getEntrance() {
        if (this.infosByType.containsKey("entrance")) {
            // Only the first entrance record is returned; any further ones stay unreachable
            // through this table.
            return infosByType.get("entrance").get(0);
        } else {
            return null;
        }
    }

    public RoomObjectInfo getExit() {
        if (this.infosByType.containsKey("exit")) {
            return infosByType.get("exit").get(0);
        } else {
            return null;
        }
    }

    public List<RoomObjectInfo> getItems() {
        return infosByType.get("item");
    }
}
