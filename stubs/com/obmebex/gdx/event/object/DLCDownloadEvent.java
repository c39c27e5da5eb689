// Stand-in for the maker's framework (not the real one): event posted when a DLC item starts downloading.
package com.obmebex.gdx.event.object;

public class DLCDownloadEvent {

    private final String itemName;

    public DLCDownloadEvent(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
