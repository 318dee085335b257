/*
 * Tests KnxVentiAPI against a DevCtrCMD that answers each command with the next queued reply and
 * records the command in Sent. The API's constructor sends GetDeviceCount and takes the first
 * reply as the unit count. Replies are used strictly in order, so the reply a later call received
 * also shows whether an earlier call sent anything. Recorded commands read
 * KNXVENTILATION;MainCMD;SubCMD and then the data bytes.
 */
package com.braletor.wallpadapi;

import static org.junit.Assert.*;

import com.braletor.commons.DataClasses.Venti;
import com.braletor.wallpaddevservice.DevCtrCMD;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnxVentiAPITest {
	private static final String T = "KNXVENTILATION;";
	// OnOff, Reservation, Wind, Timer, Fault, Support, Support2 (bit 0: WindowVenti), ..., Sleep
	private static final String UNIT_A = "SUCCESS;true;false;2;30;0;0;1;0;0;false;false;false;false;false;false;0";
	/**
	 * Differs from UNIT_A in OnOff, Reservation, Wind, Timer, Support2 bit 0, AutoDriving,
	 * AirCleanAuto and Sleep, so any refresh shows which reply a unit got.
	 */
	private static final String UNIT_B = "SUCCESS;false;true;1;0;0;0;0;0;0;false;true;false;false;false;true;2";
	private final DevCtrCMD svc = new DevCtrCMD();

	// Connects with the given unit count and queues the replies for the calls after it.
	private KnxVentiAPI Connect(int Count, String... Replies)
	{
		// Later replies are queued only after construction, so the constructor takes just the
		// count reply. Sent is cleared so that tests see only their own commands.
		svc.Replies.add("SUCCESS;" + Count);
		KnxVentiAPI api = new KnxVentiAPI(svc);
		svc.Sent.clear();
		svc.Replies.addAll(Arrays.asList(Replies));
		return api;
	}

	@Test
	public void CountsUnitsAndRefreshesTheirState()
	{
		svc.Replies.addAll(Arrays.asList("SUCCESS;2", UNIT_A, UNIT_B, UNIT_B));
		KnxVentiAPI api = new KnxVentiAPI(svc);
		assertEquals(2, api.data.DeviceCnt);
		// Index -1 refreshes every unit in order: unit 0 takes UNIT_A and unit 1 takes UNIT_B.
		assertEquals(0, api.Refresh((byte)-1, true));
		Venti a = api.data.Device[0], b = api.data.Device[1];
		assertTrue(a.OnOff && a.Support2.WindowVenti);
		assertEquals(2, a.Wind);
		assertEquals(30, a.Timer);
		assertFalse(b.OnOff || b.Support2.WindowVenti);
		assertTrue(b.Reservation && b.AutoDriving && b.AirCleanAuto);
		assertEquals(2, b.Sleep);

		// The one-argument form refreshes unit 0 with NOSINKCTRL and gets the last UNIT_B;
		// assertSame shows that the existing Venti is updated in place.
		assertEquals(0, api.Refresh(false));
		assertSame(a, api.data.Device[0]);
		assertTrue(a.Reservation && !a.Support2.WindowVenti);
		assertEquals(Arrays.asList(T + "NOSINKCTRL;GetDeviceCount;0;0;0;0;0", T + "SINKCTRL;Refresh;0;0;0;0;0",
			T + "SINKCTRL;Refresh;1;0;0;0;0", T + "NOSINKCTRL;Refresh;0;0;0;0;0"), svc.Sent);
	}

	@Test
	public void SwitchCommandsSendTheirCommand()
	{
		KnxVentiAPI api = Connect(2, Collections.nCopies(18, "SUCCESS").toArray(new String[0]));
		int[] results = {
			api.SetOnOff((byte)1, true), api.SetOnOffAll((byte)1, false),
			api.SetWind((byte)1, KnxVentiAPI.WIND.BYPASS), api.SetWindAll((byte)1, KnxVentiAPI.WIND.LOW),
			api.SetTimer((byte)1, 200), api.SetTimerAll((byte)1, 60),
			api.SetReservationOnOff((byte)1, true), api.SetReservationOnOffAll((byte)1, false),
			api.SetHeater((byte)1, true), api.SetByPass((byte)1, true), api.SetFilterReset((byte)1),
			api.SetAutoDriving((byte)1, true), api.SetInnerCycle((byte)1, true), api.SetInnerCycleAll((byte)1, false),
			api.SetOutAirClean((byte)1, true), api.SetOutAirCleanAll((byte)1, false),
			api.SetAirCleanAuto((byte)1, true), api.SetSleepMode((byte)1, true) };
		assertArrayEquals(new int[18], results);
		// Data reads value;unit. SetTimer's 200 wraps as a byte to 200 - 256 = -56. The All forms
		// send unit 0 although 1 was passed, and SetFilterReset, which takes no value, sends its
		// unit first.
		String[] sent = { "SetOnOff;1;1", "SetOnOffAll;0;0", "SetWind;5;1", "SetWindAll;1;0", "SetTimer;-56;1",
			"SetTimerAll;60;0", "SetReservationOnOff;1;1", "SetReservationOnOffAll;0;0", "SetHeater;1;1",
			"SetByPass;1;1", "SetFilterReset;1;0", "SetAutoDriving;1;1", "SetInnerCycle;1;1", "SetInnerCycleAll;0;0",
			"SetOutAirClean;1;1", "SetOutAirCleanAll;0;0", "SetAirCleanAuto;1;1", "SetSleepMode;1;1" };
		for (int i = 0; i < sent.length; i++) assertEquals(T + "SINKCTRL;" + sent[i] + ";0;0;0", svc.Sent.get(i));
	}

	@Test
	public void ReservationScheduleIsWrittenAndRead()
	{
		String values = "0;1;2;3;0;1;2;3;0;1;2;3;0;1;2;3;0;1;2;3;0;1;2;3";
		KnxVentiAPI api = Connect(2, UNIT_B, "SUCCESS", "SUCCESS;" + values, "SUCCESS;" + values);
		// Unit 0 takes UNIT_B, which lacks WindowVenti. The schedule still passes because i % 4
		// keeps every entry between 0 and 3, below BYPASS.
		assertEquals(0, api.Refresh((byte)0, true));
		byte[] schedule = new byte[24];
		for (int i = 0; i < 24; i++) schedule[i] = (byte)(i % 4);
		assertEquals(0, api.SetReservationSchedule(schedule));
		assertArrayEquals(schedule, api.GetReservationSchedule());
		assertArrayEquals(schedule, api.GetReservationSchedule((byte)1));
		assertEquals(Arrays.asList(T + "SINKCTRL;Refresh;0;0;0;0;0", T + "SINKCTRL;SetReservationSchedule;" + values,
			T + "NOSINKCTRL;GetReservationSchedule;0;0;0;0;0", T + "NOSINKCTRL;GetReservationSchedule;1;0;0;0;0"), svc.Sent);
	}

	@Test
	public void DeviceErrorCodeReachesCaller()
	{
		KnxVentiAPI api = Connect(1, "FAIL;7");
		// The one-argument SetHeater gets "FAIL;7", so it returns -1 and stores 7. The next call
		// finds no reply and gives -101.
		assertEquals(-1, api.SetHeater(true));
		assertEquals(7, api.ErrorCode.Get_Error_Code());
		assertEquals(-101, api.SetSleepMode(true));
	}

	@Test
	public void FailedUnitCountBlocksRefresh()
	{
		byte[] bypass = new byte[24];
		bypass[0] = KnxVentiAPI.WIND.BYPASS;
		// A missing reply, a device failure, a non-numeric count and a zero count all leave
		// DeviceCnt at 0. A new service for each case keeps replies from carrying over.
		for (String reply : new String[] { null, "FAIL;3", "SUCCESS;x", "SUCCESS;0" })
		{
			DevCtrCMD service = new DevCtrCMD();
			service.Replies.add(reply);
			KnxVentiAPI api = new KnxVentiAPI(service);
			assertEquals(0, api.data.DeviceCnt);
			// With no units, even index 0 gives -110 rather than the -300 of a bad index.
			assertEquals(-110, api.Refresh((byte)0, true));
			assertEquals(-3, api.SetReservationSchedule(bypass));
		}
	}

	@Test
	public void RefreshRejectsBadIndexAndStopsAtFirstFailure()
	{
		KnxVentiAPI api = Connect(3, UNIT_A, "FAIL;-4", UNIT_A);
		// Valid indices are 0 to 2, plus -1 for all units. Both 3 and -2 are refused before
		// anything is sent.
		assertEquals(-300, api.Refresh((byte)3, true));
		assertEquals(-300, api.Refresh((byte)-2, true));
		assertTrue(svc.Sent.isEmpty());
		// Unit 0 takes UNIT_A, unit 1 fails, and the refresh stops there: two commands are sent,
		// the third UNIT_A stays queued, and Device[2] stays null.
		assertEquals(-1, api.Refresh((byte)-1, false));
		assertEquals(2, svc.Sent.size());
		assertNotNull(api.data.Device[0]);
		assertNull(api.data.Device[2]);
	}

	@Test
	public void RefreshUnitZeroNeedsFullReply()
	{
		KnxVentiAPI api = Connect(1, UNIT_A, "SUCCESS;true;false");
		assertEquals(0, api.Refresh(true));
		assertTrue(api.data.Device[0].OnOff && api.data.Device[0].Support2.WindowVenti);
		// A reply with only two fields after SUCCESS gives -102.
		assertEquals(-102, api.Refresh(true));
	}

	@Test
	public void EachUnitFailsOnlyWhenAllFail()
	{
		KnxVentiAPI api = Connect(2);
		IntSupplier[] calls = { () -> api.SetOnOff((byte)-1, true), () -> api.SetWind((byte)-1, KnxVentiAPI.WIND.MID),
			() -> api.SetInnerCycle((byte)-1, true), () -> api.SetOutAirClean((byte)-1, true) };
		for (IntSupplier call : calls)
		{
			svc.Sent.clear();
			// The first call meets two failures and gives -1. The second gets FAIL and then
			// SUCCESS and gives 0, so one unit succeeding is enough.
			svc.Replies.addAll(Arrays.asList("FAIL;1", "FAIL;1", "FAIL;1", "SUCCESS"));
			assertEquals(-1, call.getAsInt());
			assertEquals(0, call.getAsInt());
			// Field 4 is the unit index: -1 became one command for unit 0 and then one for unit 1.
			assertEquals("0", svc.Sent.get(0).split(";")[4]);
			assertEquals("1", svc.Sent.get(1).split(";")[4]);
		}
	}

	@Test
	public void WindOutOfRangeSendsNothing()
	{
		KnxVentiAPI api = Connect(2);
		assertEquals(-300, api.SetWind((byte)0));
		assertEquals(-300, api.SetWind((byte)-1, (byte)6));
		assertEquals(-300, api.SetWindAll((byte)0, (byte)6));
		assertTrue(svc.Sent.isEmpty());
	}

	@Test
	public void ScheduleChecksItsInput()
	{
		KnxVentiAPI api = Connect(1, UNIT_B, UNIT_A, "SUCCESS", "SUCCESS;1;2");
		byte[] bypass = new byte[24];
		bypass[5] = KnxVentiAPI.WIND.BYPASS;
		// BYPASS is refused before any unit state exists. Nothing is sent, since the next Refresh
		// still receives UNIT_B.
		assertEquals(-3, api.SetReservationSchedule(bypass));
		assertEquals(0, api.Refresh((byte)0, true));
		assertEquals(-1, api.SetReservationSchedule(null));
		assertEquals(-2, api.SetReservationSchedule(new byte[23]));
		assertEquals(-3, api.SetReservationSchedule(bypass));
		// Unit 0 now takes UNIT_A, whose Support2 bit 0 allows BYPASS, so the schedule is sent and
		// meets SUCCESS.
		assertEquals(0, api.Refresh((byte)0, true));
		assertEquals(0, api.SetReservationSchedule(bypass));
		// "SUCCESS;1;2" holds 2 values instead of 24, so the read gives null.
		assertNull(api.GetReservationSchedule());
	}
}
