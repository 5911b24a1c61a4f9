/*
 * Four rotation steps, a quarter turn apart, from DEGREES_0 to DEGREES_270.
 */
package se.tortevio.serverapi.enums;

public enum ESLOrientation {
	DEGREES_0,
	DEGREES_90,
	DEGREES_180,
	DEGREES_270
}
