// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int group, int child) {
        // Ignores child and never gives null, unlike the real client.
        return new Widget(group);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && Static.getClient().widgetGroups.contains(widget.getGroupId());
    }
}
