/*
 * Moves three floor-0 store map images in the R3Server images directory into paired "working_" and
 * "published_" copies. migrate takes its base directory from the PRICER_HOME environment variable,
 * then handles the graphical, blueprint and graphical-shadow images in turn, each only if its
 * original exists.
 */
package se.tortevio.delta;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class V108_00_00_06__RenameMapImagesFiles {
	public static void main(String args[]) throws Exception {
		migrate();
	}

	/**
	 * An IOException is thrown out through main, so a failure on one image stops the images after
	 * it from being handled.
	 */
	private static void migrate() throws IOException {
		String graphical = "images" + File.separator  + "store-image-floor-0-graphical.png";
		String blueprint = "images" + File.separator  + "store-image-floor-0-blueprint.png";
		String graphical_shadow = "images" + File.separator  + "store-image-floor-0-graphical-shadow.png";
		
		String working_graphical = "images" + File.separator  + "working_store-image-floor-0-graphical.png";
		String working_blueprint = "images" + File.separator  + "working_store-image-floor-0-blueprint.png";
		String working_graphical_shadow = "images" + File.separator  + "working_store-image-floor-0-graphical-shadow.png";
		
		String published_graphical = "images" + File.separator  + "published_store-image-floor-0-graphical.png";
		String published_blueprint = "images" + File.separator  + "published_store-image-floor-0-blueprint.png";
		String published_graphical_shadow = "images" + File.separator  + "published_store-image-floor-0-graphical-shadow.png";
		
		// The trailing separator lets the relative names be appended directly: with PRICER_HOME
		// set to /opt/p on a "/" system, graphical resolves to
		// /opt/p/R3Server/images/store-image-floor-0-graphical.png.
		String r3ServerPath = System.getenv("PRICER_HOME") + File.separator + "R3Server" + File.separator;
		
		// The original is deleted only after both copies succeed, so a failed copy leaves it in
		// place. REPLACE_EXISTING overwrites earlier copies, and a rerun finds no original and
		// skips.
		if(Files.exists(Paths.get(r3ServerPath+graphical))) {
			Files.copy(Paths.get(r3ServerPath+graphical), Paths.get(r3ServerPath+working_graphical), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(Paths.get(r3ServerPath+graphical), Paths.get(r3ServerPath+published_graphical), StandardCopyOption.REPLACE_EXISTING);
			Files.delete(Paths.get(r3ServerPath+graphical));		
		}
		
		if(Files.exists(Paths.get(r3ServerPath+blueprint))) {
			Files.copy(Paths.get(r3ServerPath+blueprint), Paths.get(r3ServerPath+working_blueprint), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(Paths.get(r3ServerPath+blueprint), Paths.get(r3ServerPath+published_blueprint), StandardCopyOption.REPLACE_EXISTING);
			Files.delete(Paths.get(r3ServerPath+blueprint));		
		}
		
		// The shadow image follows the same copy-twice-then-delete order.
		if(Files.exists(Paths.get(r3ServerPath+graphical_shadow))) {
			Files.copy(Paths.get(r3ServerPath+graphical_shadow), Paths.get(r3ServerPath+working_graphical_shadow), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(Paths.get(r3ServerPath+graphical_shadow), Paths.get(r3ServerPath+published_graphical_shadow), StandardCopyOption.REPLACE_EXISTING);
			Files.delete(Paths.get(r3ServerPath+graphical_shadow));		
		}
	}

}
