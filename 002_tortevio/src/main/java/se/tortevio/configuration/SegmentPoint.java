/*
 * Declares no state; every instance is distinct under Object's equals.
 */
package se.tortevio.configuration;

public class SegmentPoint {
}
