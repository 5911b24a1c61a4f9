/*
 * Three display kinds; ConfigLookupTest expects removePosterConfigs to drop POSTER.
 */
package se.tortevio.commons.enums;

public enum EslDisplayType {
	SEGMENT,
	DM,
	POSTER
}
