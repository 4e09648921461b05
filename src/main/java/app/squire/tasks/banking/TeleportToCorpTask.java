package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class TeleportToCorpTask extends TeleportBaseTask {
    // Encrypted action and name strings, decrypted once at class load
    private static final String REQUIRED_ACTION = decodeXor("", "");
    private static final String ALTERNATE_ACTION = decryptDesString("", "");
    private static final String DEFAULT_ACTION = decodeXor("", "");
    private static final String OBJECT_NAME_PART = decodeXor("", "");

    @Override
    public boolean run() {
        if (!isHouseObjectNearby()) {
            return false;
        }

        if (needsRestore()) {
            return false;
        }

        TileObject o = TileObjects.getNearest(obj -> obj.getName().toLowerCase().contains(OBJECT_NAME_PART));

        if (o == null) {
            return false;
        }

        // Widget 590 is open: answer it by pressing 7
        if (Widgets.isVisible(Widgets.get(590, 0))) {
            Keyboard.type('7');
            return true;
        }

        if (!o.hasAction(REQUIRED_ACTION)) {
            o.interact(ALTERNATE_ACTION);
        } else {
            o.interact(DEFAULT_ACTION);
        }

        return true;
    }

    // Base64-decodes the value, then XORs it with the key characters in turn
    private static String decodeXor(String value, String key) {
        value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();

        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        final char[] chars = value.toCharArray();

        int length = chars.length;

        for (int i = 0; i < length; i++) {
            final char c = chars[i];
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(stringBuilder);
    }

    private static String decryptDesString(String value, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
