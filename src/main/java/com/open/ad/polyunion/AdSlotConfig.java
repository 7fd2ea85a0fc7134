/*
 * An immutable value: all three fields are final and set only in the constructor, which does not
 * check for a null id or non-positive sizes.
 */
package com.open.ad.polyunion;

/**
 * The slot a Cloooud native AdLoader serves, as its creator describes it: the slot id and the
 * ad size in dp.
 */
public class AdSlotConfig {
    public final String slotId;
    public final int widthDp;
    public final int heightDp;

    public AdSlotConfig(String slotId, int widthDp, int heightDp) {
        this.slotId = slotId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
