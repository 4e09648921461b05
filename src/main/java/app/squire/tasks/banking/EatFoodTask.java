package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 100, blocking = true)
public class EatFoodTask extends CorpTask {

    private static int[] constants;
    private static String[] decodedStrings;

    @Inject
    private LoadoutSelector loadoutSelector;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = Integer.parseInt("7" + "", 8) ^ Integer.parseInt("5" + "", 6);
    }

    private static String decodeXorString(final String s, final String s2) {
        final String input = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[1];

        for (final char c : input.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    @Override
    public boolean run() {

        if (isNotEqual(this.loadoutSelector.chooseSpecWeaponId(), constants[0]))
            return constants[1] != 0;


        final Item first = Inventory.getFirst(item -> item.hasAction(EatFoodTask.decodedStrings[constants[2]]));
        if (isNull(first)) {
            return constants[1] != 0;
        }

        final int currentHealth = Combat.getCurrentHealth();
        if (isGreaterThan(currentHealth, this.config.eatAt()))
            return constants[1] != 0;

        first.interact(EatFoodTask.decodedStrings[constants[1]]);
        return constants[2] != 0;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[3]];
        EatFoodTask.decodedStrings[constants[1]] = decryptDes("" + "", "");
        EatFoodTask.decodedStrings[constants[2]] = decodeXorString("" + "", "");
    }

    private static String decryptDes(final String input, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(String.valueOf(new StringBuilder().append(""))).digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

}
