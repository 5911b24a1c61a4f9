/*
 * Mutable wrapper of one int id; Lombok adds the accessors and equality.
 */
package se.tortevio.basesupport.pojo.prc;

import lombok.Data;

@Data
public class ItemPropertyId {

	private int id;
}
