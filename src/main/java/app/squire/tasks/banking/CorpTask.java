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
	
	private static boolean isLess(int paramInt1, int paramInt2)
	{
		return paramInt1 < paramInt2;
	}
	
	private static void initStrings()
	{
		npcNames = new String[constants[0]];
		npcNames[constants[1]] = decryptBlowfish("", "");
	}
	
	private static boolean isNotEqual(int paramInt1, int paramInt2)
	{
		return paramInt1 != paramInt2;
	}
	
	private static String decryptBlowfish(String paramString1, String paramString2)
	{
		try {
			final SecretKeySpec localSecretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher localCipher = Cipher.getInstance("Blowfish");
			localCipher.init(constants[4], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}
	
	@Inject
	protected SquireCorpConfig config;
	
	// True when any loaded map region is one of the two target regions.
	public boolean isInAllowedRegion()
	{
		final int[] localObject = Static.getClient().getMapRegions();
		final int i = localObject.length;
		int j = constants[1];
		while (isLess(j, i)) {
			final int k = localObject[j];
			if ((!isNotEqual(k, constants[2])) || (isEqual(k, constants[3]))) {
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
		final String[] arrayOfString = new String[constants[0]];
		arrayOfString[constants[1]] = npcNames[constants[1]];
		return NPCs.getNearest(arrayOfString);
	}
	
	private static boolean isEqual(int paramInt1, int paramInt2)
	{
		return paramInt1 == paramInt2;
	}
}
