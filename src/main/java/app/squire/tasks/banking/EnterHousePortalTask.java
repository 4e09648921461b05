package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering house portal", priority = 100, blocking = true)
public class EnterHousePortalTask extends Task
{
    @Override
    public boolean run()
    {
        TileObject portal = TileObjects.getNearest(o ->
                isNonZero(stringConstants[intConstants[1]].equals(o.getName())
                         ? intConstants[1] : intConstants[0]) &&
                        isNonZero(o.hasAction(stringConstants[intConstants[2]])
                                             ? intConstants[1] : intConstants[0]));

        if (isNull(portal))
        {
            return intConstants[0] != 0;
        }

        portal.interact(stringConstants[intConstants[0]]);
        return intConstants[1] != 0;
    }

    private static int[] intConstants;
    
    private static String[] stringConstants;
    
    private static boolean isNull(Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    
    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptDesEmptyKey("", "");
        stringConstants[intConstants[1]] = decryptDesEmptyKey("", "");
        stringConstants[intConstants[2]] = decryptDesEmptyKey("", "");
    }
    
    static {
        EnterHousePortalTask.initIntConstants();
        EnterHousePortalTask.initStringConstants();
    }
    
    // Decrypts a Base64 string with a key made from the digest of the password
    private static String decryptDesEmptyKey(String s, String p2) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(p2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    
    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (81 + 34 - 108 + 120 ^ (0x1C ^ 0x22)) & (0x29 ^ 0x4B ^ (0x24 ^ 0x07) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
    }
}
