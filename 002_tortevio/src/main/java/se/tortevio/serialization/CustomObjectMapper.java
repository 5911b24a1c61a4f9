/*
 * A Jackson ObjectMapper that writes property-less beans as {} and registers JacksonModule; the
 * tests use it for every JSON round trip they perform.
 */
package se.tortevio.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class CustomObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty beans are written as {} instead of failing.
	 */
	public CustomObjectMapper() {
		this.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		this.registerModule(new JacksonModule());
	}
}
