/*
 * Runs the prc configuration migration against a live MariaDB schema and checks that serialized
 * configuration files become rows. The test rebuilds the schema, empties the four prc tables and
 * runs the migration with no config folder, expecting no rows. It then writes three serialized
 * files and runs the migration again. Finally it compares the base rows, the child rows of one
 * config and the per-table totals, and expects the folder to be gone.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration;
import se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration.ConfigChoice;
import se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration.PrcType;
import se.tortevio.basesupport.pojo.prc.PricerPrcConfiguration.PrcVersion;

class V107_00_00_02__MigratePrcConfigTest {

  /**
   * Connection settings come from system properties and fall back to a local test database; ARGS
   * passes the same three values to the migration's main.
   */
  static final String URL = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/test");
  static final String USER = System.getProperty("db.user", "root");
  static final String PASSWORD = System.getProperty("db.password", "");
  static final String[] ARGS = { URL, USER, PASSWORD };

  /**
   * Writes one configuration with Java serialization to dir/file. The description is always
   * derived from the name, so "full" gets "full description", which the row check below expects.
   */
  static void store(File dir, String file, PrcVersion version, PrcType type, String name, boolean dummy, List<ConfigChoice> choices,
      List<String> tables, List<File> files) throws Exception {
    PricerPrcConfiguration config = new PricerPrcConfiguration();
    config.version = version;
    config.type = type;
    config.name = name;
    config.description = name + " description";
    config.dummy = dummy;
    config.choices = choices;
    config.extraDbTables = tables;
    config.extraFiles = files;
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, file)))) {
      out.writeObject(config);
    }
  }

  /**
   * Reads every row of a query as one string, with its columns' text joined by "|" in column
   * order; a SQL NULL column shows as the text null. Rows keep the order the query returns, so
   * callers that need a fixed order sort in SQL or compare sets.
   */
  static List<String> rows(Statement st, String sql) throws Exception {
    List<String> rows = new ArrayList<>();
    try (ResultSet rs = st.executeQuery(sql)) {
      while (rs.next()) {
        List<String> row = new ArrayList<>();
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
          row.add(rs.getString(i));
        }
        rows.add(String.join("|", row));
      }
    }
    return rows;
  }

  @Test
  void storedConfigurationsBecomeRows() throws Exception {
    // PRICER_HOME must be set. Deleting the folder first makes the first migration run see no
    // folder at all.
    File configDir = new File(System.getenv("PRICER_HOME"), "R3Server/prc/config");
    FileUtils.deleteDirectory(configDir);
    try (Connection con = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = con.createStatement()) {
      // The schema is split on every ";" and each non-blank piece is executed, so schema.sql must
      // hold no ";" other than between statements.
      for (String sql : Files.readString(Path.of("../db/schema.sql")).split(";")) {
        if (!sql.isBlank()) {
          st.execute(sql);
        }
      }
      // Emptied so that rows from earlier runs don't add to the totals checked below.
      for (String table : List.of("prc_config", "prc_config_choices", "prc_config_extra_tables", "prc_config_extra_files")) {
        st.execute("DELETE FROM " + table);
      }
      // With the folder absent the migration must run without error and add nothing.
      V107_00_00_02__MigratePrcConfig.main(ARGS);
      assertEquals(List.of(), rows(st, "SELECT * FROM prc_config"));

      configDir.mkdirs();
      // The null entry in extraFiles, which Arrays.asList allows and List.of would not, must be
      // skipped, since the totals below expect two file rows. The relative b.txt is expected back
      // as its absolute path.
      store(configDir, "full.prcc", PrcVersion.VERSION_1_0, PrcType.BACKUP, "full", false, List.of(ConfigChoice.ESL_CONFIG, ConfigChoice.LOGS),
          List.of("t1", "t2"), Arrays.asList(new File("/data/a.txt"), null, new File("b.txt")));
      // Null lists must give no child rows, since each child table's total counts only the two
      // rows of "full".
      store(configDir, "plain.prcc", PrcVersion.VERSION_1_1, PrcType.CONFIGURATION, "plain", true, null, null, null);
      // A file without the .prcc ending must give no row even though it holds a valid
      // configuration.
      store(configDir, "other.txt", PrcVersion.VERSION_1_1, PrcType.CONFIGURATION, "other", true, null, null, null);

      V107_00_00_02__MigratePrcConfig.main(ARGS);

      // dummy comes back as 0 and 1 and the enums as their names; ORDER BY name fixes the row
      // order.
      assertEquals(List.of("VERSION_1_0|BACKUP|full|full description|0", "VERSION_1_1|CONFIGURATION|plain|plain description|1"),
          rows(st, "SELECT version, type, name, description, dummy FROM prc_config ORDER BY name"));
      // Subquery reused to select the child rows of "full" by its generated id.
      String full = "(SELECT id FROM prc_config WHERE name = 'full')";
      assertEquals(List.of("ESL_CONFIG", "LOGS"), rows(st, "SELECT CHOICE FROM prc_config_choices WHERE CONFIG_ID = " + full + " ORDER BY CHOICE"));
      assertEquals(List.of("t1", "t2"), rows(st, "SELECT TABLE_NAME FROM prc_config_extra_tables WHERE CONFIG_ID = " + full + " ORDER BY TABLE_NAME"));
      // Compared as sets because this query has no ORDER BY.
      assertEquals(Set.of("/data/a.txt", new File("b.txt").getAbsolutePath()),
          Set.copyOf(rows(st, "SELECT FILE_NAME FROM prc_config_extra_files WHERE CONFIG_ID = " + full)));
      assertEquals(List.of("2", "2", "2"), List.of(rows(st, "SELECT COUNT(*) FROM prc_config_choices").get(0),
          rows(st, "SELECT COUNT(*) FROM prc_config_extra_tables").get(0), rows(st, "SELECT COUNT(*) FROM prc_config_extra_files").get(0)));
      // After a successful run the migration must have removed the config folder.
      assertFalse(configDir.exists());
    }
  }
}
