/*
 * Runs the V108_00_00_07__ECCConfigSimplification migration against a live database and checks
 * what it leaves behind. The test builds an OldESLConfig in memory and stores it as JSON in
 * ECFULLCONFIG row 1, beside the label and link rows. It then calls the migration's main with the
 * connection settings and reads the stored config back as an ESLConfig. The assertions cover
 * renumbered ids, pruned LED view fields, dirty flags on labels linked to changed models, and
 * settings carried over unchanged. A second run then checks that nothing more is flagged.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.tortevio.eslconfig.configpojo.ESLField;
import se.tortevio.eslconfig.configpojo.ESLModel;
import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.configpojo.ESLView;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serverapi.ec.ConfigId;
import se.tortevio.serverapi.ec.IPFEntry;
import se.tortevio.serverapi.ec.IRKeyButtonEntry;
import se.tortevio.serverapi.enums.FieldPresentationType;

class V108_00_00_07__ECCConfigSimplificationTest {

    /**
     * The connection settings come from the system properties db.url, db.user and db.password,
     * each with a default.
     */
    static final String URL = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/test");
    static final String USER = System.getProperty("db.user", "root");
    static final String PASSWORD = System.getProperty("db.password", "");

    static ESLField field(int id, FieldPresentationType type) {
        ESLField field = new ESLField();
        field.setId(new ConfigId(id));
        field.setType(type);
        return field;
    }

    /** A model with one LED view holding the given fields. */
    static ESLModel model(int id, int viewId, ESLField... fields) {
        ESLView view = new ESLView();
        view.setId(new ConfigId(viewId));
        view.setFields(new ArrayList<>(List.of(fields)));
        ESLModel model = new ESLModel();
        model.setId(new ConfigId(id));
        // Each model's single view sits under the IPF name ipf1, the same name that is given to
        // the IPFEntry added to the config.
        model.getViewsInfo().getLedViewsPerIpf().put("ipf1", view);
        return model;
    }

    /**
     * key is the map key and may differ from the product's own id. The test uses this to check
     * that the keys end up equal to the ids.
     */
    static void product(OldESLConfig config, int key, int id, int typeId, ESLModel... models) {
        ESLProduct product = new ESLProduct();
        product.setId(new ConfigId(id));
        ESLType type = new ESLType();
        type.setId(new ConfigId(typeId));
        product.getConnectedEslTypes().add(type);
        product.getAllModels().addAll(List.of(models));
        config.getCiToESLProduct().put(new ConfigId(key), product);
    }

    static <T> Set<Integer> ids(Collection<T> objects, Function<T, ConfigId> id) {
        // The TreeSet sorts the ids and collapses duplicates, so these id sets cannot show whether
        // two objects still share an id.
        return objects.stream().map(id).map(ConfigId::getId).collect(Collectors.toCollection(TreeSet::new));
    }

    static Set<String> flagged(Statement st) throws Exception {
        Set<String> barcodes = new TreeSet<>();
        try (ResultSet rs = st.executeQuery("SELECT PLBARCODE FROM esl_dirty_flag")) {
            while (rs.next()) {
                barcodes.add(rs.getString(1));
            }
        }
        return barcodes;
    }

    @Test
    void renumbersPrunesLedViewsAndFlagsTheLinkedLabels() throws Exception {
        OldESLConfig old = new OldESLConfig();
        old.setConfigVersion(5);
        // The inputs repeat ids and use non-positive ones on purpose. Products are 4, 4 and 0;
        // models 7, 3, 3 and 0; views 3, 3, 0 and 2; types 0, -1 and 2. The expected sets further
        // down keep one of each repeat and give the others the numbers just above the largest kept
        // id of that kind. For example, products become {4, 5, 6} and types become {2, 3, 4}.
        product(old, 1, 4, 0, model(7, 3, field(1, FieldPresentationType.LED), field(1, FieldPresentationType.GRAPHIC)));
        product(old, 2, 4, -1, model(3, 3, field(2, FieldPresentationType.LED)), model(3, 0, field(6, FieldPresentationType.LED)));
        product(old, 3, 0, 2, model(0, 2));
        IPFEntry ipf = new IPFEntry();
        ipf.setName("ipf1");
        old.getIpfs().add(ipf);
        old.getIrKeyConfig().add(new IRKeyButtonEntry());
        CustomObjectMapper mapper = new CustomObjectMapper();

        try (Connection con = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = con.createStatement()) {
            // Splitting on ';' ends each statement in schema.sql at its first semicolon. Blank
            // pieces, such as the text after the last semicolon, are skipped.
            for (String sql : Files.readString(Path.of("../db/schema.sql")).split(";")) {
                if (!sql.isBlank()) {
                    st.execute(sql);
                }
            }
            // The tables are emptied first so that rows from earlier runs cannot change which
            // labels get flagged.
            for (String table : List.of("pricerlabel", "eclink", "esl_dirty_flag")) {
                st.execute("DELETE FROM " + table);
            }
            st.execute("INSERT INTO pricerlabel (PLID, PLBARCODE) VALUES (1, 'B1'), (2, 'B2'), (3, 'B3')");
            // Labels 1 and 3 link to model 7, whose view loses its GRAPHIC field, while label 2
            // links to model 3, which loses nothing. B1 is therefore expected to be flagged and B2
            // not, and B3, flagged beforehand, stays flagged.
            st.execute("INSERT INTO eclink (LINPLIDREF, ECMODEL_ID) VALUES (1, 7), (2, 3), (3, 7)");
            st.execute("INSERT INTO esl_dirty_flag (PLBARCODE) VALUES ('B3')");
            // REPLACE keeps a single row 1 across repeated runs.
            try (PreparedStatement ps = con.prepareStatement("REPLACE INTO ECFULLCONFIG (FULLCONFIGID, FULLCONFIG) VALUES (1, ?)")) {
                ps.setString(1, mapper.writeValueAsString(old));
                ps.executeUpdate();
            }

            // main receives the URL, user and password in that order and works on the database
            // directly. The test sees its effects only through the tables.
            V108_00_00_07__ECCConfigSimplification.main(new String[] { URL, USER, PASSWORD });

            ESLConfig config;
            try (ResultSet rs = st.executeQuery("SELECT FULLCONFIG FROM ECFULLCONFIG WHERE FULLCONFIGID=1")) {
                rs.next();
                // The row is read back with the serialization mapper as the new ESLConfig class,
                // so the stored JSON must already be in the new form.
                config = new se.tortevio.serialization.CustomObjectMapper().readValue(rs.getString(1), ESLConfig.class);
            }
            Collection<ESLProduct> products = config.getCiToESLProduct().values();
            List<ESLModel> models = products.stream().flatMap(p -> p.getAllModels().stream()).collect(Collectors.toList());
            List<ESLView> views = models.stream().flatMap(m -> m.getAllViews().stream()).collect(Collectors.toList());
            assertEquals(Set.of(4, 5, 6), ids(products, ESLProduct::getId));
            // The map keys must equal the product ids afterwards, including key 3, whose product
            // had id 0.
            assertEquals(ids(products, ESLProduct::getId), ids(config.getCiToESLProduct().keySet(), Function.identity()));
            assertEquals(Set.of(3, 7, 8, 9), ids(models, ESLModel::getId));
            assertEquals(Set.of(2, 3, 4, 5), ids(views, ESLView::getId));
            assertEquals(Set.of(1, 2, 6), ids(views.stream().flatMap(v -> v.getFields().stream()).collect(Collectors.toList()), ESLField::getId));
            assertEquals(Set.of(2, 3, 4), ids(products.stream().flatMap(p -> p.getConnectedEslTypes().stream()).collect(Collectors.toList()), ESLType::getId));
            // get() throws NoSuchElementException if no model with id 7 survived.
            ESLModel pruned = models.stream().filter(m -> m.getId().getId() == 7).findFirst().get();
            // Of model 7's two fields with id 1, only the LED one is expected to remain. @Data
            // equality on ESLField compares both id and type.
            assertEquals(List.of(field(1, FieldPresentationType.LED)), pruned.getAllViews().get(0).getFields());
            assertEquals(Set.of("B1", "B3"), flagged(st));
            // The version, the IPFs and the IR key entries are expected to pass through the
            // migration unchanged.
            assertEquals(5, config.getConfigVersion());
            assertEquals(Set.of(ipf), config.getIpfs());
            assertEquals(1, config.getIrKeyConfig().size());

            // This run starts on an already migrated config with the flags cleared, so it is
            // expected to flag no label.
            st.execute("DELETE FROM esl_dirty_flag");
            V108_00_00_07__ECCConfigSimplification.main(new String[] { URL, USER, PASSWORD });
            assertEquals(Set.of(), flagged(st));
        }
    }
}
