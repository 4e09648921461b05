package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends CorpTask {

    private static final int projectileId;

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned){
        NPC npc = spawned.getNpc();
        if (isNonZero(npc.getName()
                .equals(stringConstants[intConstants[6]])
                                                                           ? intConstants[1] : intConstants[0]))
            return;
        if (isZero(npc.getWorldLocation()
                .equals(Players.getLocal()
                                          .getWorldLocation())
                                                                      ? intConstants[1] : intConstants[0]))
            return;
        Item first = Inventory.getFirst(intConstants[3]);
        if (isNotNull(first))
            first.interact(stringConstants[intConstants[7]]);
        npc.interact(stringConstants[intConstants[8]]);
    }

    @Override
    public boolean run() {
        NPC corp = findNearestNpc();
        if (isNull(corp))
            return (intConstants[0] != 0);
        NPC core = NPCs.getNearest(stringConstants[intConstants[0]]);
        if (!isNotNull(core) || isZero(Reachable.isInteractable(core) ? intConstants[1] : intConstants[0])) {
            if (!isNotNull(Projectiles.getNearest(projectileId)))
                return (intConstants[0] != 0);
            Item first = Inventory.getFirst(intConstants[3]);
            if (isNotNull(first)) {
                first.interact(stringConstants[intConstants[1]]);
            }
            return intConstants[1] != 0;
        }
        if (lessThan(Combat.getCurrentHealth(), intConstants[4])) {
            TeleportLoader.enterHouse();
            "".length();
            return (intConstants[0] != 0);
        }
        if (isZero(core.getWorldLocation()
                .distanceTo(Players.getLocal()))) {
            core.interact(stringConstants[intConstants[5]]);
            "".length();
            if (("   ".length() & ~"   ".length() & "   ".length()) == "  ".length()) {
                return (((0x8B ^ 0xBC) & ~(0xAB ^ 0xA8) & intConstants[1]) != 0);
            }
        } else if (lessOrEqual(core.getWorldLocation()
                .distanceTo(Players.getLocal()), intConstants[1])) {
            // Step to the closest walkable tile at least two tiles away from the core and outside the corp's area
            WorldPoint nearbyLocation = Players.getLocal()
                    .getWorldLocation()
                    .createWorldArea(intConstants[5])
                    .toWorldPointList()
                    .stream()
                    .filter(x -> (greaterOrEqual(x.distanceTo(core.getWorldLocation()), intConstants[5]) ? intConstants[1] : intConstants[0]) != 0)
                    .filter(x -> isZero(corp.getWorldArea()
                            .contains(x) ? intConstants[1] : intConstants[0]))
                    .filter(Reachable::isWalkable)
                    .min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal())))
                    .orElse(null);
            if (isNull(nearbyLocation)) {
                return (intConstants[0] != 0);
            } else {
                Movement.setDestination(nearbyLocation);
            }
        }
        return (intConstants[1] != 0);
    }
    
    private static int[] intConstants;
    
    private static String[] stringConstants;
    
    private static boolean isNull(Object o) {
        return o == null;
    }
    
    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }
    
    private static boolean isZero(int n) {
        return n == 0;
    }
    
    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String s, String p1) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = p1.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : s.toCharArray()) {
            result.append((char)(c ^ key[keyIndex % key.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (" ".length() > " ".length()) return null;
        }
        return String.valueOf(result);
    }
    
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    
    private static void initStringConstants() {
        stringConstants = new String[intConstants[9]];
        stringConstants[intConstants[0]] = decryptDesString("", "");
        stringConstants[intConstants[1]] = decryptDigestString("", "");
        stringConstants[intConstants[5]] = decryptDigestString("", "");
        stringConstants[intConstants[6]] = decryptDesString("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[8]] = xorDecode("", "");
    }
    
    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = (0xC6 ^ 0xA6 ^ (0x55 ^ 0x72)) & (243 + 74 - 149 + 80 ^ 28 + 112 - -48 + 3 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = -(~0x11EA & 0x7FEB) & (~0x80 & 0x6FBF);
        intConstants[3] = ~0x5181 & 0x7F9D;
        intConstants[4] = 87 + 62 - 9 + 15 ^ 128 + 37 - 161 + 178;
        intConstants[5] = "  ".length();
        intConstants[6] = "   ".length();
        intConstants[7] = 0x24 ^ 0x45 ^ (0x7B ^ 0x1E);
        intConstants[8] = 0x14 ^ 0x79 ^ (0xD6 ^ 0xBE);
        intConstants[9] = 0x89 ^ 0x8F;
        intConstants[10] = 33 + 22 - 27 + 103 ^ 22 + 86 - 88 + 119;
    }
    
    // Decrypts a Base64 string with a DES key taken from the digest of the password
    private static String decryptDesString(String s, String p2) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(p2.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    
    private static boolean lessOrEqual(int n, int n2) {
        return n <= n2;
    }
    
    static {
        KillingCoreTask.initIntConstants();
        KillingCoreTask.initStringConstants();
        projectileId = intConstants[2];
    }
    
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    
    private static boolean greaterOrEqual(int n, int n2) {
        return n >= n2;
    }
    
    // Decrypts a Base64 string with a key made from the full digest of the password
    private static String decryptDigestString(String s, String p2) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(p2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
