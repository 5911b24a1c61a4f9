/*
 * Reads a SegmentFieldName map key by wrapping the raw key text in a SegmentFieldNameImpl.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;

import se.tortevio.pricerlabel.driver.SegmentFieldNameImpl;

public class SegmentFieldNameKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
		// The key text goes to the constructor unchanged, so no format is checked at this point.
		return new SegmentFieldNameImpl(key);
	}

}
