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
	
	private static String decryptXor(String paramString1, String paramString2)
	{
		paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder localStringBuilder = new StringBuilder();
		final char[] arrayOfChar1 = paramString2.toCharArray();
		int i = constants[1];
		final char[] arrayOfChar2 = paramString1.toCharArray();
		final int j = arrayOfChar2.length;
		int k = constants[1];
		while (isLess(k, j)) {
			final char c = arrayOfChar2[k];
			localStringBuilder.append((char)(c ^ arrayOfChar1[(i % arrayOfChar1.length)]));
			"".length();
			i++;
			k++;
			"".length();
			if (-"  ".length() < 0) {
				continue;
			}
			return null;
		}
		return String.valueOf(localStringBuilder);
	}
	
	private static boolean isLess(int paramInt1, int paramInt2)
	{
		return paramInt1 < paramInt2;
	}
	
	private static boolean isNull(Object paramObject)
	{
		return paramObject == null;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[0]];
		strings[constants[1]] = decryptXor("", "");
	}
	
	private static boolean isNonZero(int paramInt)
	{
		return paramInt != 0;
	}
	
	public boolean run()
	{
		final String[] arrayOfString = new String[constants[0]];
		arrayOfString[constants[1]] = strings[constants[1]];
		if (isNull(NPCs.getNearest(arrayOfString))) {
			Prayers.disableAll();
			return constants[1] != 0;
		}
		final List<Prayer> localList = new ArrayList(List.of(Prayer.PROTECT_FROM_MAGIC));
		localList.addAll(Prayers.getMeleePrayer());
		"".length();
		if (isNonZero(Prayers.flick(localList) ? 1 : 0)) {
			sleep(constants[0]);
		}
		return constants[0] != 0;
	}
}
