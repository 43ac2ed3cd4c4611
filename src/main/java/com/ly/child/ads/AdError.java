/*
 * Immutable code and message of a failed ad load or show, handed to native code.
 */
package com.ly.child.ads;

public class AdError {
	private final int mCode;
	private final String mMsg;
	public AdError(int code, String msg){
		mCode = code;
		mMsg = msg;
	}

	public int getCode() {
		return mCode;
	}
	public String getMsg() {
		return mMsg;
	}
}
