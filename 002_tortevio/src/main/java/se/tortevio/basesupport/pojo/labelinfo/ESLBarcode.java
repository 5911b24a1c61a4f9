/*
 * Mutable barcode holder with Lombok accessors and both no-argument and one-argument constructors.
 */
package se.tortevio.basesupport.pojo.labelinfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ESLBarcode {

	private String barcode;
}
