package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends TeleportBaseTask {

    @Override
    public boolean run() {
        if (isZero(isHouseObjectNearby() ? intConstants[1] : intConstants[0])) return (intConstants[0] != 0);
        if (isZero(needsRestore() ? intConstants[1] : intConstants[0])) return (intConstants[0] != 0);
        TileObject object = TileObjects.getNearest(stringConstants[intConstants[0]]);
        if (isNull(object)) {
            return intConstants[0] != 0;
        }
        object.interact(stringConstants[intConstants[1]]);
        return intConstants[1] != 0;
    }
    
    private static String[] stringConstants;
    
    static {
        DrinkFromPoolTask.initIntConstants();
        DrinkFromPoolTask.initStringConstants();
    }
    
    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }
    
    private static boolean isNull(Object o) {
        return o == null;
    }
    
    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = xorDecodeWithKey("", "");
        stringConstants[intConstants[1]] = xorDecodeWithKey("", "");
    }
    
    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = (0x1E ^ 0x1B ^ (0x72 ^ 0x3F)) & (0xA2 ^ 0xC3 ^ (0x4C ^ 0x65) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
    }
    
    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecodeWithKey(String s, String p1) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = p1.toCharArray();
        int keyIndex = intConstants[0];
        for (final char c : s.toCharArray()) {
            result.append((char)(c ^ key[keyIndex % key.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ("   ".length() <= -" ".length()) return null;
        }
        return String.valueOf(result);
    }
    
    private static boolean isZero(int n) {
        return n == 0;
    }
    
    private static int[] intConstants;
}
