/*
 * A Jackson deserializer that rebuilds a java.awt.Color from one JSON object holding integer red,
 * green, blue and alpha fields.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.awt.Color;
import java.io.IOException;

/**
 * Reads the red, green, blue and alpha parts that ColorSerializer writes.
 */
public class ColorDeserializer extends JsonDeserializer<Color> {

	@Override
	public Color deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		// The whole object is read as a tree first, so the order of the four fields in the input
		// does not matter.
		JsonNode node = p.getCodec().readTree(p);
		// All four fields must be present, because get returns null for an absent one; Color
		// rejects any part outside 0 to 255 with IllegalArgumentException.
		return new Color(node.get("red").asInt(), node.get("green").asInt(), node.get("blue").asInt(), node.get("alpha").asInt());
	}
}
