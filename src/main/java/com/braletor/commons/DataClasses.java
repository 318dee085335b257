/*
 * Plain mutable holders for a ventilation unit's state. Nothing here parses replies, so the public
 * fields are filled from outside and read directly. FAULT and SUPPORT keep their raw byte,
 * SUPPORT2 keeps only bit 0, and WIND names the wind levels 1 to 5.
 */
package com.braletor.commons;

/**
 * The state of the wall pad's devices, as their APIs read it.
 */
public class DataClasses {
	/**
	 * One KNX ventilation unit.
	 */
	public static class Venti {
		public boolean OnOff;
		public boolean Reservation;
		public byte Wind;
		public int Timer;
		public FAULT Fault;
		public SUPPORT Support;
		public SUPPORT2 Support2;
		public byte HeaterStatus;
		public byte HeaterTimeRemaining;
		public boolean ByPass;
		public boolean AutoDriving;
		public boolean BathRoom;
		public boolean InnerCycle;
		public boolean OutAirClean;
		public boolean AirCleanAuto;
		public byte Sleep;

		public static class WIND {
			public static final byte LOW = 1;
			public static final byte MID = 2;
			public static final byte HI = 3;
			public static final byte AUTO = 4;
			public static final byte BYPASS = 5;

			public static boolean CheckRange(byte Wind)
			{
				// Both ends are inclusive: 1 and 5 (BYPASS) pass, while 0 and 6 fail.
				return (Wind >= LOW) && (Wind <= BYPASS);
			}
		}
		/**
		 * The unit's fault bits as it reported them.
		 */
		public static class FAULT {
			public byte Value;
			public FAULT(byte Value){this.Value = Value;}
		}
		/**
		 * The unit's support bits as it reported them.
		 */
		public static class SUPPORT {
			public byte Value;
			public SUPPORT(byte Value){this.Value = Value;}
		}
		/**
		 * Bit 0 tells that the unit supports window ventilation.
		 */
		public static class SUPPORT2 {
			public boolean WindowVenti;
			/**
			 * A reported 3 gives true and a 2 gives false; all other bits are dropped.
			 */
			public SUPPORT2(byte Value){WindowVenti = (Value & 0x01) != 0;}
		}
	}
}
