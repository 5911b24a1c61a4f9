/*
 * A Jackson serializer that writes a java.awt.Color as a four-field object, keeping the alpha part
 * so that translucent colours survive a round trip.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.awt.Color;
import java.io.IOException;

/**
 * Writes a Color as its red, green, blue and alpha parts, the form ColorDeserializer reads.
 */
public class ColorSerializer extends JsonSerializer<Color> {

	@Override
	public void serialize(Color value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		// The four fields form one object, for example {"red":255,"green":0,"blue":0,"alpha":128}.
		gen.writeStartObject();
		gen.writeNumberField("red", value.getRed());
		gen.writeNumberField("green", value.getGreen());
		gen.writeNumberField("blue", value.getBlue());
		// Alpha is always written, so an opaque colour carries 255 and is read back through the
		// four-argument Color constructor with the same value.
		gen.writeNumberField("alpha", value.getAlpha());
		gen.writeEndObject();
	}
}
