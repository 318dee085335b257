/*
 * Stand-in for the wall pad's device service, the program that commands the KNX units; it is
 * not rebuilt here. It answers each command with the next reply that its caller queued in
 * Replies (null, no reply, once none is left) and keeps every command in Sent as
 * "Title;MainCMD;SubCMD;d0;d1;...".
 */
package com.braletor.wallpaddevservice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DevCtrCMD {
	public final LinkedList<String> Replies = new LinkedList<>();
	public final List<String> Sent = new ArrayList<>();

	public String SendNReadCMD(String Title, String MainCMD, String SubCMD, byte[] Data)
	{
		StringBuilder cmd = new StringBuilder(Title + ";" + MainCMD + ";" + SubCMD);
		for (byte b : Data) cmd.append(';').append(b);
		Sent.add(cmd.toString());
		return Replies.poll();
	}
}
