package se.tortevio.settings.esl.segment;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry when a context is built for this package. Keep the class name
 * ObjectFactory, because package-name lookup finds it by that exact name.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: se.tortevio.settings.esl.segment
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Esldefinition }
     *
     */
    public Esldefinition createEsldefinition() {
        return new Esldefinition();
    }

    /**
     * Create an instance of {@link EslSegmentSection }
     *
     */
    public EslSegmentSection createEslSegmentSection() {
        return new EslSegmentSection();
    }

    /**
     * Create an instance of {@link EslSegment }
     *
     */
    public EslSegment createEslSegment() {
        return new EslSegment();
    }

}
