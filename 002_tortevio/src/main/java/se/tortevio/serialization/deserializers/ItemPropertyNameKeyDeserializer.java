/*
 * Reads an ItemPropertyName map key by using the key text unchanged as the name.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;

import se.tortevio.basesupport.pojo.iteminfo.ItemPropertyName;

public class ItemPropertyNameKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
		// No parsing or checking happens here; any string, including an empty one, is passed
		// straight to the constructor.
		return new ItemPropertyName(key);
	}

}
