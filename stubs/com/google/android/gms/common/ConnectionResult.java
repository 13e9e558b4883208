/*
 * Stand-in for Google Play services (not the real library): the Wearable data layer within one
 * process, so that the phone side and the watch side of this app can run together. See README.
 */
package com.google.android.gms.common;

/** Why a connection failed. The stand-in never fails to connect. */
public class ConnectionResult {
}
