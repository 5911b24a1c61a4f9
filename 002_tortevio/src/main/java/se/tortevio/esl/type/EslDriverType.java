/*
 * Interface for reading what is known about one ESL type: names and files, display and protocol
 * kind, timings, screen DPI and resolution, colours, layouts and features. Most getters return
 * boxed values, so an implementation may leave them null. Two methods take values from a default
 * driver, and answers that depend on the revision take a ValidESLBarcode.
 */
package se.tortevio.esl.type;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;
import se.tortevio.basesupport.pojo.transmission.ESLProtocolId;
import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.esl.esltype.EslBorderLayout;
import se.tortevio.esl.esltype.EslLedLayout;
import se.tortevio.esl.protocol.ProtocolSpecification;
import se.tortevio.serverapi.enums.ESLOrientation;

/**
 * The properties and capabilities of one ESL type.
 */
public interface EslDriverType {

	String getName();

	String getTimeorderFileName();

	String getArticle();

	Integer getType();

	/**
	 * Each feature maps to the EnumSet of revisions that have it.
	 */
	Map<EslFeature, EnumSet<Revision>> getFeatures();

	Integer getNoOfPages();

	EslDisplayType getDisplayType();

	ESLProtocolId getProtocolId();

	Integer getRechargeTime();

	Integer getProcessingTime();

	Integer getScreenRefreshTime();

	Integer getXScreenDPI();

	Integer getYScreenDPI();

	ESLOrientation getOrientation();

	List<Integer> getCompatibleTypes();

	List<Color> getColorPalette();

	EslBorderLayout getBorderLayout();

	EslLedLayout getLedLayout();

	Boolean isFreezer();

	Boolean isHideInClient();

	Dimension getSegmentLabelOverlaySize();

	Dimension getDmLabelScreenResolution();

	int getSecondaryPricePage();

	String getDeviceFileName();

	ESLFlashTimes getValidFlashTimes();

	ESLScrollTimes getValidScrollTimes();

	int getSupportedFrameLength(ValidESLBarcode aESLData);

	boolean hasFeature(EslFeature feature, ValidESLBarcode aESLData);

	ProtocolSpecification getProtocol();

	/**
	 * Both this method and the next take the default driver; how they share the copying work is
	 * left to implementations.
	 */
	void inheritAttributesFromDefaultDriver(EslDriverType defaultDriver);

	void updateBlanksWithDefaultValues(EslDriverType defaultDriver);

	/**
	 * The hardware revision is a byte and has a setter, which makes it the one mutable property
	 * declared here.
	 */
	byte getHwRevision();

	void setHwRevision(byte aHwRevision);
}
