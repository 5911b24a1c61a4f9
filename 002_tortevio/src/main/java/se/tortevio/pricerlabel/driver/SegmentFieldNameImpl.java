/*
 * An immutable holder of one name; Lombok @Data derives the constructor, getter, equals, hashCode
 * and toString from it.
 */
package se.tortevio.pricerlabel.driver;

import lombok.Data;

@Data
public class SegmentFieldNameImpl implements SegmentFieldName {

	private final String name;
}
