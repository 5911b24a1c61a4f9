/*
 * Moves stored prc configurations from serialized files into database tables. migrate lists a
 * config directory under a home path read from an environment variable and deserializes each file
 * whose name ends in "prcc". CustomObjectInputStream remaps the old class names to the nested
 * OldVersionOfPricerPrcConfiguration copy during deserialization. migrateToDB writes each object
 * as one prc_config row plus child rows keyed by the generated id. main opens a non-autocommit
 * connection from its arguments, runs migrate and commits, so all rows become visible together.
 */
package se.tortevio.delta;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class V107_00_00_02__MigratePrcConfig {

  /**
   * args[0] is the JDBC URL, args[1] the user and the optional args[2] the password; commit is
   * reached only if migrate returns without throwing.
   */
  public static void main(String[] args) throws Exception {
    Connection connection = getConnection(args);
    new V107_00_00_02__MigratePrcConfig().migrate(connection);
    connection.commit();
    connection.close();
  }

  public void migrate(Connection connection) throws Exception {
    File configDir = new File(System.getenv("PRICER_HOME") + File.separator + "R3Server" + File.separator + "prc" + File.separator + "config");
    // listFiles returns null when the path is not a readable directory, which is treated as having
    // nothing to migrate.
    if (configDir.listFiles() == null) {
      System.out.println("Found no prc configurations to migrate");
    } else {
      for (File f : configDir.listFiles()) {
        // The suffix is matched without a dot, so any name ending in those four letters is read
        // and every other file is ignored.
        if (f.getName().endsWith("prcc")) {
          OldVersionOfPricerPrcConfiguration prcConfig = this.readConfigFile(f);
          this.migrateToDB(prcConfig, connection);
        }
      }
    }
    // Runs in both branches, but only after every matching file was read and inserted, because any
    // exception leaves the loop first.
    FileUtils.deleteDirectory(configDir);
  }

  /**
   * Enums are stored by their constant name, and the generated parent id links every child row to
   * this configuration.
   */
  private void migrateToDB(OldVersionOfPricerPrcConfiguration prcConfig, Connection connection) throws SQLException {
    System.out.println("Migrating prc config '" + prcConfig.getName() + "' to database");
    int id;
    try(PreparedStatement stmt = connection.prepareStatement("insert into prc_config (version, type, name, description, dummy) values (?,?,?,?,?)")){
      stmt.setString(1, prcConfig.getVersion().name());
      stmt.setString(2, prcConfig.getType().name());
      stmt.setString(3, prcConfig.getName());
      stmt.setString(4, prcConfig.getDescription());
      stmt.setBoolean(5,prcConfig.isDummy());
      stmt.executeUpdate();
    }
    // Must run on the same connection directly after the parent insert so the returned key is that
    // row's id.
    try(PreparedStatement stmt = connection.prepareStatement("select last_insert_id()")){
      try(ResultSet rs = stmt.executeQuery()) {
        rs.next();
        id = rs.getInt(1);
      }
    }
    // choices is checked for null here, while the table and file loops need no check because their
    // getters replace null with an empty list.
    if (prcConfig.getChoices() != null) {
      for (OldVersionOfPricerPrcConfiguration.ConfigChoice choice : prcConfig.getChoices()) {
        try(PreparedStatement stmt = connection.prepareStatement("insert into prc_config_choices(CONFIG_ID, CHOICE) values (?,?)")){
          stmt.setInt(1, id);
          stmt.setString(2, choice.name());
          stmt.executeUpdate();
        }
      }
    }
    for (String tableName : prcConfig.getExtraDbTables()) {
      try(PreparedStatement stmt = connection.prepareStatement("insert into prc_config_extra_tables(CONFIG_ID, TABLE_NAME) values (?,?)")){
        stmt.setInt(1, id);
        stmt.setString(2, tableName);
        stmt.executeUpdate();
      }
    }
    for (File file : prcConfig.getExtraFiles()) {
      // Null entries are skipped; a relative path is stored resolved against the process's working
      // directory.
      if (file != null) {
        try(PreparedStatement stmt = connection.prepareStatement("insert into prc_config_extra_files(CONFIG_ID, FILE_NAME) values (?,?)")){
          stmt.setInt(1, id);
          stmt.setString(2, file.getAbsolutePath());
          stmt.executeUpdate();
        }
      }
    }
  }

  /**
   * Throws IllegalArgumentException for a null or missing file, and a ClassCastException if the
   * stream's top-level object is not this type.
   */
  public OldVersionOfPricerPrcConfiguration readConfigFile(File file) throws Exception {
    OldVersionOfPricerPrcConfiguration ppc;
    if (file == null || !file.exists()) {
      throw new IllegalArgumentException("File to read from cannot be null and must exist!");
    }
    try (InputStream is = new FileInputStream(file)) {
      try (ObjectInputStream ois = new CustomObjectInputStream(is)) {
        ppc = (OldVersionOfPricerPrcConfiguration) ois.readObject();
      }
    }
    return ppc;
  }

  /**
   * Maps the class descriptors of the serialized PricerPrcConfiguration onto the local copy of it.
   */
  private class CustomObjectInputStream extends ObjectInputStream {
    public CustomObjectInputStream(InputStream in) throws IOException {
      super(in);
    }

    /**
     * The checks run in sequence; once a descriptor is replaced its name is the local class name,
     * so later checks no longer match. The returned local descriptor is used to read the field
     * data, so the nested types must keep the field names and types that were written.
     */
    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
      ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
      if (resultClassDescriptor.getName().equals("se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration")) {
        resultClassDescriptor = ObjectStreamClass.lookup(OldVersionOfPricerPrcConfiguration.class);
      }
      if (resultClassDescriptor.getName().equals("se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration$PrcType")) {
        resultClassDescriptor = ObjectStreamClass.lookup(OldVersionOfPricerPrcConfiguration.PrcType.class);
      }
      if (resultClassDescriptor.getName().equals("se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration$PrcVersion")) {
        resultClassDescriptor = ObjectStreamClass.lookup(OldVersionOfPricerPrcConfiguration.PrcVersion.class);
      }
      if (resultClassDescriptor.getName().equals("se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration$ConfigChoice")) {
        resultClassDescriptor = ObjectStreamClass.lookup(OldVersionOfPricerPrcConfiguration.ConfigChoice.class);
      }
      return resultClassDescriptor;
    }
  }

  /**
   * Local copy of the old se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration, used to read stored configurations
   */
  public static class OldVersionOfPricerPrcConfiguration implements Serializable {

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

    /**
     * Replacing the descriptor makes the stream and local class use the same value, so the file's
     * own serialVersionUID is not compared here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Deserialization runs neither field initializers nor this constructor, so version, dummy and
     * the rest take the values stored in the file.
     */
    protected PrcVersion version = PrcVersion.VERSION_1_1;

    protected final PrcType type;

    protected String name;

    protected String description;

    protected boolean dummy = false;

    protected List<ConfigChoice> choices;

    /**
     * Tables to backup
     */
    protected List<String> extraDbTables;

    /**
     * Files to backup
     */
    protected List<File> extraFiles;

    public OldVersionOfPricerPrcConfiguration(String name, String description, PrcType type, List<ConfigChoice> choices,
                                      List<String> extraDbTables, List<File> extraFiles) {
      this.name = name;
      this.description = description;
      this.extraDbTables = extraDbTables;
      this.extraFiles = extraFiles;
      this.type = type;
      this.choices = choices;
    }

    public String getName() {
      return this.name;
    }

    public String getDescription() {
      return this.description;
    }

    /**
     * A null list is replaced by a new empty list kept in the object, so callers can iterate
     * without a null check.
     */
    public List<String> getExtraDbTables() {
      if (this.extraDbTables == null) {
        this.extraDbTables = new ArrayList<>();
      }
      return this.extraDbTables;
    }

    public List<File> getExtraFiles() {
      if (this.extraFiles == null) {
        this.extraFiles = new ArrayList<>();
      }
      return this.extraFiles;
    }

    public PrcVersion getVersion() {
      return this.version;
    }

    public boolean isDummy() {
      return this.dummy;
    }

    public PrcType getType() {
      return this.type;
    }

    public List<ConfigChoice> getChoices() {
      return this.choices;
    }
  }

  /**
   * Autocommit is turned off so the inserts of all files stay in one transaction until main
   * commits.
   */
  private static Connection getConnection(String[] args) throws SQLException {
    String connectionString = args[0];
    String username = args[1];
    String password = args.length > 2?args[2]:"";

    Connection connection = DriverManager.getConnection(connectionString, username, password);
    connection.setAutoCommit(false);
    return connection;
  }
}
