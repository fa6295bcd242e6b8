package com.google.ads;

/**
 * Stand-in for the ad library's listener (no ads are shown): the ad side asks its host to close
 * the more-games page.
 */
public interface am
{
	public void a();
}
