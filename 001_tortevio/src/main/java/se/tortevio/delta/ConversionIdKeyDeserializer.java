/*
 * Rebuilds an OldESLConfig.ConversionId map key from its string form. It splits the key on commas,
 * and for each piece containing fieldId, presScrollSequence or ordinal it takes the first signed
 * integer in that piece. The field id is wrapped in a new ConfigId. Any name that is not found
 * leaves its value at 0, so an empty key yields 0, 0, 0.
 */
package se.tortevio.delta;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import se.tortevio.serverapi.ec.ConfigId;

public class ConversionIdKeyDeserializer extends KeyDeserializer {

    @Override
    public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
        ConfigId id = new ConfigId();

        String[] arguments = StringUtils.split(key, ",");
        int fieldId = 0;
        int presScrollSequence = 0;
        int ordinal = 0;
        // Matches an optional minus sign and digits, so a piece such as " ordinal=-2)" gives -2.
        // Digits beyond the int range make parseInt throw NumberFormatException.
        Pattern p = Pattern.compile("-?\\d+"); // the pattern to search for
        for (String s : arguments) {
            if (s.contains("fieldId")) {
                Matcher m = p.matcher(s); // get a matcher object
                if (m.find()) {
                    fieldId = Integer.parseInt(m.group(0));
                }
            }
            if (s.contains("presScrollSequence")) {
                Matcher m = p.matcher(s); // get a matcher object
                if (m.find()) {
                    presScrollSequence = Integer.parseInt(m.group(0));
                }
            }
            if (s.contains("ordinal")) {
                Matcher m = p.matcher(s); // get a matcher object
                if (m.find()) {
                    ordinal = Integer.parseInt(m.group(0));
                }
            }
        }
        id.setId(fieldId);

        return new OldESLConfig.ConversionId(id, presScrollSequence, ordinal);
    }

}
