/*
 * Runs with the highest priority value, Integer.MAX_VALUE, and switches prayers depending on
 * whether an NPC with one name from the static string table is nearby. With no such NPC it
 * disables every prayer and returns false; otherwise it flicks Protect from Magic together with
 * whatever Prayers.getMeleePrayer returns, and returns true.
 */
package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task
{
	private static int[] constants;
	private static String[] strings;
	static {
		initConstants();
		initStrings();
	}
	
	private static void initConstants()
	{
		constants = new int[2];
		constants[0] = " ".length();
		constants[1] = "".length();
	}
	
	private static String decryptXor(String encrypted, String key)
	{
		// Base64-decodes the input, then XORs each char with the key chars cycled by i % key
		// length, in the same way as the string decoding in BankCheckTask.
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decrypted = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int i = constants[1];
		final char[] encryptedChars = encrypted.toCharArray();
		final int j = encryptedChars.length;
		int k = constants[1];
		while (isLess(k, j)) {
			final char c = encryptedChars[k];
			decrypted.append((char)(c ^ keyChars[(i % keyChars.length)]));
			"".length();
			i++;
			k++;
			"".length();
			if (-"  ".length() < 0) {
				continue;
			}
			return null;
		}
		return String.valueOf(decrypted);
	}
	
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	
	private static boolean isNull(Object o)
	{
		return o == null;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[0]];
		strings[constants[1]] = decryptXor("", "");
	}
	
	private static boolean isNonZero(int a)
	{
		return a != 0;
	}
	
	public boolean run()
	{
		final String[] names = new String[constants[0]];
		names[constants[1]] = strings[constants[1]];
		if (isNull(NPCs.getNearest(names))) {
			Prayers.disableAll();
			return constants[1] != 0;
		}
		// Starts from a mutable ArrayList because List.of is immutable, and addAll would throw on
		// it.
		final List<Prayer> prayers = new ArrayList<>(List.of(Prayer.PROTECT_FROM_MAGIC));
		prayers.addAll(Prayers.getMeleePrayer());
		"".length();
		// A true result from flick is followed by sleep(1).
		if (isNonZero(Prayers.flick(prayers) ? 1 : 0)) {
			sleep(constants[0]);
		}
		return constants[0] != 0;
	}
}
