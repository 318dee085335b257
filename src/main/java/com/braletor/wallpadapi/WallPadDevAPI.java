/*
 * A device API turns each call into one command under the kind TitleStr and hands it to DevctrCMD;
 * the _int form then reduces the reply to a status code. DevctrCMD and TitleStr must be set before
 * the first send, and ErrorCode must be set before any failing reply comes back.
 */
package com.braletor.wallpadapi;

import com.braletor.commons.APIErrorCode;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Base of the device APIs. Sends one command of the device kind TitleStr to the device service.
 */
public class WallPadDevAPI {
	public APIErrorCode ErrorCode;
	protected DevCtrCMD DevctrCMD;
	protected String TitleStr;

	/**
	 * Returns the service's reply as is, or null when there is none.
	 */
	protected String SendNReadCMD_str(String MainCMD, String SubCMD, byte... Data)
	{
		return DevctrCMD.SendNReadCMD(TitleStr, MainCMD, SubCMD, Data);
	}
	/**
	 * Returns 0 on SUCCESS and -101 on no reply; otherwise stores the code from field 1 in
	 * ErrorCode and returns -1.
	 */
	protected int SendNReadCMD_int(String MainCMD, String SubCMD, byte... Data)
	{
		String ret = SendNReadCMD_str(MainCMD, SubCMD, Data);
		if (ret == null) return -101;
		String[] retlist = ret.split(";");
		// Only field 0 is compared, so "SUCCESS;2" also yields 0.
		if (retlist[0].equals("SUCCESS")) return 0;
		ErrorCode.Set_Error_Code(Integer.parseInt(retlist[1]));
		return -1;
	}
}
