/*
 * Holds the views in a HashMap keyed by IPF name, so one view object may sit under several names.
 */
package se.tortevio.eslconfig.configpojo;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * The views of one model, the LED views keyed by IPF name.
 */
@Data
public class ESLViewsInfo {

	private Map<String, ESLView> ledViewsPerIpf = new HashMap<>();
}
