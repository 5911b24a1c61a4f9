/*
 * Rebuilds a Color map key from either of two text forms: the java.awt form with r=, g= and b=
 * parts, or a form with named red, green, blue and alpha parts.
 */
package se.tortevio.serialization.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.awt.Color;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class ColorKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext deserializationContext) throws IOException {
		// An empty key yields no arguments, so the result is Color(0,0,0,0).
		String[] arguments = StringUtils.split(key, ",");
		
		int red = 0;
		int green = 0;
		int blue = 0;
		// In the named form a missing alpha stays 0, giving a fully transparent colour.
		int alpha = 0;
		
		// Takes the first integer in each comma-separated piece, sign included.
		Pattern pattern = Pattern.compile("-?\\d+");
		
		for (String argument : arguments) {
			// Example: "java.awt.Color[r=255,g=128,b=0]" splits into three pieces, giving red 255,
			// green 128 and blue 0.
			if (key.contains("java.awt")) {
				if (argument.contains("r=")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						red = Integer.parseInt(matcher.group(0));
					}
				}
				if (argument.contains("g=")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						green = Integer.parseInt(matcher.group(0));
					}
				}
				if (argument.contains("b=")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						blue = Integer.parseInt(matcher.group(0));
					}
				}
				
				// The java.awt form carries no alpha, so the colour is made fully opaque.
				alpha = 255;
			}
			else {
				if (argument.contains("red")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						red = Integer.parseInt(matcher.group(0));
					}
				}
				if (argument.contains("green")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						green = Integer.parseInt(matcher.group(0));
					}
				}
				if (argument.contains("blue")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						blue = Integer.parseInt(matcher.group(0));
					}
				}
				if (argument.contains("alpha")) {
					Matcher matcher = pattern.matcher(argument);
					if (matcher.find()) {
						alpha = Integer.parseInt(matcher.group(0));
					}
				}
			}
		}
		
		// Color rejects components outside 0 to 255 by throwing IllegalArgumentException, which
		// propagates to the caller.
		return new Color(red, green, blue, alpha);
	}

}
