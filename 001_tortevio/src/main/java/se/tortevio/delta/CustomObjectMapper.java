/*
 * ObjectMapper that writes beans with no properties as empty objects instead of failing, and
 * applies JacksonModule's custom serializers and deserializers.
 */
package se.tortevio.delta;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class CustomObjectMapper extends ObjectMapper {

    public CustomObjectMapper () {
        this.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        this.registerModule(new JacksonModule());
    }
}
