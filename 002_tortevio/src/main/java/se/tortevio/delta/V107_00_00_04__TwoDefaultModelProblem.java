package se.tortevio.delta;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serialization.CustomObjectMapper;
import se.tortevio.serverapi.ec.ConfigId;

/**
 * Finds products whose connected ESL types overlap. In each group, the product with the most
 * connected types takes over all models of the others, and the emptied products are then deleted
 * from the config.
 */
public class V107_00_00_04__TwoDefaultModelProblem {
	
	/**
	 * main method, arguments: connection string, user name and optional password
	 *
	 * @param args connection arguments
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Auto-commit is off (see getConnection), so the read and the update in migrate become
		// durable only at this commit.
		Connection con = getConnection(args);
		new V107_00_00_04__TwoDefaultModelProblem().migrate(con);
		con.commit();
		con.close();
	}
	
	/**
	 * Works only on the full-config row with id 1. It reads the JSON, rewrites it in memory and
	 * writes it back in the caller's transaction.
	 */
	public void migrate(Connection con) throws Exception {
		String fullConfig;
		
		try(PreparedStatement stmt = con.prepareStatement("SELECT FULLCONFIG FROM ECFULLCONFIG WHERE FULLCONFIGID=1")){
			try (ResultSet rs = stmt.executeQuery()) {
				rs.next();
				fullConfig = rs.getString(1);
			}
		}

		CustomObjectMapper objectMapper = new CustomObjectMapper();
		ESLConfig eslConfig = objectMapper.readValue(fullConfig, ESLConfig.class);
		removeTwoDefaultModelProblem(eslConfig);
		
		String newEslConfig = objectMapper.writeValueAsString(eslConfig);
		
		try(PreparedStatement updateStatement = con.prepareStatement("UPDATE ECFULLCONFIG SET FULLCONFIG =? WHERE FULLCONFIGID=1")){
			updateStatement.setString(1, newEslConfig);
			updateStatement.executeUpdate();
		}
	}

	public void removeTwoDefaultModelProblem(ESLConfig eslConfig) {
		List<List<ESLProduct>> eslProductsGroups = getProductGroups(eslConfig);
		List<ConfigId> toBeRemovedProducts = new ArrayList<>();
		for (List<ESLProduct> eslProductsGroup : eslProductsGroups) {
			// An empty group yields -100, which fails this test. Any non-empty group yields an
			// index of 0 or more.
			int largestGroupIndex = theLargestCompatibilityGroupProductIndex(eslProductsGroup);
			if(largestGroupIndex > -1) { // there IS actually a product worth migrating article numbers to
				//remove the theLargestCompatibilityGroupProductIndex product from the list (we are to migrate article nos to this product, not from it)
				ESLProduct largestGroupProduct = eslProductsGroup.remove(largestGroupIndex);
				for (ESLProduct fromProduct : eslProductsGroup) {
					migrateModels(eslConfig, fromProduct, largestGroupProduct);
					toBeRemovedProducts.add(fromProduct.getId());
				}
			}
		}
		//post cleaning
		eslConfig.getCiToESLProduct().keySet().removeAll(toBeRemovedProducts);
	}

	/**
	 * Migrates all models from product 'fromProduct' to 'toProduct'.
	 */
	public void migrateModels(ESLConfig eslConfig, ESLProduct fromProduct, ESLProduct toProduct) {
		
		//step 1. Visit this models and set them as non.default, change product and migrate them into the largest group products list of articles
		fromProduct.getAllModels().forEach(e -> {
			// Moved models are made non-default, so only the target product's own models can stay
			// default.
			e.setDefault(false);
			e.setProduct(toProduct);
			// Re-registers the model under its unchanged id, replacing the map entry with the
			// updated model.
			eslConfig.getCiToESLModel().put(e.getId(), e);
		});
		
		//step 2. manipulate the model list of the products
		toProduct.getAllModels().addAll(fromProduct.getAllModels());
	}

	/**
	 * Returns the index of the first product with the most connected ESL types, so ties go to the
	 * earliest. The -1000 start lets the first product always win, since sizes are never negative.
	 * An empty list returns -100.
	 */
	public int theLargestCompatibilityGroupProductIndex(List<ESLProduct> eslProducts) {
		int maxNumberOfCompatModels = -1000;
		int largestGroupIndex = -100;
		for (int i = 0; i < eslProducts.size();i++) {
			ESLProduct eslProduct = eslProducts.get(i);
			int numberOfCompatModels = eslProduct.getConnectedEslTypes().size();
			if (numberOfCompatModels > maxNumberOfCompatModels) {
				maxNumberOfCompatModels = numberOfCompatModels;
				largestGroupIndex = i;
			}
		}
		return largestGroupIndex;
	}

	/**
	 * Keeps one key per overlap group. Example: {1:{1,2}, 2:{1,2}, 3:{}} becomes {1:{1,2}, 3:{}}
	 * when key 1 is visited first. Overlaps chain, so {1:{1,2}, 2:{1,2,3}, 3:{2,3}} becomes
	 * {1:{1,2,3}}. HashMap order decides which key survives. Products that overlap with nothing
	 * keep an empty set and become empty groups.
	 */
	public List<List<ESLProduct>> getProductGroups(ESLConfig eslConfig) {
		HashMap<Integer, HashSet<Integer>> productGroups = getCheckIntersectingProducts(eslConfig);
		
		//post cleaning, remove all products values elements from the map for key which in turn has non-empty value set
		HashSet<Integer> toBeRemoved = new HashSet<>();
		for (Integer key : productGroups.keySet()) {
			if(productGroups.get(key).size() > 0) {
				if (!toBeRemoved.contains(key)) {
					// pull in the members' own overlaps, so that a chain (A with B, B with C) makes one
					// group and no product lands in two
					HashSet<Integer> group = productGroups.get(key);
					List<Integer> open = new ArrayList<>(group);
					while (!open.isEmpty()) {
						for (Integer member : productGroups.get(open.remove(0))) {
							if (group.add(member)) {
								open.add(member);
							}
						}
					}
					toBeRemoved.addAll(group);
					toBeRemoved.remove(key);
				}
			}
		}
		
		productGroups.keySet().removeAll(toBeRemoved);
		return productGroups.values().stream()
				.map(e -> e.stream()
							.map(k -> eslConfig.getCiToESLProduct().get(new ConfigId(k)))
				.collect(Collectors.toList()))
				.collect(Collectors.toList());
	}

	/**
	 * Maps each product id to the ids of the products sharing at least one connected eslType with it
	 * (including the product itself when there is any such match).
	 */
	public HashMap<Integer, HashSet<Integer>> getCheckIntersectingProducts(ESLConfig eslConfig) {
		HashMap<Integer, HashSet<Integer>> productGroups = new HashMap<>();
		for (ESLProduct currentProduct : eslConfig.getCiToESLProduct().values()) {
			List<Integer> currentProductEslTypes = currentProduct.getConnectedEslTypes()
					.stream()
					.map(ESLType::getEslTypeId)
					.collect(Collectors.toList());
			productGroups.computeIfAbsent(currentProduct.getId().getId(), k -> new HashSet<>());
			
			// Every pair is compared in both directions, so an overlapping pair appears under both
			// keys.
			for (ESLProduct eslProduct : eslConfig.getCiToESLProduct().values()) {
				if (eslProduct.getId().getId() != currentProduct.getId().getId()){
					List<Integer> eslProductEslTypes = eslProduct.getConnectedEslTypes()
							.stream()
							.map(ESLType::getEslTypeId)
							.collect(Collectors.toList());
					
					// Intersects a freshly collected list, leaving the product's own data
					// untouched.
					eslProductEslTypes.retainAll(currentProductEslTypes); //retainAll intersection of the two arguments
					if (eslProductEslTypes.size() > 0) {
						productGroups.get(currentProduct.getId().getId()).add(eslProduct.getId().getId());
						productGroups.get(currentProduct.getId().getId()).add(currentProduct.getId().getId());
					}
				}
			}
		}
		return productGroups;
	}

	/**
	 * Expects args[0] as the JDBC URL and args[1] as the user. args[2] is an optional password,
	 * otherwise an empty string is sent.
	 */
	private static Connection getConnection(String[] args) throws SQLException {
		String connectionString = args[0];
		String username = args[1];
		String password = args.length > 2 ? args[2] : "";
		Connection connection = DriverManager.getConnection(connectionString, username, password);
		connection.setAutoCommit(false);
		return connection;
	}

}
