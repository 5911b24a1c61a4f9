/*
 * A view with a config id and its fields; the list starts empty and mutable.
 */
package se.tortevio.eslconfig.configpojo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import se.tortevio.serverapi.ec.ConfigId;

@Data
public class ESLView {

	private ConfigId id;

	private List<ESLField> fields = new ArrayList<>();
}
