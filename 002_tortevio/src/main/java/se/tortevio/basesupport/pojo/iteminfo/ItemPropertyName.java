/*
 * @Data on one final field gives a constructor, getter, equals and hashCode, all based on the
 * name.
 */
package se.tortevio.basesupport.pojo.iteminfo;

import lombok.Data;

/**
 * The name of an item property, equal by name.
 */
@Data
public class ItemPropertyName {

	private final String name;
}
