/*
 * An outer class holding three empty static nested classes, each of which can be created without
 * an outer instance.
 */
package se.tortevio.settings;

public class BasestationResponse {

	public static class ResponseStatistics {
	}

	public static class ResponseData {
	}

	public static class ResponseStatus {
	}
}
