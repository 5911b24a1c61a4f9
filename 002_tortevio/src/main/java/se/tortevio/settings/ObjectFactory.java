/*
 * Supplies JAXB with factory methods for the se.tortevio.settings binding classes. Each create
 * method returns a new instance built with its no-argument constructor and sets no fields, so the
 * caller or unmarshaller fills it afterwards.
 */
package se.tortevio.settings;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry by its annotation when building a context for the package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Prcconfig createPrcconfig() {
        return new Prcconfig();
    }

    /**
     * Methods for nested types join the outer and inner class names, so ResponseStatistics inside
     * BasestationResponse becomes createBasestationResponseResponseStatistics.
     */
    public BasestationResponse.ResponseStatistics createBasestationResponseResponseStatistics() {
        return new BasestationResponse.ResponseStatistics();
    }

    public DatabaseBackupType createDatabaseBackupType() {
        return new DatabaseBackupType();
    }

    public DatabaseConfiguration createDatabaseConfiguration() {
        return new DatabaseConfiguration();
    }

    public BasestationResponse createBasestationResponse() {
        return new BasestationResponse();
    }

    public Column createColumn() {
        return new Column();
    }

    public Section createSection() {
        return new Section();
    }

    public BasestationResponse.ResponseData createBasestationResponseResponseData() {
        return new BasestationResponse.ResponseData();
    }

    public Table createTable() {
        return new Table();
    }

    public Altertable createAltertable() {
        return new Altertable();
    }

    public DatabaseParameters createDatabaseParameters() {
        return new DatabaseParameters();
    }

    public Copy createCopy() {
        return new Copy();
    }

    public BasestationResponse.ResponseStatus createBasestationResponseResponseStatus() {
        return new BasestationResponse.ResponseStatus();
    }

}
