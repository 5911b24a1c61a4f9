/*
 * Registers with JAXB a factory method for each of the seven configuration binding classes; each
 * returns a new empty instance that the XML unmarshaller then fills from the document.
 */
package se.tortevio.configuration;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Segment createSegment() {
        return new Segment();
    }

    public SegmentImageDriver createSegmentImageDriver() {
        return new SegmentImageDriver();
    }

    public TargetColor createTargetColor() {
        return new TargetColor();
    }

    public SegmentArea createSegmentArea() {
        return new SegmentArea();
    }

    public SegmentPoint createSegmentPoint() {
        return new SegmentPoint();
    }

    public Led createLed() {
        return new Led();
    }

    public OverlayArea createOverlayArea() {
        return new OverlayArea();
    }
}
