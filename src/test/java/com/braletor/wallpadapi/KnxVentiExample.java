/*
 * Prints what a wall-pad app sees. It builds the API on a queued count, refreshes every unit with
 * index -1, prints each unit's fields, sets unit 1's wind and lists every command sent. Replies
 * are used in order, so the queue must follow the order of the calls.
 */
package com.braletor.wallpadapi;

import com.braletor.commons.DataClasses.Venti;
import com.braletor.wallpaddevservice.DevCtrCMD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library as a wall-pad app uses it, on a two-unit device service (stubs/DevCtrCMD).
 * Run: mvn -B -q test -Dtest=KnxVentiExample
 */
@RunWith(RobolectricTestRunner.class)
public class KnxVentiExample {
	@Test
	public void Run()
	{
		DevCtrCMD devctrcmd = new DevCtrCMD();
		// This reply is queued before the constructor, which takes it as the unit count of 2.
		devctrcmd.Replies.add("SUCCESS;2");
		devctrcmd.Replies.add("SUCCESS;true;false;2;30;0;0;1;0;0;false;false;false;false;false;false;0");
		devctrcmd.Replies.add("SUCCESS;false;true;1;0;0;0;0;0;0;false;true;false;false;false;false;0");
		devctrcmd.Replies.add("SUCCESS");

		KnxVentiAPI api = new KnxVentiAPI(devctrcmd);
		System.out.println("Refresh: " + api.Refresh((byte)-1, true) + ", units: " + api.data.DeviceCnt);
		for (int i = 0; i < api.data.DeviceCnt; i++)
		{
			Venti v = api.data.Device[i];
			System.out.println("Unit " + i + ": OnOff " + v.OnOff + ", Reservation " + v.Reservation + ", Wind " + v.Wind
				+ ", Timer " + v.Timer + ", WindowVenti " + v.Support2.WindowVenti + ", AutoDriving " + v.AutoDriving);
		}
		// Consumes the queued SUCCESS, so this prints 0. HI is 3 and is sent as the first data
		// byte, ahead of unit 1.
		System.out.println("SetWind(1, HI): " + api.SetWind((byte)1, KnxVentiAPI.WIND.HI));
		for (String cmd : devctrcmd.Sent) System.out.println("Sent: " + cmd);
	}
}
