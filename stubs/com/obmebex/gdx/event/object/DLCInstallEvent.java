// Stand-in for the maker's framework (not the real one): event posted when a DLC item has been installed.
package com.obmebex.gdx.event.object;

public class DLCInstallEvent {

    private final String itemName;

    public DLCInstallEvent(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
