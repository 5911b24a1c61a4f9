/*
 * A class with no members, so instances are equal only to themselves.
 */
package se.tortevio.configuration;

public class SegmentArea {
}
