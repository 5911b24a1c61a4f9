/*
 * Runs the main method of the V107_00_00_04__TwoDefaultModelProblem migration against a MariaDB
 * test database holding one serialized ESLConfig, then reads the config back and checks the merge.
 * product builds a product with the given ESL types and default models and registers it in the
 * config. Products linked through shared types, even indirectly, form one group; the product with
 * the most types survives, appends the others' models after its own and becomes their owner.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.tortevio.eslconfig.configpojo.ESLModel;
import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serialization.CustomObjectMapper;
import se.tortevio.serverapi.ec.ConfigId;

class V107_00_00_04__TwoDefaultModelProblemTest {

	/**
	 * Connection settings come from the db.url, db.user and db.password system properties and
	 * otherwise default to a local test database.
	 */
	static final String URL = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/test");
	static final String USER = System.getProperty("db.user", "root");
	static final String PASSWORD = System.getProperty("db.password", "");

	/**
	 * Every model is created with default set to true, so a product given two models, such as
	 * product 2, starts with two defaults.
	 */
	static ESLProduct product(ESLConfig config, int id, int[] eslTypeIds, int... modelIds) {
		ESLProduct product = new ESLProduct();
		product.setId(new ConfigId(id));
		for (int eslTypeId : eslTypeIds) {
			ESLType type = new ESLType();
			type.setId(new ConfigId(eslTypeId));
			type.setEslTypeId(eslTypeId);
			// Types and models point back to their product, and the migration is expected to
			// redirect these links to the product that survives.
			type.setProduct(product);
			product.getConnectedEslTypes().add(type);
		}
		for (int modelId : modelIds) {
			ESLModel model = new ESLModel();
			model.setId(new ConfigId(modelId));
			model.setDefault(true);
			model.setProduct(product);
			product.getAllModels().add(model);
		}
		// The product is stored under its ConfigId, whose equals compares only the id, so new
		// ConfigId(n) finds it again later.
		config.getCiToESLProduct().put(product.getId(), product);
		return product;
	}

	@Test
	void largestProductOfASharingGroupTakesOverTheOthersModels() throws Exception {
		CustomObjectMapper mapper = new CustomObjectMapper();
		ESLConfig config = new ESLConfig();
		// Products 1 and 2 share type 101; product 1 has two types and product 2 has one, so
		// product 1 should survive.
		product(config, 1, new int[] { 100, 101 }, 11);
		product(config, 2, new int[] { 101 }, 21, 22);
		// Product 3 shares no type with anyone and should come back unchanged.
		ESLProduct alone = product(config, 3, new int[] { 300 }, 31);
		// a chain: 4 shares a type with 5 and 5 with 6, while 4 and 6 share none
		product(config, 4, new int[] { 400, 401, 402 }, 41);
		product(config, 5, new int[] { 400, 500 }, 51);
		product(config, 6, new int[] { 500, 600, 601, 602 }, 61);
		try (Connection con = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = con.createStatement()) {
			// The schema is split on ";" and run statement by statement, skipping blank pieces
			// such as the text after the last semicolon.
			for (String sql : Files.readString(Path.of("../db/schema.sql")).split(";")) {
				if (!sql.isBlank()) {
					st.execute(sql);
				}
			}
			// REPLACE overwrites row 1 if an earlier run left it behind, so the test can be run
			// repeatedly against the same database.
			try (PreparedStatement ps = con.prepareStatement("REPLACE INTO ECFULLCONFIG (FULLCONFIGID, FULLCONFIG) VALUES (1, ?)")) {
				ps.setString(1, mapper.writeValueAsString(config));
				ps.executeUpdate();
			}

			// The migration receives the URL, user and password as its three arguments and works
			// directly on the stored row.
			V107_00_00_04__TwoDefaultModelProblem.main(new String[] { URL, USER, PASSWORD });

			ESLConfig migrated;
			try (ResultSet rs = st.executeQuery("SELECT FULLCONFIG FROM ECFULLCONFIG WHERE FULLCONFIGID=1")) {
				rs.next();
				migrated = mapper.readValue(rs.getString(1), ESLConfig.class);
			}
			// Only 1, 3 and 6 remain: 2 is merged into 1, while 4 and 5 go into 6 through the
			// chain, although 4 and 6 share no type directly.
			assertEquals(List.of(1, 3, 6), migrated.getCiToESLProduct().keySet().stream().map(ConfigId::getId).sorted().collect(Collectors.toList()));
			ESLProduct largest = migrated.getCiToESLProduct().get(new ConfigId(1));
			// The survivor keeps its own model first and then the absorbed ones, here 11 followed
			// by 21 and 22.
			assertEquals(List.of(11, 21, 22), largest.getAllModels().stream().map(m -> m.getId().getId()).collect(Collectors.toList()));
			assertTrue(largest.getAllModels().get(0).isDefault());
			// Each moved model loses its default flag, so only one default is left per product; it
			// must also point to the new owner and still be found in the model map under its id.
			for (ESLModel moved : largest.getAllModels().subList(1, 3)) {
				assertFalse(moved.isDefault());
				assertSame(largest, moved.getProduct());
				assertEquals(moved, migrated.getCiToESLModel().get(moved.getId()));
			}
			assertSame(largest, largest.getConnectedEslTypes().get(0).getProduct());
			// The untouched product must equal the object that was serialized before the
			// migration.
			assertEquals(alone, migrated.getCiToESLProduct().get(new ConfigId(3)));
			// Product 6 has four types, more than product 4 with three and product 5 with two, so
			// it survives, with 61 first followed by 41 and 51.
			assertEquals(List.of(61, 41, 51), migrated.getCiToESLProduct().get(new ConfigId(6)).getAllModels().stream().map(m -> m.getId().getId()).collect(Collectors.toList()));
		}
	}
}
