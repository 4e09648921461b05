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
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task
{
	private static int[] constants;
	@Inject
	private SquireCorpConfig config;
	@Inject
	private SquireCorp squireCorp;
	private static String[] strings;
	static {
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
		return Arrays.stream(((BankLoadout)this.config.bankLoadout().selected(BankLoadout.class)).getInventorySetup().getIds()).mapToObj(paramAnonymousInt -> Static.getClient().getItemDefinition(paramAnonymousInt))
				.flatMap(paramAnonymousItemComposition -> Arrays.stream(paramAnonymousItemComposition.getInventoryActions()))
				.anyMatch((Predicate<? super String>)strings[constants[4]]::equals);
	}
	
	private static String decryptBase64Xor(String paramString1, String paramString2)
	{
		paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder localStringBuilder = new StringBuilder();
		final char[] arrayOfChar1 = paramString2.toCharArray();
		int i = constants[1];
		final char[] arrayOfChar2 = paramString1.toCharArray();
		final int j = arrayOfChar2.length;
		int k = constants[1];
		while (isLess(k, j)) {
			final int m = arrayOfChar2[k];
			localStringBuilder.append((char)(m ^ arrayOfChar1[(i % arrayOfChar1.length)]));
			"".length();
			i++;
			k++;
			"".length();
			if (" ".length() <= ((14 + 71 - 62 + 163 ^ 139 + 66 - 171 + 172) & (140 + 126 - 76 + 10 ^ 182 + 74 - 9 + 28 ^ 0xFFFFFFFF))) {
				continue;
			}
			return null;
		}
		return String.valueOf(localStringBuilder);
	}
	
	private boolean hasUnwantedItem()
	{
		return Arrays.stream(((BankLoadout)this.config.bankLoadout().selected(BankLoadout.class)).getInventorySetup().getIds()).mapToObj(paramAnonymousInt -> Static.getClient().getItemDefinition(paramAnonymousInt))
				.anyMatch(paramAnonymousItemComposition -> isUnwantedItemName(paramAnonymousItemComposition.getName()));
	}
	
	private static String decryptBlowfishEmpty(String paramString1, String paramString2)
	{
		try {
			final SecretKeySpec localSecretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher localCipher = Cipher.getInstance("");
			localCipher.init(constants[3], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[8]];
		strings[constants[1]] = decryptBase64Xor("", "");
		strings[constants[0]] = decryptDes("", "");
		strings[constants[3]] = decryptBase64Xor("", "");
		strings[constants[4]] = decryptBlowfishEmpty("", "");
		strings[constants[5]] = decryptBase64Xor("", "");
		strings[constants[6]] = decryptBlowfishEmpty("", "");
		strings[constants[7]] = decryptBase64Xor("", "");
	}
	
	private static boolean isNotNull(Object paramObject)
	{
		return paramObject != null;
	}
	
	private static boolean isNull(Object paramObject)
	{
		return paramObject == null;
	}
	
	private static boolean isLess(int paramInt1, int paramInt2)
	{
		return paramInt1 < paramInt2;
	}
	
	private static boolean isZero(int paramInt)
	{
		return paramInt == 0;
	}
	
	public boolean run()
	{
		final String[] arrayOfString = new String[constants[0]];
		arrayOfString[constants[1]] = strings[constants[1]];
		if (isNotNull(NPCs.getNearest(arrayOfString))) {
			sleep(constants[2]);
			return constants[1] != 0;
		}
		if (isNonZero(this.squireCorp.isFighting() ? 1 : 0)) {
			return constants[1] != 0;
		}
		if (isNonZero(this.squireCorp.isRunning() ? 1 : 0)) {
			return constants[1] != 0;
		}
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Log.info(strings[constants[0]]);
			this.squireCorp.setRunning(constants[0] != 0);
		}
		// Bank when the loadout holds matching items but none are left in the inventory.
		if (isNull(Inventory.getFirst(paramAnonymousItem -> isUnwantedItemName(paramAnonymousItem.getName()))) && isNonZero(hasUnwantedItem() ? 1 : 0)) {
			this.squireCorp.setRunning(constants[0] != 0);
		}
		if ((isNull(Inventory.getFirst(paramAnonymousItem -> {
			final String[] actionNames = new String[constants[0]];
			actionNames[constants[1]] = strings[constants[7]];
			return paramAnonymousItem.hasAction(actionNames);
		}))) && (isNonZero(hasSetupAction() ? 1 : 0))) {
			Log.info(strings[constants[3]]);
			this.squireCorp.setRunning(constants[0] != 0);
		}
		return constants[1] != 0;
	}
	
	private static String decryptDes(String paramString1, String paramString2)
	{
		try {
			final SecretKeySpec localSecretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(paramString2.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			final Cipher localCipher = Cipher.getInstance("DES");
			localCipher.init(constants[3], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}
	
	private boolean isUnwantedItemName(String paramString)
	{
		int i;
		if ((isZero(paramString.toLowerCase().contains(strings[constants[5]]) ? 1 : 0)) && (!isNonZero(paramString.toLowerCase().contains(strings[constants[6]]) ? 1 : 0))) {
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
	
	private static boolean isNonZero(int paramInt)
	{
		return paramInt != 0;
	}
}
