/*
 * A key serializer that emits an ItemPropertyName as a JSON field name, so maps keyed by it become
 * plain objects.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import se.tortevio.basesupport.pojo.iteminfo.ItemPropertyName;

/**
 * Writes the name alone, which ItemPropertyNameKeyDeserializer reads back.
 */
public class ItemPropertyNameKeySerializer extends JsonSerializer<ItemPropertyName> {

	@Override
	public void serialize(ItemPropertyName value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		// writeFieldName is valid only where the generator expects a key, so this serializer works
		// for map keys and not for values.
		gen.writeFieldName(value.getName());
	}
}
