/*
 * Decides on each pass whether the bot should switch into its banking state, by calling
 * setRunning(true) on the injected SquireCorp. The static block fills the index table first and
 * then the string table that every check reads. run exits early when a named NPC is nearby, while
 * fighting, or while already running. Otherwise it compares the inventory against the selected
 * bank loadout through hasUnwantedItem, hasSetupAction and isUnwantedItemName, and every path
 * returns false.
 */
package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task
{
	/**
	 * Small integers used as array indexes, lengths, the sleep amount and the cipher mode; entries
	 * 0, 1, 3 and 4 are the lengths 1, 0, 2 and 3 of the space literals.
	 */
	private static int[] constants;
	@Inject
	private SquireCorpConfig config;
	@Inject
	private SquireCorp squireCorp;
	private static String[] strings;
	static {
		// Must run before initStrings, because the string slots, the XOR start index and the
		// cipher mode all come from this table.
		initConstants();
		initStrings();
	}
	
	private static void initConstants()
	{
		constants = new int[10];
		constants[0] = " ".length();
		constants[1] = "".length();
		constants[2] = 10;
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 4;
		constants[6] = 5;
		constants[7] = 6;
		constants[8] = 7;
		constants[9] = 8;
	}
	
	private boolean hasSetupAction()
	{
		// Maps each item id in the selected loadout's inventory setup to its definition and
		// reports whether any of its inventory actions equals strings[3]; an empty setup gives
		// false.
		return Arrays.stream(((BankLoadout)this.config.bankLoadout().selected(BankLoadout.class)).getInventorySetup().getIds()).mapToObj(id -> Static.getClient().getItemDefinition(id))
				.flatMap(composition -> Arrays.stream(composition.getInventoryActions()))
				.anyMatch(strings[constants[4]]::equals);
	}
	
	private static String decryptBase64Xor(String encrypted, String key)
	{
		// Base64-decodes the input, then XORs each resulting char with the key chars in turn,
		// wrapping with i % key length; with a three-char key, the fifth char (i = 4) uses key
		// char 1.
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decrypted = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int i = constants[1];
		final char[] encryptedChars = encrypted.toCharArray();
		final int j = encryptedChars.length;
		int k = constants[1];
		while (isLess(k, j)) {
			final int m = encryptedChars[k];
			decrypted.append((char)(m ^ keyChars[(i % keyChars.length)]));
			"".length();
			i++;
			k++;
			"".length();
			if (" ".length() <= ((14 + 71 - 62 + 163 ^ 139 + 66 - 171 + 172) & (140 + 126 - 76 + 10 ^ 182 + 74 - 9 + 28 ^ 0xFFFFFFFF))) {
				continue;
			}
			return null;
		}
		return String.valueOf(decrypted);
	}
	
	private boolean hasUnwantedItem()
	{
		// True when any item in the loadout's inventory setup has a name that isUnwantedItemName
		// accepts.
		return Arrays.stream(((BankLoadout)this.config.bankLoadout().selected(BankLoadout.class)).getInventorySetup().getIds()).mapToObj(id -> Static.getClient().getItemDefinition(id))
				.anyMatch(composition -> isUnwantedItemName(composition.getName()));
	}
	
	private static String decryptBlowfishEmpty(String encrypted, String key)
	{
		try {
			// Hashes the key with MessageDigest and uses the digest as the secret key, then
			// decrypts the Base64-decoded input in mode 2 (Cipher.DECRYPT_MODE) and reads the
			// bytes as UTF-8; any exception is printed and null is returned.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static void initStrings()
	{
		// Seven slots, filled at indexes 0 to 6; run reads slots 0 to 2 and 6, hasSetupAction
		// reads slot 3, and isUnwantedItemName reads slots 4 and 5.
		strings = new String[constants[8]];
		strings[constants[1]] = decryptBase64Xor("", "");
		strings[constants[0]] = decryptDes("", "");
		strings[constants[3]] = decryptBase64Xor("", "");
		strings[constants[4]] = decryptBlowfishEmpty("", "");
		strings[constants[5]] = decryptBase64Xor("", "");
		strings[constants[6]] = decryptBlowfishEmpty("", "");
		strings[constants[7]] = decryptBase64Xor("", "");
	}
	
	private static boolean isNotNull(Object o)
	{
		return o != null;
	}
	
	private static boolean isNull(Object o)
	{
		return o == null;
	}
	
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	
	private static boolean isZero(int a)
	{
		return a == 0;
	}
	
	public boolean run()
	{
		final String[] names = new String[constants[0]];
		names[constants[1]] = strings[constants[1]];
		// While that NPC is nearby, the task waits with sleep(10) and skips every banking check on
		// this pass.
		if (isNotNull(NPCs.getNearest(names))) {
			sleep(constants[2]);
			return constants[1] != 0;
		}
		// No banking decision is made while fighting or while already in the banking state.
		if (isNonZero(this.squireCorp.isFighting() ? 1 : 0)) {
			return constants[1] != 0;
		}
		if (isNonZero(this.squireCorp.isRunning() ? 1 : 0)) {
			return constants[1] != 0;
		}
		// A full inventory triggers banking after logging strings[1]; the later checks may set the
		// same flag again, but nothing here clears it.
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Log.info(strings[constants[0]]);
			this.squireCorp.setRunning(constants[0] != 0);
		}
		// Bank when the loadout holds matching items but none are left in the inventory.
		if (isNull(Inventory.getFirst(item -> isUnwantedItemName(item.getName()))) && isNonZero(hasUnwantedItem() ? 1 : 0)) {
			this.squireCorp.setRunning(constants[0] != 0);
		}
		// Banks when no held item offers action strings[6] while some loadout item offers action
		// strings[3], as reported by hasSetupAction.
		if ((isNull(Inventory.getFirst(item -> {
			final String[] actionNames = new String[constants[0]];
			actionNames[constants[1]] = strings[constants[7]];
			return item.hasAction(actionNames);
		}))) && (isNonZero(hasSetupAction() ? 1 : 0))) {
			Log.info(strings[constants[3]]);
			this.squireCorp.setRunning(constants[0] != 0);
		}
		return constants[1] != 0;
	}
	
	private static String decryptDes(String encrypted, String key)
	{
		try {
			// DES takes an 8-byte key, so the digest is cut to its first constants[9] = 8 bytes;
			// the rest matches decryptBlowfishEmpty.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private boolean isUnwantedItemName(String name)
	{
		int i;
		// Lower-cases the name for each test. When the name contains strings[4] or strings[5], the
		// else branch returns true; otherwise i stays 0 and the result is false.
		if ((isZero(name.toLowerCase().contains(strings[constants[5]]) ? 1 : 0)) && (!isNonZero(name.toLowerCase().contains(strings[constants[6]]) ? 1 : 0))) {
			i = constants[1];
		} else {
			i = constants[0];
			"".length();
			if (null == null) {
				return (i & 0x1) != 0;
			}
			return ((0x17 ^ 0x6 ^ (0x46 ^ 0x28)) & (0xCB ^ 0xA3 ^ (0x8 ^ 0x23) ^ 0xFFFFFFFF)) != 0;
		}
		return (i & 0x1) != 0;
	}
	
	private static boolean isNonZero(int a)
	{
		return a != 0;
	}
}
