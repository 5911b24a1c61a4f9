/*
 * A small mutable value type wrapping an int; Lombok generates accessors, equals, hashCode and
 * both constructors, and the tests build new ConfigId(n) to look up map entries.
 */
package se.tortevio.serverapi.ec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Id of one configuration object. Equal by id, since it keys the configuration maps. toString
 * gives the plain number, which is the form a map key is written in and ConfigIdKeyDeserializer
 * reads back.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConfigId {

	private int id;

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
