package app.squire.tasks.banking;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@Singleton
@TaskDesc(
    name = "Attacking corporeal beast"
)
public class AttackCorporealBeastTask extends CorpTask {

    @Inject
    private SquireCorp squireCorp;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    private LoadoutSelector loadoutSelector;
    private static String[] stringConstants;

    private static boolean isLessThan(int p, int y) {
        return p < y;
    }

    private static boolean isZero(int p) {
        return 0 == p;
    }

    // Decodes the encrypted string table used by this task
    private static void initStringConstants() {
        stringConstants = new String[intConstants[12]];
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decodeXor("", "");
        stringConstants[intConstants[9]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decodeXor("", "");
    }

    private static boolean isNotEqual(int p, int n) {
        return p != n;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] encryptedChars = encrypted.toCharArray();
        for (char encryptedChar : encryptedChars) {
            decrypted.append((char) (encryptedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isNonZero(int p) {
        return 0 != p;
    }

    private boolean shouldSpecAttack(NPC corp) {
        if (isZero(Inventory.contains(stringConstants[intConstants[9]]) ? 1 : 0)
                && isZero(Equipment.contains(stringConstants[intConstants[10]]) ? 1 : 0)) {
            return intConstants[1] != 0;
        }
        return isLessThan(corp.getHealthRatio(), intConstants[11]) && isGreaterThan(corp.getHealthRatio(), intConstants[2]);
    }

    private static void initIntConstants() {
        intConstants = new int[14];
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 45;
        intConstants[4] = 30;
        intConstants[5] = 50;
        intConstants[6] = 11804;
        intConstants[7] = 2;
        intConstants[8] = 3;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 200;
        intConstants[12] = 6;
        intConstants[13] = 8;
    }

    private static boolean isAtLeast(int p, int b) {
        return p >= b;
    }

    @Override
    public boolean run() {
        if (isNotEqual(loadoutSelector.chooseSpecWeaponId(), intConstants[0])) {
            return intConstants[1] != 0;
        }

        NPC corp = findNearestNpc();
        if (isNotNull(corp) && isNonZero(Reachable.isInteractable(corp) ? 1 : 0) && !isNonZero(corp.isDead() ? 1 : 0)) {
            if (isNotNull(Players.getNearest(player -> (isNotSame(player, Players.getLocal()) && isSame(player.getInteracting(), corp) && isZero(player.isFriend() ? 1 : 0)) ? intConstants[2] != 0 : intConstants[1] != 0))) {
                squireCorp.setHopRequired(intConstants[2] != 0);
                return intConstants[1] != 0;
            }
            if (isLessThan(Combat.getCurrentHealth(), intConstants[3])) {
                TeleportLoader.enterHouse();
                return intConstants[1] != 0;
            }
            if (isAtLeast(Combat.getSpecEnergy(), intConstants[4]) && isNonZero(shouldSpecAttack(corp) ? 1 : 0)) {
                Item spec = Inventory.getFirst(stringConstants[intConstants[1]]);
                if (isNotNull(spec)) {
                    spec.interact(stringConstants[intConstants[2]]);
                }
                if (isZero(Combat.isSpecEnabled() ? 1 : 0)) {
                    Combat.toggleSpec();
                }
            } else if (isAtLeast(Combat.getSpecEnergy(), intConstants[5]) && isZero(shouldSpecAttack(corp) ? 1 : 0)) {
                Item melee = Inventory.getFirst(intConstants[6]);
                if (isNotNull(melee)) {
                    melee.interact(stringConstants[intConstants[7]]);
                }
                if (isZero(Combat.isSpecEnabled() ? 1 : 0)) {
                    Combat.toggleSpec();
                }
            } else {
                EquipmentSetup loadout = (EquipmentSetup) config.fightLoadout().selected(EquipmentSetup.class);
                if (isZero(Gear.isEquipped(loadout.getIds()) ? 1 : 0)) {
                    Gear.swapTo(loadout);
                }
            }
            if (isSame(Players.getLocal().getInteracting(), corp)) {
                return intConstants[1] != 0;
            }
            corp.interact(stringConstants[intConstants[8]]);
            return intConstants[2] != 0;
        }
        return intConstants[1] != 0;
    }

    private static boolean isNotSame(Object p, Object v) {
        return p != v;
    }

    private static boolean isSame(Object p, Object b) {
        return p == b;
    }

    // Base64-decodes the input and decrypts it with a DES key derived from the password digest
    private static String decryptDes(String encrypted, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isGreaterThan(int p, int d) {
        return p > d;
    }

    private static boolean isNotNull(Object p) {
        return null != p;
    }
}
