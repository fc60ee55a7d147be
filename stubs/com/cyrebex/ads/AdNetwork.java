/*
 * Stand-in for the ad library's networks, which are not rebuilt here; unknown forces none.
 */
package com.cyrebex.ads;

public enum AdNetwork {
    unknown
}
