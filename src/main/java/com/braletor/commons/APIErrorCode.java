/*
 * A mutable int that is 0 until Set_Error_Code first stores a value, and Get_Error_Code returns it
 * unchanged.
 */
package com.braletor.commons;

/**
 * Holds the last error code that a device reported.
 */
public class APIErrorCode {
	private int ErrorCode = 0;

	public void Set_Error_Code(int Code)
	{
		ErrorCode = Code;
	}
	public int Get_Error_Code()
	{
		return ErrorCode;
	}
}
