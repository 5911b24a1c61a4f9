/*
 * A mutable bean holding a single int; @Data supplies accessors, equals and hashCode.
 */
package se.tortevio.serverapi.ec;

import lombok.Data;

@Data
public class IRKeyButtonEntry {

	private int buttonNumber;
}
