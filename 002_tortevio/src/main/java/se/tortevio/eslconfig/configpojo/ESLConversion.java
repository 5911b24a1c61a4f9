/*
 * Mutable holder of one conversion string, with Lombok accessors and equality.
 */
package se.tortevio.eslconfig.configpojo;

import lombok.Data;

@Data
public class ESLConversion {

	private String conversion;
}
