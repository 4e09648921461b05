package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankingTask extends Task {

    private int lastWithdrawTick;
    @Inject
    private LoadoutSelector loadoutSelector;

    private BankLocation bankLocation;
    @Inject
    private Client client;

    @Inject
    private SquireCorp squireCorp;
    @Inject
    private SquireCorpConfig config;

    private CompletableFuture<Boolean> withdrawFuture;

    private static String[] decodedStrings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 1;
        constants[3] = 20;
        constants[4] = -1;
        constants[5] = 2;
        constants[6] = 8;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decryptDes(final String input, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(String.valueOf(new StringBuilder())).digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean moveToBank() {
        final Item first = Inventory.getFirst(item -> item.getName().contains(BankingTask.decodedStrings[constants[2]]));
        if (isNotNull(first)) {
            first.interact(BankingTask.decodedStrings[constants[0]]);
            return constants[2] != 0;
        }

        if (isNull(bankLocation))
            bankLocation = BankLocation.getNearestCommon();

        Movement.walkTo(bankLocation.getArea());
        return constants[2] != 0;
    }

    protected boolean isInMapRegion(final int n) {
        final int[] mapRegions = client.getMapRegions();
        for (int j = mapRegions.length, i = constants[0]; isLessThan(i, j); ++i) {
            if (isEqual(mapRegions[i], n)) {
                return constants[2] != 0;
            }
        }
        return constants[0] != 0;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[5]];
        BankingTask.decodedStrings[constants[0]] = decodeXorString("" + "", "");
        BankingTask.decodedStrings[constants[2]] = decryptDes("" + "", "");
    }

    public boolean run() {
        if (isZero(hasSetupItems() ? 1 : 0)) {
            this.squireCorp.setRunning(constants[0] != 0);
            return constants[0] != 0;
        }

        if (isZero(this.squireCorp.isRunning() ? 1 : 0))
            return constants[0] != 0;

        final BankLoadout bankLoadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
        if (isZero(Bank.open() ? 1 : 0)) {
            return moveToBank();
        }

        loadoutSelector.reset();

        // Drop a withdrawal that has not finished in time so a new one is started
        if (isGreaterThan(this.client.getTickCount() - this.lastWithdrawTick, constants[1]))
            this.withdrawFuture = null;

        if (isNull(this.withdrawFuture)) {
            this.withdrawFuture = BankLoadouts.withdraw(bankLoadout, constants[2] != 0);
            this.lastWithdrawTick = this.client.getTickCount();
        }

        if (isNonZero(this.withdrawFuture.isDone() ? 1 : 0)) {
            final boolean success = this.withdrawFuture.join();
            this.withdrawFuture = null;
            if (isNonZero(success ? 1 : 0)) {
                sleep(constants[3]);
            }
        }

        return constants[2] != 0;
    }

    protected boolean hasSetupItems() {
        final BankLoadout bankLoadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) {
            return constants[0] != 0;
        }

        final InventorySetup inventorySetup = bankLoadout.getInventorySetup();
        final Map<Integer, Integer> requiredCounts = new HashMap<Integer, Integer>();

        final int[] ids = inventorySetup.getIds();
        final int length = ids.length;
        int i = constants[0];

        // Count how many of each item id the setup requires
        while (isLessThan(i, length)) {
            final int id = ids[i];
            final int count = requiredCounts.getOrDefault(id, constants[0]);
            requiredCounts.put(id, count + constants[2]);

            ++i;
        }

        for (final Integer id : requiredCounts.keySet()) {
            if (isEqual(id, constants[4])) {
                continue;
            }

            final int required = requiredCounts.get(id);

            if (isLessThan(Inventory.getCount(id), required))
                return constants[2] != 0;
        }

        return constants[0] != 0;
    }

    private static String decodeXorString(final String s, final String s2) {
        final String input = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];

        for (final char c : input.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
}
