/*
 * Turns run on when it is off and run energy is at least 10, returning true only in that case.
 */
package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class RunEnableTask extends Task
{
	private static int[] constants;
	static {
		initConstants();
	}
	
	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = 10;
		constants[1] = "".length();
		constants[2] = " ".length();
	}
	
	private static boolean isZero(int a)
	{
		return a == 0;
	}
	
	private static boolean isLess(int a, int b)
	{
		return a < b;
	}
	
	public boolean run()
	{
		if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
			// Energy below 10 leaves run off: an energy of 9 returns false, while 10 goes on to
			// toggleRun.
			if (isLess(Movement.getRunEnergy(), constants[0])) {
				return constants[1] != 0;
			}
			Movement.toggleRun();
			return constants[2] != 0;
		}
		return constants[1] != 0;
	}
}
