/*
 * Holds one stored prc configuration as public fields written with Java serialization. The enums
 * fix the names stored for version, type and choices, and the fixed serialVersionUID of 1 is what
 * a reader's class is checked against.
 */
package se.tortevio.basesupport.pojo.prc;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * The old stored prc configuration class, in the shape that the migration's local copy reads; the
 * test writes the configuration files with it.
 */
public class PricerPrcConfiguration implements Serializable {

  public enum PrcVersion {
    VERSION_1_0,
    VERSION_1_1
  }

  public enum PrcType {
    BACKUP, CONFIGURATION
  }

  public enum ConfigChoice {
    SYSTEM_CONFIG, ESL_CONFIG, ITEM_DATA, ESL_LINK_DATA, INFRA, HISTORY, LOGS, POSTER_DESIGN, FULL_BACKUP, CHAIN_LICENSE, ALL
  }

  private static final long serialVersionUID = 1L;

  /**
   * New objects start as VERSION_1_1, but the test's store helper always sets the version
   * explicitly.
   */
  public PrcVersion version = PrcVersion.VERSION_1_1;
  public PrcType type;
  public String name;
  public String description;
  public boolean dummy;
  public List<ConfigChoice> choices;
  public List<String> extraDbTables;
  public List<File> extraFiles;
}
