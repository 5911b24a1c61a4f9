/*
 * An interface with a single name accessor, which SegmentFieldNameKeySerializer writes as a map
 * key.
 */
package se.tortevio.pricerlabel.driver;

/**
 * The name of a field of a segment label.
 */
public interface SegmentFieldName {

	String getName();
}
