/*
 * Stand-in for the ad library's targets, which are not rebuilt here.
 */
package com.cyrebex.ads;

public enum AdTarget {
    ADTARGET_EITHER
}
