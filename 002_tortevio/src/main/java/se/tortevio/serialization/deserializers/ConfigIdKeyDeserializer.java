/*
 * Reads a ConfigId map key whose whole text is a decimal integer.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;

import se.tortevio.serverapi.ec.ConfigId;

public class ConfigIdKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
		ConfigId id = new ConfigId();
		// A non-numeric key throws NumberFormatException out of the deserializer.
		id.setId(Integer.parseInt(key));
		return id;
	}

}
