/*
 * Holds the settings of one ESL driver type as a bean that Jackson can read and write, and serves
 * them through the EslDriverType interface. Getters tied to a display type refuse other display
 * types, and hasFeature checks a feature map keyed by hardware revision. A driver can take values
 * from a default driver in two ways: inheritAttributesFromDefaultDriver overwrites the descriptive
 * fields, while updateBlanksWithDefaultValues fills only features and timing values that are still
 * null. Equality and hash code depend on the type number alone.
 */
package se.tortevio.esl.esltype;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;
import se.tortevio.basesupport.pojo.transmission.ESLProtocolId;
import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.esl.protocol.ProtocolSpecification;
import se.tortevio.esl.type.ESLFlashTimes;
import se.tortevio.esl.type.ESLScrollTimes;
import se.tortevio.esl.type.EslDriverType;
import se.tortevio.esl.type.EslFeature;
import se.tortevio.esl.type.Revision;
import se.tortevio.serverapi.enums.ESLOrientation;

public class JsonEslDriverType implements EslDriverType, Serializable{
	private static final Logger log = LogManager.getLogger(JsonEslDriverType.class);
	private static final long serialVersionUID = 1L;
	
	private String name;
	
	private String timeorderFileName;
	
	private String article;
	
	private Integer type;
	
	private Dimension overlaySize;
	
	private Dimension screenResolution;
	
	private Map<EslFeature, EnumSet<Revision>> features;
	
	private Integer noOfPages;
	
	private EslDisplayType displayType;
	
	private ESLFlashTimes flashTimes;
	
	private ESLScrollTimes scrollTimes;
	
	private Boolean freezer;
	
	private ESLProtocolId protocolId;
	
	private Integer rechargeTime;

	private Integer processingTime;
	
	private Integer screenRefreshTime;
	
	private Integer xScreenDPI;
	
	private Integer yScreenDPI;

	private Boolean hideInClient;

	/**
	 * Starts at DEGREES_0, so a driver built without an orientation still has one; inheriting from
	 * a default driver overwrites it.
	 */
	private ESLOrientation orientation = ESLOrientation.DEGREES_0;
	
	private List<Integer> compatibleTypes = new ArrayList<Integer>();
	
	private List<Color> colorPalette = new ArrayList<Color>();

	private EslBorderLayout borderLayout;

	private EslLedLayout ledLayout;

	/**
	 * A primitive, so it reads 0 until set. Neither inherit method copies it.
	 */
	private byte hwRevision;

	/**
	 * Seeds the palette with black, then white, so a driver never given a palette still has these
	 * two colors. setColorPalette and inheritAttributesFromDefaultDriver replace the whole list
	 * rather than adding to it.
	 */
	public JsonEslDriverType() {
		Color black = new Color(0, 0, 0);
		Color white = new Color(255, 255, 255);
		colorPalette.add(black);
		colorPalette.add(white);
	}

	@Override
	public Boolean isFreezer() {
		return freezer;
	}

	@Override
	public Boolean isHideInClient() {
		return hideInClient;
	}

	@Override
	@JsonIgnore
	public Dimension getSegmentLabelOverlaySize() {
		// A null display type also fails this check, so the method throws until a display type is
		// set.
		if(getDisplayType() != EslDisplayType.SEGMENT) {
			throw new IllegalArgumentException("Internal error, trying to get overlay size for non SEGMENT esl (plType " + type + ").");
		}

		return overlaySize;
	}

	@Override
	@JsonIgnore
	public Dimension getDmLabelScreenResolution() {
		if(getDisplayType() != EslDisplayType.DM) {
			throw new IllegalArgumentException("Internal error, trying to get screen resolution for non DM esl (plType " + type + ").");
		}

		return screenResolution;
	}
	

	/**
	 * Derived from the page count: with 3 pages this returns 2. A null noOfPages throws
	 * NullPointerException when it is unboxed.
	 */
	@Override
	@JsonIgnore
	public int getSecondaryPricePage() {
		return noOfPages - 1;
	}

	@Override
	@JsonIgnore
	public String getDeviceFileName() {
			// Gives the same value as getTimeorderFileName.
			return timeorderFileName;
	}

	@Override
	@JsonIgnore
	public ESLFlashTimes getValidFlashTimes() {
		return flashTimes;
	}

	@Override
	@JsonIgnore
	public ESLScrollTimes getValidScrollTimes() {
		return scrollTimes;
	}

	@Override
	public int getSupportedFrameLength(ValidESLBarcode aESLData) {
		// hasFeature applies its revision check here. A driver with DMPL whose barcode revision is
		// not in that feature's set therefore gets 192.
		if (hasFeature(EslFeature.DMPL, aESLData)) {
			return 20; // frame size for DMPL eslTypes
		}
		return 192; // frame size for all other eslTypes
	}

	/**
	 * Returns false when there is no feature map or the feature is absent. Otherwise a null
	 * barcode or a broadcast barcode is enough. Example: DMPL maps to {A}; a non-broadcast barcode
	 * of revision B gives false, and one of revision A gives true.
	 */
	@Override
	public boolean hasFeature(EslFeature feature, ValidESLBarcode aESLData) {
		/// Note: aESLData can be null, in which case 'valid' features are assumed 
		return (features != null && features.containsKey(feature) && 
				(aESLData == null || aESLData.isBroadcastESL() || features.get(feature).contains(aESLData.getRevision())));
	}

	@Override
	@JsonIgnore
	public ProtocolSpecification getProtocol() {
		// Resolved from the stored protocol id on every call, so changing protocolId changes the
		// result.
		return ProtocolSpecification.resolve(getProtocolId());
	}
	
	/**
	 * Copies the descriptive attributes of the referenced default driver into this driver.
	 */
	@Override
	@JsonIgnore
	public void inheritAttributesFromDefaultDriver(EslDriverType defaultDriver) {
		// Each field is copied as the default driver returns it, nulls included, so values set
		// earlier are lost. Features, the three timing values and hwRevision are left unchanged.
		name = defaultDriver.getName();

		timeorderFileName = defaultDriver.getTimeorderFileName();

		article = defaultDriver.getArticle();

		type = defaultDriver.getType();

		// The getter is called only for the matching display type, because the default's getter
		// may throw an IllegalArgumentException for any other type.
		overlaySize = (defaultDriver.getDisplayType() == EslDisplayType.SEGMENT ? 
				defaultDriver.getSegmentLabelOverlaySize() : null);
				
		screenResolution = (defaultDriver.getDisplayType() == EslDisplayType.DM ? 
				defaultDriver.getDmLabelScreenResolution() : null);
				
		noOfPages = defaultDriver.getNoOfPages();

		displayType = defaultDriver.getDisplayType();

		flashTimes = defaultDriver.getValidFlashTimes();

		scrollTimes = defaultDriver.getValidScrollTimes();

		freezer = defaultDriver.isFreezer();

		protocolId = defaultDriver.getProtocolId();

		xScreenDPI = defaultDriver.getXScreenDPI();

		yScreenDPI = defaultDriver.getYScreenDPI();

		hideInClient = defaultDriver.isHideInClient();

		borderLayout = defaultDriver.getBorderLayout();

		ledLayout = defaultDriver.getLedLayout();

		orientation = defaultDriver.getOrientation();

		compatibleTypes = defaultDriver.getCompatibleTypes();

		colorPalette = defaultDriver.getColorPalette();
	}

	/**
	 * Fills features, rechargeTime, processingTime and screenRefreshTime, if not initialized, with the values from the passed in defaultDriver
	 */
	@Override
	@JsonIgnore
	public void updateBlanksWithDefaultValues(EslDriverType defaultDriver) {
		// Only null counts as blank here. A value of 0 or an empty map is kept and not replaced by
		// the default.
		if (this.features == null) {
			this.features = defaultDriver.getFeatures();
		}
		if (this.rechargeTime == null) {
			this.rechargeTime = defaultDriver.getRechargeTime();
		}
		if (this.processingTime == null) {
			this.processingTime = defaultDriver.getProcessingTime();
		}
		if (this.screenRefreshTime == null) {
			this.screenRefreshTime = defaultDriver.getScreenRefreshTime();
		}
	}
	
	/**
	 * A null array sets both DPI values to 0. Otherwise it reads indexes 0 and 1, so an array
	 * shorter than two elements throws ArrayIndexOutOfBoundsException.
	 */
	public void setScreenDPI(int[] res) {
		this.xScreenDPI = res != null ? res[0] : 0;
		this.yScreenDPI = res!= null ? res[1] : 0;
	}
	
	@Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JsonEslDriverType)) return false;
        final JsonEslDriverType other = (JsonEslDriverType) o;
        // Asking the other object as well keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        // Only the type number is compared. Two drivers with the same type are equal even if
        // names, layouts or features differ.
        final Object thisType = this.getType();
        final Object otherType = other.getType();
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof JsonEslDriverType;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent. A
        // null type gives 1 * 59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object thisType = this.getType();
        result = result * PRIME + (thisType == null ? 43 : thisType.hashCode());
        return result;
    }
    
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String getName() {
		return name;
	}

	public void setTimeorderFileName(String timeorderFileName) {
		this.timeorderFileName = timeorderFileName;
	}
	@Override
	public String getTimeorderFileName() {
		return timeorderFileName;
	}

	public void setArticle(String article) {
		this.article = article;
	}
	@Override
	public String getArticle() {
		return article;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public Integer getType() {
		return type;
	}

	public void setOverlaySize(Dimension overlaySize) {
		this.overlaySize = overlaySize;
	}
	/**
	 * Plain accessor for serialization. Unlike getSegmentLabelOverlaySize, it returns the field
	 * for any display type.
	 */
	public Dimension getOverlaySize() {
		return overlaySize;
	}
	
	public void setScreenResolution(Dimension screenResolution) {
		this.screenResolution = screenResolution;
	}
	/**
	 * Returns the field without the DM check that getDmLabelScreenResolution makes.
	 */
	public Dimension getScreenResolution() {
		return screenResolution;
	}

	@Override
	public Map<EslFeature, EnumSet<Revision>> getFeatures() {
		return features;
	}

	public void setFeatures(Map<EslFeature, EnumSet<Revision>> features) {
		this.features = features;
	}

	public void setNoOfPages(Integer noOfPages) {
		this.noOfPages = noOfPages;
	}
	@Override
	public Integer getNoOfPages() {
		return noOfPages;
	}

	public void setDisplayType(EslDisplayType displayType) {
		this.displayType = displayType;
	}
	@Override
	public EslDisplayType getDisplayType() {
		return displayType;
	}

	public void setFlashTimes(ESLFlashTimes flashTimes) {
		this.flashTimes = flashTimes;
	}
	/**
	 * Holds the same value that getValidFlashTimes returns.
	 */
	public ESLFlashTimes getFlashTimes() {
		return flashTimes;
	}

	public void setScrollTimes(ESLScrollTimes scrollTimes) {
		this.scrollTimes = scrollTimes;
	}
	public ESLScrollTimes getScrollTimes() {
		return scrollTimes;
	}
	
	public void setFreezer(Boolean freezer) {
		this.freezer = freezer;
	}

	public void setProtocolId(ESLProtocolId protocolId) {
		this.protocolId = protocolId;
	}
	@Override
	public ESLProtocolId getProtocolId() {
		return protocolId;
	}

	public void setRechargeTime(Integer rechargeTime) {
		this.rechargeTime = rechargeTime;
	}
	@Override
	public Integer getRechargeTime() {
		return rechargeTime;
	}
	
	public void setProcessingTime(Integer processingTime) {
		this.processingTime = processingTime;
	}
	@Override
	public Integer getProcessingTime() {
		return processingTime;
	}
	
	public void setScreenRefreshTime(Integer screenRefreshTime) {
		this.screenRefreshTime = screenRefreshTime;
	}
	@Override
	public Integer getScreenRefreshTime() {
		return screenRefreshTime;
	}

	/**
	 * Together with setYScreenDPI, sets the values that setScreenDPI assigns from an array. These
	 * setters can leave either value null.
	 */
	public void setXScreenDPI(Integer xScreenDPI) {
		this.xScreenDPI = xScreenDPI;
	}
	@Override
	public Integer getXScreenDPI() {
		return xScreenDPI;
	}

	public void setYScreenDPI(Integer yScreenDPI) {
		this.yScreenDPI = yScreenDPI;
	}
	@Override
	public Integer getYScreenDPI() {
		return yScreenDPI;
	}
	
	public void setHideInClient(Boolean hideInClient) {
		this.hideInClient = hideInClient;
	}

	public void setOrientation(ESLOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public ESLOrientation getOrientation() {
		return orientation;
	}

	/**
	 * Replaces the list object. Any list set earlier, including the empty one from initialization,
	 * is dropped.
	 */
	public void setCompatibleTypes(List<Integer> compatibleTypes) {
		this.compatibleTypes = compatibleTypes;
	}

	@Override
	public List<Integer> getCompatibleTypes() {
		return compatibleTypes;
	}


	/**
	 * Replaces the list object, so the black and white entries from the constructor are gone
	 * afterwards.
	 */
	public void setColorPalette(List<Color> colorPalette) {
		this.colorPalette = colorPalette;
	}


	@Override
	public List<Color> getColorPalette() {
		return colorPalette;
	}

	public void setBorderLayout(EslBorderLayout aBorderLayout){
		borderLayout = aBorderLayout;
	}

	@Override
	public EslBorderLayout getBorderLayout() {
		return borderLayout;
	}

	public void setLedLayout(EslLedLayout aLedLayout){
		ledLayout = aLedLayout;
	}

	@Override
	public EslLedLayout getLedLayout() {
		return ledLayout;
	}

	@Override
	public byte getHwRevision() {
		return hwRevision;
	}

	@Override
	public void setHwRevision(byte aHwRevision) {
		hwRevision = aHwRevision;
	}
}
