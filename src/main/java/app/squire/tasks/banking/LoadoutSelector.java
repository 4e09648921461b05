/*
 * Counts this player's nonzero special-attack hitsplats on the current interaction target, and the
 * damage they deal, keyed by weapon id. The game tick handler samples the target, spec state and
 * weapon, and the hitsplat handler then credits each hit using those samples. pickLoadout and
 * chooseSpecWeaponId walk the same order, hammer then arclight then godsword, and pick the first
 * whose threshold is not yet met. The counts are cleared on a matching actor death, on connection
 * loss and at the login screen.
 */
package app.squire.tasks.banking;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class LoadoutSelector {

    private static final int DRAGON_WARHAMMER = 13576;
    private static final int ARCLIGHT = 19675;
    private static final int DARKLIGHT = 6746;
    private static final int BANDOS_GODSWORD = 11804;

    /**
     * Thresholds are compared with a strict less-than, so the hammer stays selected until its
     * fourth counted hit.
     */
    private static final int DWH_HITS = 4;
    /**
     * The ARCLIGHT and DARKLIGHT hits count together toward this limit.
     */
    private static final int ARC_LIGHT_HITS = 7;
    private static final int BGS_DAMAGE = 400;
    private static final int LOW_HEALTH_RATIO = 150;

    /**
     * Filled once by the static block; an entry is null if its decryption fails.
     */
    private static final String[] TARGETS = new String[3];

    static {
        TARGETS[0] = decryptDes("SB/V/uFt8/ygqmYMGqUlLQ==", "Osmje");
        TARGETS[1] = decryptBlowfish("oH7lQLjUw2hV9SwNrusDmg==", "nMysG");
        TARGETS[2] = decryptBlowfish("Cufx/s8ZgVRW7pjMNlistg==", "CPiBD");
    }

    @Inject
    SquireCorpConfig config;

    private boolean specEnabled;
    /**
     * The spec state from the previous tick sample, so a hitsplat arriving a tick after the spec
     * was turned on still counts.
     */
    private boolean wasSpecEnabled;
    private int weaponId;
    private Actor target;

    // special attack hits landed, keyed by weapon id
    private final Map<Integer, Integer> hitCounts = new HashMap<>();
    // special attack damage dealt, keyed by weapon id
    private final Map<Integer, Integer> damageTotals = new HashMap<>();

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied applied) {
        if (applied.getActor() != target) {
            return;
        }
        // A zero hitsplat is skipped, so it raises neither the hit count nor the damage total.
        if (applied.getHitsplat().getAmount() == 0) {
            return;
        }
        if (!applied.getHitsplat().isMine()) {
            return;
        }
        if (!wasSpecEnabled) {
            return;
        }
        // The hit is credited to the weapon sampled at the last tick, not to the weapon held when
        // the hitsplat lands.
        hitCounts.compute(weaponId, (id, count) -> count == null ? 1 : count + 1);
        damageTotals.compute(weaponId, (id, total) -> total == null
                ? applied.getHitsplat().getAmount()
                : total + applied.getHitsplat().getAmount());
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        target = Players.getLocal().getInteracting();
        // This must run before specEnabled is overwritten, or the previous value is lost.
        wasSpecEnabled = specEnabled;
        specEnabled = Combat.isSpecEnabled();
        weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged changed) {
        if (changed.getGameState() == GameState.CONNECTION_LOST
                || changed.getGameState() == GameState.LOGIN_SCREEN) {
            reset();
        }
    }

    @Subscribe
    public void onActorDeath(ActorDeath death) {
        // Only a death whose name matches the third target clears the counters; other deaths keep
        // the progress.
        if (!death.getActor().getName().equals(TARGETS[2])) {
            return;
        }
        hitCounts.clear();
        damageTotals.clear();
    }

    public void reset() {
        hitCounts.clear();
        damageTotals.clear();
    }

    public EquipmentSetup pickLoadout() {
        NPC nearest = NPCs.getNearest(TARGETS[0]);
        // A health ratio from 1 to 149 gives null, so no loadout is chosen; a ratio of 0 or less,
        // or no nearby NPC, falls through to the thresholds.
        if (nearest != null && nearest.getHealthRatio() < LOW_HEALTH_RATIO && nearest.getHealthRatio() > 0) {
            return null;
        }
        if (shouldUseDwh()) {
            return (EquipmentSetup) config.dwhLoadout().selected(EquipmentSetup.class);
        }
        // Example: with 4 hammer hits, and 3 arclight hits plus 2 darklight hits making 5, which
        // is below 7, the arclight loadout is returned.
        if (shouldUseArcLight()) {
            return (EquipmentSetup) config.arcLightLoadout().selected(EquipmentSetup.class);
        }
        // Reached only once both hit limits are met; this loadout stays chosen until 400 godsword
        // damage is counted.
        if (shouldUseBgsLoadout()) {
            return (EquipmentSetup) config.bgsLoadout().selected(EquipmentSetup.class);
        }
        return null;
    }

    public int chooseSpecWeaponId() {
        // This checks the second target name, while pickLoadout checks the first.
        NPC nearest = NPCs.getNearest(TARGETS[1]);
        if (nearest != null && nearest.getHealthRatio() < LOW_HEALTH_RATIO && nearest.getHealthRatio() > 0) {
            return -1;
        }
        if (shouldUseDwh()) {
            return DRAGON_WARHAMMER;
        }
        if (shouldUseArcLight()) {
            return ARCLIGHT;
        }
        if (shouldUseBgsLoadout()) {
            return BANDOS_GODSWORD;
        }
        // -1 means no spec weapon, just as null does in pickLoadout.
        return -1;
    }

    public boolean shouldUseDwh() {
        return hitCounts.getOrDefault(DRAGON_WARHAMMER, 0) < DWH_HITS;
    }

    public boolean shouldUseArcLight() {
        return hitCounts.getOrDefault(ARCLIGHT, 0) + hitCounts.getOrDefault(DARKLIGHT, 0) < ARC_LIGHT_HITS;
    }

    public boolean shouldUseBgsLoadout() {
        return damageTotals.getOrDefault(BANDOS_GODSWORD, 0) < BGS_DAMAGE;
    }

    public int getDwhHitCount() {
        return hitCounts.getOrDefault(DRAGON_WARHAMMER, 0);
    }

    public int getArcLightHitCount() {
        return hitCounts.getOrDefault(ARCLIGHT, 0) + hitCounts.getOrDefault(DARKLIGHT, 0);
    }

    public int getBgsDamage() {
        return damageTotals.getOrDefault(BANDOS_GODSWORD, 0);
    }

    private static String decryptDes(String data, String key) {
        try {
            // The 16-byte MD5 digest of the key is cut to its first 8 bytes, the key length DES
            // expects.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and turns into null instead of throwing from the static
            // initializer.
            return null;
        }
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            // Blowfish takes the full 16-byte MD5 digest as its key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
