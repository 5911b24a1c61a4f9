/*
 * Three revision constants, used in per-feature EnumSets.
 */
package se.tortevio.esl.type;

/**
 * Hardware revisions of an ESL.
 */
public enum Revision {
	A,
	B,
	C
}
