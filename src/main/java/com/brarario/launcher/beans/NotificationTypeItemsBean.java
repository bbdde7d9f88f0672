package com.brarario.launcher.beans;

/** One notification type and whether the user blocked it ("true"/"false"). */
public class NotificationTypeItemsBean {
    private String type;
    private String displayName;
    private String block;

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }
}
