// Stand-in for the game client, not the client itself: see README.
package net.runelite.api.widgets;

public class Widget {
    private final int groupId;

    public Widget(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
