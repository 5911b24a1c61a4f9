/*
 * Declares Retrofit calls that read device capabilities from the ESL server. They fetch one type
 * by id, all types, or the set for client configuration, and one call posts a barcode to ask
 * whether its type is supported.
 */
package se.tortevio.api;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import se.tortevio.basesupport.pojo.labelinfo.ESLBarcode;
import se.tortevio.esl.type.DeviceCapabilities;

/**
 * The ESL server's config API for device capabilities, paths relative to the API's base URL.
 */
public interface EslConfigAPI {

	/**
	 * The typeId argument fills the {typeId} path segment.
	 */
	@GET("devicecapabilities/{typeId}")
	Call<DeviceCapabilities> getDeviceCapabilities(@Path("typeId") int typeId);

	@GET("devicecapabilities")
	Call<Collection<DeviceCapabilities>> getAllDeviceCapabilities();

	@GET("devicecapabilities/clientconfiguration")
	Call<Collection<DeviceCapabilities>> getAllDeviceCapabilitiesForClientConfiguration();

	/**
	 * The barcode is sent as the request body through the configured converter, and the answer is
	 * a single boolean.
	 */
	@POST("devicecapabilities/supported")
	Call<Boolean> isDeviceTypeSupported(@Body ESLBarcode barcode);
}
