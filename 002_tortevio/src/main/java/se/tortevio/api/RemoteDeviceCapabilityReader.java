/*
 * Answers device capability queries by forwarding them to a remote configuration API instead of
 * reading local data. The three lookup methods and the barcode check each build a call on the
 * injected EslConfigAPI, run it synchronously with execute() and return the response body. An
 * IOException is logged with its own code and turned into null, or into false for the barcode
 * check. initialize() does nothing because no local state is loaded.
 */
package se.tortevio.api;

import java.io.IOException;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import se.tortevio.basesupport.pojo.labelinfo.ESLBarcode;
import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;
import se.tortevio.esl.type.AbstractDeviceCapabilityReader;
import se.tortevio.esl.type.DeviceCapabilities;
import se.tortevio.esl.type.EslDriverType;
import se.tortevio.esl.type.EslFeature;

public class RemoteDeviceCapabilityReader extends AbstractDeviceCapabilityReader {
	
	private static final Logger log = LogManager.getLogger(RemoteDeviceCapabilityReader.class);
	/**
	 * Shared by all calls, supplied once through the constructor and never replaced.
	 */
	private final EslConfigAPI configAPI;
	
	public RemoteDeviceCapabilityReader(EslConfigAPI configAPI) {
		this.configAPI = configAPI;
	}
	
	@Override
	public void initialize() throws IllegalArgumentException {
		
	}

	@Override
	public DeviceCapabilities getDeviceCapabilities(int typeId) {
		try {
			// A null return can mean the request failed, so callers need to check for it before
			// use.
			return configAPI.getDeviceCapabilities(typeId).execute().body();
		} catch (IOException ex) {
			log.error("E52183 : Failed to get type.", ex);
			return null;
		}
	}

	@Override
	public Collection<DeviceCapabilities> getAllDeviceCapabilities() {
		try {
			return configAPI.getAllDeviceCapabilities().execute().body();
		} catch (IOException ex) {
			log.error("E52184 : Failed to get types.", ex);
			return null;
		}
	}

	@Override
	public Collection<DeviceCapabilities> getAllDeviceCapabilitiesForClientConfiguration() {
		try {
			// This is a separate endpoint from getAllDeviceCapabilities, and the two results are
			// not merged or filtered here.
			return configAPI.getAllDeviceCapabilitiesForClientConfiguration().execute().body();
		} catch (IOException ex) {
			log.error("E52185 : Failed to get types.", ex);
			return null;
		}
	}

	@Override
	public boolean isDeviceTypeSupported(ValidESLBarcode barcode) {
		try {
			// The barcode is rewrapped as an ESLBarcode for the request. A failed request, or an
			// error status with no body, reads as "not supported".
			return Boolean.TRUE.equals(configAPI.isDeviceTypeSupported(new ESLBarcode(barcode.getBarcode())).execute().body());
		} catch (IOException ex) {
			log.error("E44575 : Failed to get types.", ex);
			return false;
		}
	}

	@Override
	public EslDriverType getExtendedDriver(ValidESLBarcode barcode) {
		throw new UnsupportedOperationException("getExtendedDriver not yet implemented for remote calls");
	}

	@Override
	public boolean hasFeature(EslFeature eslFeature, ValidESLBarcode barcode) {
		throw new UnsupportedOperationException("hasFeature not yet implemented for remote calls");
	}

}
