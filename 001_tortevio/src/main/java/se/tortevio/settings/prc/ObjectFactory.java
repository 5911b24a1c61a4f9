package se.tortevio.settings.prc;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This is the same registry role for the prc package. Both factories share a simple name, so code
 * that uses both must name one by its full package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: se.tortevio.settings.prc
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Esl }
     *
     */
    public Esl createEsl() {
        return new Esl();
    }

    /**
     * Create an instance of {@link Table }
     *
     */
    public Table createTable() {
        return new Table();
    }

    /**
     * Create an instance of {@link Item }
     *
     */
    public Item createItem() {
        return new Item();
    }

    /**
     * Create an instance of {@link Tables }
     *
     */
    public Tables createTables() {
        return new Tables();
    }

    /**
     * Create an instance of {@link Prcfile }
     *
     */
    public Prcfile createPrcfile() {
        return new Prcfile();
    }

    /**
     * Create an instance of {@link Files }
     *
     */
    public Files createFiles() {
        return new Files();
    }

    /**
     * Create an instance of {@link Prcconfig }
     *
     */
    public Prcconfig createPrcconfig() {
        // Every factory method returns a new instance on each call. Nothing is cached or shared
        // between callers.
        return new Prcconfig();
    }

}
