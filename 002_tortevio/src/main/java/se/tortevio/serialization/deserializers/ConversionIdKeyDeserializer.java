/*
 * Rebuilds a ConversionId map key from comma-separated parts named fieldId, presScrollSequence and
 * ordinal, each carrying one integer.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serverapi.ec.ConfigId;

public class ConversionIdKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
		ConfigId id = new ConfigId();
		String[] arguments = StringUtils.split(key, ",");
		int fieldId = 0;
		int presScrollSequence = 0;
		// Any part missing from the key leaves its value at 0.
		int ordinal = 0;
		
		// Example: "fieldId=7,presScrollSequence=2,ordinal=-1" gives field 7, sequence 2 and
		// ordinal -1, because the sign is kept.
		Pattern pattern = Pattern.compile("-?\\d+");
		
		for (String argument : arguments) {
			if (argument.contains("fieldId")) {
				Matcher matcher = pattern.matcher(argument);
				if (matcher.find()) {
					fieldId = Integer.parseInt(matcher.group(0));
				}
			}
			if (argument.contains("presScrollSequence")) {
				Matcher matcher = pattern.matcher(argument);
				if (matcher.find()) {
					presScrollSequence = Integer.parseInt(matcher.group(0));
				}
			}
			if (argument.contains("ordinal")) {
				Matcher matcher = pattern.matcher(argument);
				if (matcher.find()) {
					ordinal = Integer.parseInt(matcher.group(0));
				}
			}
		}
		
		// The field id is wrapped in a fresh ConfigId because ConversionId takes a ConfigId rather
		// than a bare int.
		id.setId(fieldId);
		
		return new ESLConfig.ConversionId(id, presScrollSequence, ordinal);
	}

}
