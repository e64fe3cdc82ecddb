// Stand-in for the ad service's request (no ad service here): it carries nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * This enum has no codes, unlike the real one.
	 */
	public enum ErrorCode {
	}
}
