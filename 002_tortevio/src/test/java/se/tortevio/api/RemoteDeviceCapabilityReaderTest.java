/*
 * Exercises RemoteDeviceCapabilityReader against a local ConfigApiStandIn HTTP server that serves
 * a capabilities JSON file, through a Retrofit client using CustomObjectMapper. Lookups are
 * checked while the server runs; the server is then stopped and the same reader must return null
 * or false, which shows its answers depend on the server each time rather than on the earlier
 * calls. initialize is called before any lookup, and two unsupported methods must throw.
 */
package se.tortevio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;
import se.tortevio.esl.type.DeviceCapabilities;
import se.tortevio.esl.type.EslFeature;
import se.tortevio.esl.type.Revision;
import se.tortevio.serialization.CustomObjectMapper;
import se.tortevio.stubs.ConfigApiStandIn;

class RemoteDeviceCapabilityReaderTest {

	static final String HOST = System.getProperty("config.api.host", "127.0.0.1");

	@Test
	void readsCapabilitiesFromTheConfigApi() throws Exception {
		// The relative path resolves against the working directory, so the test has to run from
		// the module folder for the stubs file to be found.
		ConfigApiStandIn standIn = new ConfigApiStandIn(0, new File("../stubs/device-capabilities.json"));
		standIn.start();
		EslConfigAPI api = new Retrofit.Builder().baseUrl("http://" + HOST + ":" + standIn.getPort() + "/")
				.addConverterFactory(JacksonConverterFactory.create(new CustomObjectMapper())).build().create(EslConfigAPI.class);
		RemoteDeviceCapabilityReader reader = new RemoteDeviceCapabilityReader(api);
		// initialize is called once, before any query, as part of the tested sequence.
		reader.initialize();
		ValidESLBarcode supported = new ValidESLBarcode("1510123456789", Revision.A, false);
		try {
			// Type 1510 exists in the served data and comes back complete; type 4 does not, and
			// yields null rather than an exception.
			assertEquals(new DeviceCapabilities(1510, "Graphic label", false), reader.getDeviceCapabilities(1510));
			assertNull(reader.getDeviceCapabilities(4));
			// All three types come back in order, while the client-configuration list leaves out
			// 1999.
			assertEquals(List.of(1200, 1510, 1999), reader.getAllDeviceCapabilities().stream().map(DeviceCapabilities::getTypeId).collect(Collectors.toList()));
			assertEquals(List.of(1200, 1510), reader.getAllDeviceCapabilitiesForClientConfiguration().stream().map(DeviceCapabilities::getTypeId).collect(Collectors.toList()));
			// One barcode is covered by the served data and the other is not, so support depends
			// on what the server returned.
			assertTrue(reader.isDeviceTypeSupported(supported));
			assertFalse(reader.isDeviceTypeSupported(new ValidESLBarcode("4444123456789", Revision.A, false)));
			// an error status (here 404 under a wrong base path) brings no body
			assertFalse(new RemoteDeviceCapabilityReader(new Retrofit.Builder().baseUrl("http://" + HOST + ":" + standIn.getPort() + "/api/")
					.addConverterFactory(JacksonConverterFactory.create()).build().create(EslConfigAPI.class)).isDeviceTypeSupported(supported));
		} finally {
			standIn.stop();
		}
		// Once the server is stopped, every lookup falls back to null or false instead of
		// throwing.
		assertNull(reader.getDeviceCapabilities(1510));
		assertNull(reader.getAllDeviceCapabilities());
		assertNull(reader.getAllDeviceCapabilitiesForClientConfiguration());
		assertFalse(reader.isDeviceTypeSupported(supported));
		// These two methods throw even for a supported barcode and whether or not the server is
		// running.
		assertThrows(UnsupportedOperationException.class, () -> reader.getExtendedDriver(supported));
		assertThrows(UnsupportedOperationException.class, () -> reader.hasFeature(EslFeature.DMPL, supported));
	}
}
