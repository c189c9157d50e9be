/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.ZxidHelper, written from ZxidFetchTask's calls:
 * only its type is used (ZxidFetchTask's constructor takes one and keeps nothing of it).
 */
package com.zx.zxid;

public class ZxidHelper {
}
