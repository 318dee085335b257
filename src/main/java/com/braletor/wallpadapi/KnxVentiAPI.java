/*
 * Drives ventilation units through a command channel: each method picks a main command ("SINKCTRL"
 * or "NOSINKCTRL"), a sub-command name and byte arguments, then passes them to the inherited
 * SendNReadCMD_str or SendNReadCMD_int. It either returns the integer result or parses a
 * semicolon-separated reply whose first field is "SUCCESS" or another status. The constructor asks
 * for the unit count and sizes data.Device. The Refresh methods then fill those slots with Venti
 * values parsed from replies. The per-unit setters with index -1, and the schedule range check,
 * read data, so they only see real units after a successful count and refresh.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.commons.DataClasses;
import com.braletor.commons.DataClasses.Venti;
import com.braletor.wallpaddevservice.DevCtrCMD;

public class KnxVentiAPI extends WallPadDevAPI{
	private final String TAG="KnxVentiAPI";
	private final boolean DEBUG_LOG_ON = true;
	private void DebugLogOutput(String val){if(DEBUG_LOG_ON)Log.d(TAG,val);}
	/**
	 * Holds the unit count and one Venti slot per unit; Device stays null until GetDeviceCount
	 * reads a positive count.
	 */
	public static class Data{
		public byte DeviceCnt=0;
		public DataClasses.Venti [] Device=null;
		public Data()
		{
			DeviceCnt=0;
			Device = null;
		}
	}
	/**
	 * Copies the Venti.WIND levels so callers of this class can use them; SetReservationSchedule
	 * compares schedule entries against HI and BYPASS from here.
	 */
	public static class WIND
	{
		public static byte LOW = Venti.WIND.LOW;
		public static byte MID = Venti.WIND.MID;
		public static byte HI = Venti.WIND.HI;
		public static byte AUTO = Venti.WIND.AUTO;
		public static byte BYPASS = Venti.WIND.BYPASS;
	}
	public  Data data;
	/**
	 * ErrorCode and DevctrCMD are set before GetDeviceCount because it sends a command and may
	 * record an error code. Its result is ignored, so if it fails DeviceCnt stays 0 and Device
	 * stays null until Refresh(byte, boolean) retries the count.
	 */
	public KnxVentiAPI(DevCtrCMD devctrcmd)
	{
		super();
		DebugLogOutput("KnxVentiAPI create " + devctrcmd );
		ErrorCode = new APIErrorCode();
		DevctrCMD = devctrcmd;
		this.TitleStr="KNXVENTILATION";
		data=new Data();
		GetDeviceCount();
		
	}
	/**
	 * Expects exactly two fields, as in "SUCCESS;3", which gives DeviceCnt 3 and three null slots.
	 * It returns -101 with no reply and -102 for any other field count. It returns -1 for a count
	 * of zero or less, or for a non-SUCCESS status. It returns -100 when the count is not a byte,
	 * such as "200", which is outside -128..127.
	 */
	private int GetDeviceCount(){
		String ret=SendNReadCMD_str("NOSINKCTRL", "GetDeviceCount", (byte)0,(byte)0,(byte)0,(byte)0,(byte)0);
	
		if(ret==null)return -101;
		String[] retlist=ret.split(";");
		if(retlist==null)return -101;
		if(retlist.length!=2)return -102;
		
		if(retlist[0].equals("SUCCESS")){
			int index=0;
			try
			{
			index=1;
			
			byte DeviceCount = Byte.parseByte(retlist[index++]);
			// A zero or negative count returns before data is touched, so any earlier count and
			// array are kept.
			if (DeviceCount <= 0) return -1;
			data.DeviceCnt = DeviceCount;
			// The slots start null until a refresh fills them.
			data.Device = new DataClasses.Venti[DeviceCount];

			return 0;
		}
		catch (Exception e)
		{

			Log.e(TAG, "[GetDeviceCount] - [Exception Error] Parse (" + index + ")");
			e.printStackTrace();
		}
		return -100;
			
			
		}
		else{
			// This parse sits outside the try, so a non-numeric code field throws
			// NumberFormatException out of the method instead of returning a code.
			ErrorCode.Set_Error_Code(Integer.parseInt(retlist[1]));
			return -1;
		}
		
		
	}
	/**
	 * The real flag picks "SINKCTRL" or "NOSINKCTRL" as the main command. Index -1 refreshes every
	 * counted unit; any other index must lie in 0..DeviceCnt-1. For example, with DeviceCnt 2,
	 * index 2 returns -300. If no count is known yet, the count is fetched again first.
	 */
	public int Refresh(byte Index,boolean real)
	{
		
		if (data.DeviceCnt <= 0)
		{
			int ret = GetDeviceCount();
			if (ret < 0)
			{
				Log.w(TAG, "[Refresh] data.DeviceCnt is '0' - Not Yet !!!");
				return -110;
			}
		}

		if ((Index != -1) && ((Index < 0) || (Index >= data.DeviceCnt)))
		{
			Log.w(TAG, "[Refresh] Param - Index  Out Of Range !!! (Index:" + String.format("0x%02X", Index) + ")");
			return -300;
		}

		String MainCMD = null;
		String SubCMD = "Refresh";

		if (real) MainCMD = "SINKCTRL";
		else MainCMD = "NOSINKCTRL";

		// Index -1 refreshes every device
		if (Index == -1)
		{
			// The loop stops at the first unit whose result is negative and leaves later units
			// unsent. For example, with 3 units where unit 1 fails, i stays 1 and -1 is returned
			// while slot 2 keeps its old value. A FAIL reply whose code parses to zero or more
			// does not stop the loop.
			int i = 0;
			for (i = 0; i < data.DeviceCnt; i++)
			{
				String ret = SendNReadCMD_str(MainCMD, SubCMD, (byte)i, (byte)0, (byte)0, (byte)0,(byte) 0);
				int rslt = ProcResult(i, ret);
				
				if (rslt < 0)
				{
					break;
				}
			}
			
			if (i < data.DeviceCnt) return -1;
			else return 0;
		}
		else
		{
			
			String ret = SendNReadCMD_str(MainCMD, SubCMD, Index, (byte)0, (byte)0, (byte)0, (byte)0);
			return ProcResult(Index, ret);
		}
	}
	/**
	 * Builds a fresh Venti from "SUCCESS" plus 16 fields in a fixed order and stores it at
	 * CurrentIndex only after every field has parsed. Any exception therefore leaves the old slot
	 * untouched and returns -1; this includes a null reply, a short reply or a bad number. Extra
	 * fields are ignored. A FAIL reply returns its own parsed code, without recording it in
	 * ErrorCode.
	 */
	private int ProcResult(int CurrentIndex,String ret)
	{
		int index;
		DebugLogOutput("ProcResult : " + ret);
		
		try
		{

			String[] retlist = ret.split(";");
			if (retlist == null) return -101;


			if (retlist[0].equals("FAIL"))
			{
				return Integer.parseInt(retlist[1]);
			}
			else if (retlist[0].equals("SUCCESS"))
			{
				index = 1;
				
				Venti device = new Venti();

				// Boolean.parseBoolean is true only for "true" in any letter case; any other text,
				// such as "1", silently gives false.
				device.OnOff = Boolean.parseBoolean(retlist[index++]);
				device.Reservation = Boolean.parseBoolean(retlist[index++]);
				// Byte.parseByte throws for text outside -128..127, such as "128", which lands in
				// the catch.
				device.Wind = Byte.parseByte(retlist[index++]);
				device.Timer = Integer.parseInt(retlist[index++]);

				device.Fault = new Venti.FAULT(Byte.parseByte(retlist[index++]));
				device.Support = new Venti.SUPPORT(Byte.parseByte(retlist[index++]));
				device.Support2 = new Venti.SUPPORT2(Byte.parseByte(retlist[index++]));
				device.HeaterStatus = Byte.parseByte(retlist[index++]);
				device.HeaterTimeRemaining = Byte.parseByte(retlist[index++]);
				device.ByPass = Boolean.parseBoolean(retlist[index++]);

				device.AutoDriving = Boolean.parseBoolean(retlist[index++]);
				device.BathRoom = Boolean.parseBoolean(retlist[index++]);
				device.InnerCycle = Boolean.parseBoolean(retlist[index++]);
				device.OutAirClean = Boolean.parseBoolean(retlist[index++]);
				device.AirCleanAuto = Boolean.parseBoolean(retlist[index++]);
				device.Sleep = Byte.parseByte(retlist[index++]);
				
				data.Device[CurrentIndex] = device;
				
				return 0;
			}
			else
			{
				return -1;
			}

		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] ProcResult");
			e.printStackTrace();
			
		}
		return -1;
	}
	/**
	 * Reads one reply and updates only unit 0. It needs exactly 17 fields: the status plus the
	 * same 16 values that ProcResult reads. An empty Device[0] gets a new Venti; if Device is
	 * still null, it ends in the catch and returns -100.
	 */
	public int Refresh(boolean real)
	{

		String MainCMD = null;
		String SubCMD = "Refresh";

		if (real) MainCMD = "SINKCTRL";
		else MainCMD = "NOSINKCTRL";
		String ret=SendNReadCMD_str(MainCMD, SubCMD, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0);
	
		if(ret==null)return -101;
		String[] retlist=ret.split(";");
		if(retlist==null)return -101;
		if(retlist.length!=17)return -102;
		
		if(retlist[0].equals("SUCCESS")){
			int index=0;
			try
			{
			index=1;
			
			// Unlike ProcResult, unit 0's existing object is updated field by field. A parse error
			// halfway through leaves it partly updated before the catch returns -100.
			if (data.Device[0] == null) data.Device[0] = new Venti();

			data.Device[0].OnOff = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].Reservation = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].Wind = Byte.parseByte(retlist[index++]);
			data.Device[0].Timer = Integer.parseInt(retlist[index++]);

			data.Device[0].Fault = new Venti.FAULT(Byte.parseByte(retlist[index++]));
			data.Device[0].Support = new Venti.SUPPORT(Byte.parseByte(retlist[index++]));
			data.Device[0].Support2 = new Venti.SUPPORT2(Byte.parseByte(retlist[index++]));
			data.Device[0].HeaterStatus = Byte.parseByte(retlist[index++]);
			data.Device[0].HeaterTimeRemaining = Byte.parseByte(retlist[index++]);
			data.Device[0].ByPass = Boolean.parseBoolean(retlist[index++]);

			data.Device[0].AutoDriving = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].BathRoom = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].InnerCycle = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].OutAirClean = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].AirCleanAuto = Boolean.parseBoolean(retlist[index++]);
			data.Device[0].Sleep=Byte.parseByte(retlist[index++]);

			return 0;
		}
		catch (Exception e)
		{
			
			Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + index + ")");
			e.printStackTrace();
		}
		return -100;
			
			
		}
		else{
			// As in GetDeviceCount, a non-numeric code field throws out of the method here.
			ErrorCode.Set_Error_Code(Integer.parseInt(retlist[1]));
			return -1;
		}
	}

	//-------------------------------------------------------------------------------------------------------- Operation Function
	public int SetOnOff(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;

		if (Index == -1)
		{
			int errorCount = 0;

			for (int index = 0; index < data.DeviceCnt; index++)
			{
				int resultValue = SendNReadCMD_int("SINKCTRL", "SetOnOff", ByteOnOff, (byte)index, (byte)0, (byte)0, (byte)0);
				if (resultValue < 0) errorCount++;
			}

			if (errorCount == data.DeviceCnt) return -1;
			else return 0;
		}
		else
		{
			return SendNReadCMD_int("SINKCTRL", "SetOnOff", ByteOnOff, Index, (byte)0, (byte)0,(byte) 0);
		}
	}
	/**
	 * Sends one "SetOnOffAll" command with a zero index byte instead of looping over units.
	 */
	public int SetOnOffAll(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetOnOffAll", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	
	/**
	 * Without an index, the second byte is 0, so the command carries unit 0's index position.
	 */
	public int SetOnOff( boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetOnOff", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	
	
	/**
	 * The wind level is checked by Venti.WIND.CheckRange before anything is sent; a rejected level
	 * returns -300 with no command.
	 */
	public int SetWind(byte ChangeWind)
	{
		if (!Venti.WIND.CheckRange(ChangeWind))
		{
			Log.w(TAG, "[SetWind] Param : ChangeWind  Out Of Range !!!" + String.format("0x%02X", ChangeWind));
			return -300;
		}

		return SendNReadCMD_int("SINKCTRL", "SetWind", ChangeWind, (byte)0, (byte)0, (byte)0,(byte) 0);
	}
	/**
	 * The range check runs before the index -1 loop, so an invalid level never reaches any unit.
	 * The loop counts failures the same way as SetOnOff.
	 */
	public int SetWind(byte Index, byte ChangeWind)
	{
		if (!Venti.WIND.CheckRange(ChangeWind))
		{
			Log.w(TAG, "[SetWind] Param : ChangeWind  Out Of Range !!!" + String.format("0x%02X", ChangeWind));
			return -300;
		}
		if (Index == -1)
		{
			int errorCount = 0;

			for (int index = 0; index < data.DeviceCnt; index++)
			{
				int resultValue = SendNReadCMD_int("SINKCTRL", "SetWind", ChangeWind, (byte)index, (byte)0, (byte)0, (byte)0);
				if (resultValue < 0) errorCount++;
			}

			if (errorCount == data.DeviceCnt)
			{
				return -1;
			}
			else return 0;
		}
		else
		{
			return SendNReadCMD_int("SINKCTRL", "SetWind", ChangeWind, Index, (byte)0, (byte)0, (byte)0);
		}
	}
	/**
	 * Sends a single "SetWindAll" command after the same range check, with 0 in the index byte.
	 */
	public int SetWindAll(byte Index, byte ChangeWind)
	{
		if (!Venti.WIND.CheckRange(ChangeWind))
		{
			Log.w(TAG, "[SetWind] Param : ChangeWind  Out Of Range !!!" + String.format("0x%02X", ChangeWind));
			return -300;
		}
		
		return SendNReadCMD_int("SINKCTRL", "SetWindAll", ChangeWind, (byte)0, (byte)0, (byte)0, (byte)0);
	}

	/**
	 * The int is narrowed to a byte, keeping only its low 8 bits: 300 is sent as 44 and 200 as
	 * -56.
	 */
	public int SetTimer( int ChangeTimer)
	{
		return SendNReadCMD_int("SINKCTRL", "SetTimer", (byte)ChangeTimer, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetTimer(byte Index, int ChangeTimer)
	{
		return SendNReadCMD_int("SINKCTRL", "SetTimer", (byte)ChangeTimer, Index, (byte)0, (byte)0, (byte)0);
	}
	public int SetTimerAll(byte Index, int ChangeTimer)
	{
		return SendNReadCMD_int("SINKCTRL", "SetTimerAll", (byte)ChangeTimer, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetReservationOnOff(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;

		return SendNReadCMD_int("SINKCTRL", "SetReservationOnOff", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetReservationOnOff(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;

		return SendNReadCMD_int("SINKCTRL", "SetReservationOnOff", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
	
	}
	public int SetReservationOnOffAll(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		
		return SendNReadCMD_int("SINKCTRL", "SetReservationOnOffAll", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
		
	}
	/**
	 * Takes one level per entry, exactly 24 entries. It returns -1 for null, -2 for another length
	 * and -3 if any entry is above the allowed maximum. The whole array goes through the array
	 * form of SendNReadCMD_int.
	 */
	public int SetReservationSchedule(byte[] ScheduleData)
	{
		if (ScheduleData == null)
		{
			return -1;
		}
		if (ScheduleData.length != 24)
		{
			return -2;
		}

		// The maximum is HI, or BYPASS when unit 0 reports WindowVenti support. HI stays
		// until a refresh has read unit 0's support.
		byte range = WIND.HI;
		if (data.Device != null && data.Device[0] != null && data.Device[0].Support2 != null
			&& data.Device[0].Support2.WindowVenti) range = WIND.BYPASS;

		// The comparison is on signed bytes, so negative entries pass this check.
		for (int i = 0; i < ScheduleData.length; i++)
		{
			if (ScheduleData[i] > range)
			{
				return -3;
			}
		}

		return SendNReadCMD_int("SINKCTRL", "SetReservationSchedule", ScheduleData);
		
	}
	
	/**
	 * Expects "SUCCESS" followed by 24 values, 25 fields in all. It returns null for no reply,
	 * another field count, or a value that is not a byte. ErrorCode is set only when the count is
	 * right but the status is not SUCCESS.
	 */
	public byte[] GetReservationSchedule()
	{
		String MainCMD =  "NOSINKCTRL";
		String SubCMD = "GetReservationSchedule";
		String ret=SendNReadCMD_str(MainCMD, SubCMD, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0);
		
		if(ret==null)
		{
			return null;
		}
		Log.d("WALLPADAPI","GetReservationSchedule cmd ret : " + ret);
		String[] retlist=ret.split(";");
		if(retlist==null)return null;
		if(retlist.length!=25)return null;
		
		if(retlist[0].equals("SUCCESS"))
		{
			int index=0;
			try
			{
				index=1;
				byte [] Schedule = new byte[24];
				for(int i=0;i<24;i++)
				{
					Schedule[i]=Byte.parseByte(retlist[index++]);
				}
				return Schedule;
			}
			catch (Exception e)
			{
				
				Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + index + ")");
				e.printStackTrace();
			}
			return null;
		}
		else
		{
			ErrorCode.Set_Error_Code(Integer.parseInt(retlist[1]));
			return null;
		}
		
	}
	/**
	 * Same parsing as the form above; the unit index goes in the first byte of the request.
	 */
	public byte[] GetReservationSchedule(byte Index)
	{
		String MainCMD =  "NOSINKCTRL";
		String SubCMD = "GetReservationSchedule";
		String ret=SendNReadCMD_str(MainCMD, SubCMD, Index, (byte)0, (byte)0, (byte)0, (byte)0);
		
		if(ret==null)
		{
			return null;
		}
		Log.d("WALLPADAPI","GetReservationSchedule cmd ret : " + ret);
		String[] retlist=ret.split(";");
		if(retlist==null)return null;
		if(retlist.length!=25)return null;
		
		if(retlist[0].equals("SUCCESS"))
		{
			int index=0;
			try
			{
				index=1;
				byte [] Schedule = new byte[24];
				for(int i=0;i<24;i++)
				{
					Schedule[i]=Byte.parseByte(retlist[index++]);
				}
				return Schedule;
			}
			catch (Exception e)
			{
				
				Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + index + ")");
				e.printStackTrace();
			}
			return null;
		}
		else
		{
			ErrorCode.Set_Error_Code(Integer.parseInt(retlist[1]));
			return null;
		}
		
	}

	public int SetHeater(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetHeater", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	/**
	 * The unit index follows the on/off byte, as in the other per-unit setters.
	 */
	public int SetHeater(byte Index, boolean OnOff)
	{

		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetHeater", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);


	}
	public int SetByPass(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetByPass", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetByPass(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetByPass", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
	}
	public int SetFilterReset()
	{
		return SendNReadCMD_int("SINKCTRL", "SetFilterReset", (byte)0, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	/**
	 * With no value to send, the unit index sits in the first byte, unlike the other per-unit
	 * setters.
	 */
	public int SetFilterReset(byte Index)
	{
		return SendNReadCMD_int("SINKCTRL", "SetFilterReset", Index, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetAutoDriving(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetAutoDriving", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetAutoDriving(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetAutoDriving", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
	}
	public int SetInnerCycle(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetInnerCycle", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	/**
	 * Index -1 loops over data.DeviceCnt and fails only if every unit failed, with the same
	 * zero-count result as SetOnOff.
	 */
	public int SetInnerCycle(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff =(byte) 1;

		if (Index == -1)
		{
			int errorCount = 0;

			for (int index = 0; index < data.DeviceCnt; index++)
			{
				int resultValue = SendNReadCMD_int("SINKCTRL", "SetInnerCycle", ByteOnOff, (byte)index, (byte)0, (byte)0, (byte)0);
				if (resultValue < 0) errorCount++;
			}

			if (errorCount == data.DeviceCnt)
			{
				return -1;
			}
			else return 0;
		}
		else
		{
			return SendNReadCMD_int("SINKCTRL", "SetInnerCycle", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
		}
	}
	public int SetInnerCycleAll(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetInnerCycleAll", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetOutAirClean(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetOutAirClean", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	/**
	 * Same index -1 fan-out and all-failed rule as SetInnerCycle.
	 */
	public int SetOutAirClean(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;

		if (Index == -1)
		{
			int errorCount = 0;

			for (int index = 0; index < data.DeviceCnt; index++)
			{
				int resultValue = SendNReadCMD_int("SINKCTRL", "SetOutAirClean", ByteOnOff, (byte)index, (byte)0, (byte)0, (byte)0);
				if (resultValue < 0) errorCount++;
			}

			if (errorCount == data.DeviceCnt)
			{
				return -1;
			}
			else return 0;
		}
		else
		{
			return SendNReadCMD_int("SINKCTRL", "SetOutAirClean", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
		}
	}
	public int SetOutAirCleanAll(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetOutAirCleanAll", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetAirCleanAuto(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetAirCleanAuto", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	public int SetAirCleanAuto(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetAirCleanAuto", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
	}
	public int SetSleepMode(boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetSleepMode", ByteOnOff, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	/**
	 * Sends the on/off flag as 1 or 0. Refresh reads the unit's Sleep value back as a byte.
	 */
	public int SetSleepMode(byte Index, boolean OnOff)
	{
		byte ByteOnOff = (byte)0;
		if (OnOff) ByteOnOff = (byte)1;
		return SendNReadCMD_int("SINKCTRL", "SetSleepMode", ByteOnOff, Index, (byte)0, (byte)0, (byte)0);
	}
}
