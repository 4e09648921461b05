/*
 * Loots the nearest reachable ground item whose stack value, quantity times unit price, exceeds
 * the configured threshold, first giving up the cheapest tradable item when the inventory is full.
 * The static block fills the constants and then the two action strings that run() passes to
 * interact(). run() returns true only after interacting with the loot.
 */
package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Looting item",
        priority = 100,
        blocking = true
)
public class LootingTask extends CorpTask {
    /**
     * Holds 0, 1 and 2, used as false and true, as indices into strings, and as the mode for
     * Cipher.init, where 2 is Cipher.DECRYPT_MODE.
     */
    private static int[] constants;
    private static String[] strings;
    static {
        // Constants must be filled first, because initStrings sizes and indexes its array through
        // them.
        initIntConstants();
        initStrings();
    }
    @Override
    public boolean run() {
        // Check if in region
        if (isZero(isInAllowedRegion() ? 1 : 0)) {
            // constants[0] is 0, so outside the allowed region the task acts on nothing and
            // returns false.
            return constants[0] != 0;
        }
        // Three items at 400 each give 1200, so they qualify only when the threshold is below
        // 1200, and only if interactable.
        TileItem lootItem = TileItems.getNearest(tileItem ->
                isGreaterThan(tileItem.getQuantity() * Prices.getItemPrice(tileItem.getId()), this.config
                        .lootThreshold())
                        && isNonZero(Reachable.isInteractable(tileItem) ? 1 : 0));
        if (isNull(lootItem)) return constants[0] != 0;

        // Make room by getting rid of the least valuable tradable item, unless it is worth more than the loot
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Item lowestValueItem = Inventory.getAll(Item::isTradable).stream().min(Comparator.comparingInt(item -> item.getQuantity() * Prices.getItemPrice(item.getId()))).orElse(null);

            if (isNull(lowestValueItem)) return constants[0] != 0;

            // The comparison is strict, so if the cheapest item and the loot are both worth 1000,
            // the cheapest item is still given up.
            if (isGreaterThan(Prices.getItemPrice(lowestValueItem.getId()) * lowestValueItem.getQuantity(),
                    Prices.getItemPrice(lootItem.getId()) * lootItem.getQuantity())) return constants[0] != 0;

            // Frees a slot with the first action string before the loot is taken.
            lowestValueItem.interact(strings[constants[0]]);
        }

        lootItem.interact(strings[constants[1]]);

        return constants[1] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initIntConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64 decodes the text, then decrypts it with a key hashed from the given secret
    private static String decryptWithCipher(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec keySpec = new SecretKeySpec(key, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);

            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in hashing, key setup or decoding prints the trace and yields null, so a
        // strings entry can be null.
        return null;
    }
    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static void initStrings(){
        // Index 0 holds the action used on the cheapest item, index 1 the action used on the loot.
        strings = new String[constants[2]];
        strings[constants[0]] = decryptXor("", "");
        strings[constants[1]] = decryptWithCipher("", "");
    }

    // Base64 decodes the text, then XORs each character with the repeating key
    private static String decryptXor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] textChars = encodedText.toCharArray();
        int length = textChars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            char c = textChars[i];
            // The key repeats: with a three-character key, i = 4 uses keyChars[4 % 3], the second
            // key character; non-empty text therefore needs a non-empty key.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }
}
