/*
 * A mutable bean with one name property; Lombok @Data generates the accessors, equals and
 * hashCode.
 */
package se.tortevio.serverapi.ec;

import lombok.Data;

@Data
public class IPFEntry {

	private String name;
}
