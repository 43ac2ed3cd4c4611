/*
 * States one ad slot moves through, from Inited to Closed.
 */
package com.ly.child.ads;

public enum AdStatus {
	Inited, Loading, LoadSuccess, LoadFail, Showing, ShowSuccess, ShowFail, Closing, Closed
}
