/*
 * Abstract base for tasks that need to know whether the client is in either of two fixed map
 * regions, and to find the nearest NPC with one name from the static string table. The static
 * block builds the constants first, then the name, and then copies constants 2 and 3 (11842 and
 * 11844) into the region fields. The injected config is left for subclasses to use.
 */
package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class CorpTask extends Task
{
	private static final int regionIdOne;
	private static final int regionIdTwo;
	private static int[] constants;
	/**
	 * Holds one name, filled by decryptBlowfish in initStrings and read by findNearestNpc.
	 */
	private static String[] npcNames;
	static {
		initConstants();
		initStrings();
		regionIdOne = constants[2];
		regionIdTwo = constants[3];
	}
	
	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = " ".length();
		constants[1] = "".length();
		constants[2] = 11842;
		constants[3] = 11844;
		constants[4] = "  ".length();
	}
	
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	
	private static void initStrings()
	{
		npcNames = new String[constants[0]];
		npcNames[constants[1]] = decryptBlowfish("", "");
	}
	
	private static boolean isNotEqual(int a, int b)
	{
		return a != b;
	}
	
	private static String decryptBlowfish(String encrypted, String key)
	{
		try {
			// Hashes the key into a Blowfish key, decrypts the Base64-decoded input in mode 2
			// (Cipher.DECRYPT_MODE) and reads the result as UTF-8; any exception is printed and
			// null is returned.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[4], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Inject
	protected SquireCorpConfig config;
	
	// True when any loaded map region is one of the two target regions.
	public boolean isInAllowedRegion()
	{
		final int[] regions = Static.getClient().getMapRegions();
		final int i = regions.length;
		int j = constants[1];
		while (isLess(j, i)) {
			final int region = regions[j];
			// !isNotEqual is plain equality, so a match on either region id returns true at once;
			// an empty region array falls through to false.
			if ((!isNotEqual(region, regionIdOne)) || (isEqual(region, regionIdTwo))) {
				return constants[0] != 0;
			}
			j += 1;
			"".length();
			if (-(0x51 ^ 0x55) <= 0) {
				continue;
			}
			return ("   ".length() & ("   ".length() ^ 0xFFFFFFFF)) != 0;
		}
		return constants[1] != 0;
	}
	
	public NPC findNearestNpc()
	{
		final String[] names = new String[constants[0]];
		names[constants[1]] = npcNames[constants[1]];
		// Builds a fresh one-name array on each call, so nothing done to that array reaches
		// npcNames.
		return NPCs.getNearest(names);
	}
	
	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}
}
