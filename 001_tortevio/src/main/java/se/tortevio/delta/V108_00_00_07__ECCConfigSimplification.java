/*
 * Rewrites the one stored configuration document, the FULLCONFIG column of the ECFULLCONFIG row
 * with id 1, and flags the labels it affects. migrate reads the JSON into the old config shape,
 * renumbers invalid or repeated ids, and strips non-LED fields from LED views. It then copies the
 * result into a new ESLConfig and writes it back to the same row. Labels linked to models that
 * lost fields are added to esl_dirty_flag on the same connection. When run through main,
 * autocommit is off and commit is reached only if migrate returns normally.
 */
package se.tortevio.delta;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import se.tortevio.eslconfig.configpojo.ESLField;
import se.tortevio.eslconfig.configpojo.ESLModel;
import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.configpojo.ESLView;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serverapi.ec.ConfigId;
import se.tortevio.serverapi.enums.FieldPresentationType;

public class V108_00_00_07__ECCConfigSimplification {

    /**
     * Arguments are the JDBC URL, the user name and an optional password.
     */
    public static void main(String[] args) throws Exception {
        Connection connection = getConnection(args);
        new V108_00_00_07__ECCConfigSimplification().migrate(connection);
        connection.commit();
        connection.close();
    }

    public void migrate(Connection connection) throws Exception {
        String fullConfig;
        try (PreparedStatement stmt = connection.prepareStatement("SELECT FULLCONFIG FROM ECFULLCONFIG WHERE FULLCONFIGID=1")) {
            try (ResultSet rs = stmt.executeQuery()) {
                // Only the first row is read; the code expects a row with FULLCONFIGID 1 to exist.
                rs.next();
                fullConfig = rs.getString(1);
            }
        }

            CustomObjectMapper objectMapper = new CustomObjectMapper();
            // Parsed with the old shape but serialized from the new ESLConfig, so the written JSON
            // follows the new layout.
            OldESLConfig eslConfig = objectMapper.readValue(fullConfig, OldESLConfig.class);
            ESLConfig newEslConfig = new ESLConfig();
            migrate(eslConfig, newEslConfig, connection);
            String newEslConfigString = objectMapper.writeValueAsString(newEslConfig);
            try (PreparedStatement stmt = connection.prepareStatement("UPDATE ECFULLCONFIG SET FULLCONFIG =? WHERE FULLCONFIGID=1")){
                stmt.setString(1, newEslConfigString);
                stmt.executeUpdate();
            }
     }

    /**
     * Returns one more than the absolute value of the largest id, or 1 for an empty set. For
     * example, {3, -7, 5} gives 6, and {-2, -9} gives max -2 and so 3.
     */
    private Integer getNextValidId(Set<Integer> currentIds) {
        if(currentIds.size() == 0) {
            return 1;
        }
        return Math.abs(Collections.max(currentIds)) + 1;
    }

    /**
     * Each kind of object is renumbered on its own. An id that is zero or negative, or already
     * used by an earlier object of the same kind, gets a fresh id, and the first holder keeps its
     * id. Fresh ids are added to the kind's set, so later ones keep rising. For example, model ids
     * [4, 0, 4] give the set {0, 4} and become [4, 5, 6]. Ids are changed in place through each
     * object's ConfigId.
     */
    private void updateConfigurationIds(OldESLConfig eslConfig, List<ESLProduct> eslProducts, List<ESLModel> eslModels, List<ESLView> eslViews, List<ESLField> eslFields, List<ESLType> eslTypes) {
        Set<Integer> productIds = eslProducts.stream().map(ESLProduct::getId).map(ConfigId::getId).collect(Collectors.toSet());
        Set<Integer> modelIds = eslModels.stream().map(ESLModel::getId).map(ConfigId::getId).collect(Collectors.toSet());
        Set<Integer> viewIds = eslViews.stream().map(ESLView::getId).map(ConfigId::getId).collect(Collectors.toSet());
        Set<Integer> eslFieldIds = eslFields.stream().map(ESLField::getId).map(ConfigId::getId).collect(Collectors.toSet());
        Set<Integer> eslTypeIds = eslTypes.stream().map(ESLType::getId).map(ConfigId::getId).collect(Collectors.toSet());

        // Cleared before each kind, so ids must be unique within a kind but may repeat across
        // kinds.
        HashSet<Integer> processed = new HashSet<>();
        for (ESLProduct eslProduct : eslProducts) {
            if(eslProduct.getId().getId() <= 0 || processed.contains(eslProduct.getId().getId())){
                Integer pid = getNextValidId(productIds);
                productIds.add(pid);
                eslProduct.getId().setId(pid);
            }
            // Records the id after any reassignment, so a fresh id also counts as taken for later
            // items.
            processed.add(eslProduct.getId().getId());
        }

        processed.clear();
        for (ESLModel eslModel : eslModels) {
            if(eslModel.getId().getId() <= 0 || processed.contains(eslModel.getId().getId())){
                Integer id = getNextValidId(modelIds);
                modelIds.add(id);
                eslModel.getId().setId(id);
            }
            processed.add(eslModel.getId().getId());
        }

        processed.clear();
        for (ESLView eslView : eslViews) {
            if(eslView.getId().getId() <= 0 || processed.contains(eslView.getId().getId())){
                Integer id = getNextValidId(viewIds);
                viewIds.add(id);
                eslView.getId().setId(id);
            }
            processed.add(eslView.getId().getId());
        }

        processed.clear();
        for (ESLField eslField : eslFields) {
            if(eslField.getId().getId() <= 0 || processed.contains(eslField.getId().getId())){
                Integer id = getNextValidId(eslFieldIds);
                eslFieldIds.add(id);
                eslField.getId().setId(id);
            }
            processed.add(eslField.getId().getId());
        }

        processed.clear();
        for (ESLType eslType : eslTypes) {
            if(eslType.getId().getId() <= 0 || processed.contains(eslType.getId().getId())){
                Integer id = getNextValidId(eslTypeIds);
                eslTypeIds.add(id);
                eslType.getId().setId(id);
            }
            processed.add(eslType.getId().getId());
        }
    }

    private void migrate(OldESLConfig oldESLConfig, ESLConfig eslConfig, Connection connection) throws SQLException {
            // The lists are flattened from the product tree before renumbering: types and models
            // come from products, views from models, and fields from views.
            List<ESLProduct> products = new ArrayList<>(oldESLConfig.getCiToESLProduct().values());
            List<ESLType> eslTypes = products.stream().map(ESLProduct::getConnectedEslTypes).flatMap(Collection::stream).collect(Collectors.toList());
            List<ESLModel> eslModels = products.stream().map(ESLProduct::getAllModels).flatMap(Collection::stream).collect(Collectors.toList());
            List<ESLView> eslViews = eslModels.stream().map(ESLModel::getAllViews).flatMap(Collection::stream).collect(Collectors.toList());
            List<ESLField> eslFields = eslViews.stream().map(ESLView::getFields).flatMap(Collection::stream).collect(Collectors.toList());

            updateConfigurationIds(oldESLConfig,  products, eslModels, eslViews, eslFields, eslTypes);

            // Runs after renumbering, so the model ids sent to the dirty-flag query are the new
            // ones.
            removeEslFieldsFromEslLedViewsAndDirtyFlagESLsWhichAreAffected(products, connection);

            // The product map is keyed by product id, which may have just changed, so it is
            // emptied and refilled from the renumbered products.
            oldESLConfig.getCiToESLProduct().clear();
            products.forEach(product -> oldESLConfig.getCiToESLProduct().put(product.getId(), product));

            // Copies the version, products, IR key config and IPFs into the fresh config that main
            // writes back.
            eslConfig.setConfigVersion(oldESLConfig.getConfigVersion());
            eslConfig.getCiToESLProduct().putAll(oldESLConfig.getCiToESLProduct());
            eslConfig.getIrKeyConfig().addAll(oldESLConfig.getIrKeyConfig());
            eslConfig.getIpfs().addAll(oldESLConfig.getIpfs());
    }

    /**
     * In every LED view of every model, keeps only fields whose type is LED. A model that loses at
     * least one field has its id recorded once in the set.
     */
    private void removeEslFieldsFromEslLedViewsAndDirtyFlagESLsWhichAreAffected(List<ESLProduct> products, Connection connection) throws SQLException {
        List<ESLModel> eslModels = products.stream().map(ESLProduct::getAllModels).flatMap(Collection::stream).collect(Collectors.toList());
        Set<Integer> modelIds = new HashSet<>();
        eslModels.forEach(eslModel -> {
            Map<String,ESLView> ledViewsPerIpf = eslModel.getViewsInfo().getLedViewsPerIpf();
            ledViewsPerIpf.values().forEach(ledView -> {
                List<ESLField> remainingFields = new ArrayList<>();
                ledView.getFields().forEach(field -> {
                    if(field.getType() ==  FieldPresentationType.LED) {
                       remainingFields.add(field);
                    } else {
                        modelIds.add(eslModel.getId().getId());
                    }
                });
                // The view always gets the new list, even when nothing was removed.
                ledView.setFields(remainingFields);
            });
        });

        dirtyFlagAffectedEsls(connection, modelIds);
    }

    /**
     * Finds the barcodes of labels linked through eclink to any of the given models, then adds
     * each barcode to esl_dirty_flag. With an empty set no query runs and an empty batch is
     * executed.
     */
    private void dirtyFlagAffectedEsls(Connection connection, Set<Integer> eslModelIds) throws SQLException {
        Set<String> barcodes = new HashSet<>();
        if (!eslModelIds.isEmpty()) {
            // one bind parameter per model id in the IN list
            String placeholders = eslModelIds.stream().map(id -> "?").collect(Collectors.joining(","));
            try (PreparedStatement stmt = connection.prepareStatement("SELECT pricerlabel.plbarcode FROM eclink ,pricerlabel where pricerlabel.PLID=eclink.LINPLIDREF and eclink.ECMODEL_ID in (" + placeholders + ");")) {
                int index = 1;
                for (Integer modelId : eslModelIds) {
                    stmt.setInt(index++, modelId);
                }
                try(ResultSet rs = stmt.executeQuery()) {
                    while (rs.next()){
                        // A HashSet, so a label reached through several models is inserted only
                        // once.
                        barcodes.add(rs.getString(1));
                    }
                }
            }
        }

        // INSERT IGNORE skips barcodes that already have a dirty-flag row instead of failing the
        // batch.
        try (PreparedStatement stmt = connection.prepareStatement("insert ignore into esl_dirty_flag (PLBARCODE) values(?);")) {
            for (String barcode : barcodes) {
                stmt.setString(1, barcode);
                stmt.addBatch();
            }
            stmt.executeBatch();
        }
    }

    /**
     * Fewer than two arguments throws ArrayIndexOutOfBoundsException; a missing password becomes
     * an empty string.
     */
    private static Connection getConnection(String[] args) throws SQLException {
        String connectionString = args[0];
        String username = args[1];
        final String password = args.length > 2 ? args[2] : "";

        Connection connection = DriverManager.getConnection(connectionString, username, password);
        // Autocommit is off so the config update and the dirty flags are committed together by the
        // caller.
        connection.setAutoCommit(false);
        return connection;
    }
}
