/*
 * Abstract contract with no state of its own. Subclasses set themselves up in initialize, which
 * declares IllegalArgumentException. They answer lookups by type id and bulk lists, and
 * per-barcode questions about support, the extended driver and features.
 */
package se.tortevio.esl.type;

import java.util.Collection;

import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;

/**
 * Reads the capabilities of the ESL types.
 */
public abstract class AbstractDeviceCapabilityReader {

	public abstract void initialize() throws IllegalArgumentException;

	public abstract DeviceCapabilities getDeviceCapabilities(int typeId);

	public abstract Collection<DeviceCapabilities> getAllDeviceCapabilities();

	public abstract Collection<DeviceCapabilities> getAllDeviceCapabilitiesForClientConfiguration();

	public abstract boolean isDeviceTypeSupported(ValidESLBarcode barcode);

	public abstract EslDriverType getExtendedDriver(ValidESLBarcode barcode);

	public abstract boolean hasFeature(EslFeature eslFeature, ValidESLBarcode barcode);
}
