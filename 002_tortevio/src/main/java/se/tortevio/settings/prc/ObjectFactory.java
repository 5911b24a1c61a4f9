package se.tortevio.settings.prc;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Prcconfig and Table here resolve to this package's own classes, not the same-named ones in
 * se.tortevio.settings.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Esl createEsl() {
        return new Esl();
    }

    public Tables createTables() {
        return new Tables();
    }

    public Prcfile createPrcfile() {
        return new Prcfile();
    }

    public Files createFiles() {
        return new Files();
    }

    public Item createItem() {
        return new Item();
    }

    public Prcconfig createPrcconfig() {
        return new Prcconfig();
    }

    public Table createTable() {
        return new Table();
    }

}
