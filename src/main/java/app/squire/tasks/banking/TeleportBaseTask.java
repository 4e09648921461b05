package app.squire.tasks.banking;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class TeleportBaseTask extends CorpTask {
    // Encrypted name and action of the object looked for, decrypted once at class load
    private static final java.lang.String OBJECT_NAME = decryptDesString("", "");
    private static final java.lang.String OBJECT_ACTION = decryptCipherString("", "");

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

    private static java.lang.String decryptDesString(java.lang.String value, java.lang.String key) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(digest.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 8), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);

            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(value.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static java.lang.String decryptCipherString(java.lang.String value, java.lang.String key) {
        try {
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);

            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(value.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
