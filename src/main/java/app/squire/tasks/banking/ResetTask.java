/*
 * Moves the player to the destination object and keeps it there. Each run() call takes one step:
 * wait while the NPC from findNearestNpc is reachable, answer an open dialog, go through the
 * access object when the destination is seen but unreachable, or walk to the destination. Once the
 * player stands on it, the task teleports home if health or special energy is not full. It returns
 * true only when it chose a dialog option, used the access object or set a walk target.
 */
package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Entering corp lair"
)
public class ResetTask extends CorpTask
{
    @Inject
    private SquireCorp squireCorp;
    /**
     * Serves as false and true (0, 1), sleep lengths 10 and 2, the two object IDs, full special
     * energy 100, the DES key length 8, and cipher mode 2, which is Cipher.DECRYPT_MODE.
     */
    private static int[] constants;
    private static final int DESTINATION_OBJECT_ID;
    private static String[] strings;
    private static final int ACCESS_OBJECT_ID;
    static {
        // Order matters, because strings and both object IDs read from constants, so it must be
        // filled first.
        initIntConstants();
        initStrings();
        DESTINATION_OBJECT_ID = constants[4];
        ACCESS_OBJECT_ID = constants[5];
    }
    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }
    private static void initIntConstants()
    {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 10;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 676;
        constants[5] = 677;
        constants[6] = 100;
        constants[7] = 8;
    }
    private static boolean isNonZero(int a) {
        return a != 0;
    }
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    // Base64 decodes the text, then DES-decrypts it with the first 8 bytes of the hashed secret
    private static String decryptDES(String encryptedText, String secretKey)
    {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));

            // DES needs an 8-byte key, so the digest is cut to its first constants[7] = 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key, constants[7]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so strings[0] can be null.
        return null;
    }
    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decryptDES("", "");
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    @Override
    public boolean run()
    {
        if (isZero(isInAllowedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // While the NPC is reachable the task never moves on; once it is dead, the fighting flag
        // on the injected squireCorp is cleared and the task pauses.
        NPC corp = findNearestNpc();
        if (isNotNull(corp) && isNonZero(Reachable.isInteractable(corp) ? 1 : 0))
        {
            if (isNonZero(corp.isDead() ? 1 : 0))
            {
                this.squireCorp.setFighting(constants[0] != 0);
                sleep(constants[1]);
            }
            return constants[0] != 0;
        }
        if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {

            // Any open dialog always gets its first option, and the call then returns true.
            Dialog.chooseOption(constants[2]);
            sleep(constants[3]);
            return constants[2] != 0;
        }
        // The variable is reused for the access object below, so later checks see whichever object
        // was found last.
        TileObject portal = TileObjects.getNearest(new int[] {DESTINATION_OBJECT_ID});
        // The destination is visible but not reachable, so go through the access object first
        if ((isNotNull(portal) && isZero(Reachable.isInteractable(portal) ? 1 : 0)))

        {
            portal = TileObjects.getNearest(new int[] {ACCESS_OBJECT_ID});
            if (isNull(portal)) {
                return constants[0] != 0;
            }
            portal.interact(strings[constants[0]]);
            return constants[2] != 0;
        }
        if (isNull(portal)) {
            return constants[0] != 0;
        }
        // Reached only when the destination is reachable; standing on its tile means the walk is
        // done.
        if (isNonZero(Players.getLocal().getWorldLocation().equals(portal.getWorldLocation()) ? 1 : 0))
        {
            // Go restore when damaged or low on special attack energy
            if (!isNonPositive(Combat.getMissingHealth()) || isLessThan(Combat.getSpecEnergy(), constants[6])) {
                TeleportLoader.enterHouse();
            }
            return constants[0] != 0;
        }
        // Not yet on the tile, so this sets a walk target and reports true.
        Movement.setDestination(portal.getWorldLocation());
        return constants[2] != 0;
    }
    private static boolean isNonPositive(int a) {
        return a <= 0;
    }
}
