package app.squire.tasks.banking;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class TeleportBaseTask extends CorpTask {
    // Encrypted name and action of the object looked for, decrypted once at class load
    private static final String OBJECT_NAME = decryptDesString("", "");
    private static final String OBJECT_ACTION = decryptCipherString("", "");

    public boolean needsRestore() {
        if (Combat.getSpecEnergy() < 100) {
            return true;
        }

        if (Combat.getMissingHealth() > 0) {
            return true;
        }

        if (Prayers.getPoints() < Skills.getLevel(Skill.PRAYER)) {
            return true;
        }

        if (Movement.getRunEnergy() < 50) {
            return true;
        }

        return false;
    }

    // True when an object with the expected name and action is nearby
    public boolean isHouseObjectNearby() {
        TileObject o = TileObjects.getNearest(obj -> obj.getName().equals(OBJECT_NAME) && obj.hasAction(OBJECT_ACTION));
        return o != null;
    }

    private static String decryptDesString(String value, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptCipherString(String value, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
