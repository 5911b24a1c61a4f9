/*
 * A Jackson deserializer that rebuilds a java.awt.Dimension from a JSON object with integer width
 * and height fields.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.awt.Dimension;
import java.io.IOException;

/**
 * Reads the width and height that DimensionSerializer writes.
 */
public class DimensionDeserializer extends JsonDeserializer<Dimension> {

	@Override
	public Dimension deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		// Reading a tree makes the field order irrelevant.
		JsonNode node = p.getCodec().readTree(p);
		// Both fields must be present; asInt turns a non-numeric value into 0, so "abc" would give
		// a width of 0.
		return new Dimension(node.get("width").asInt(), node.get("height").asInt());
	}
}
