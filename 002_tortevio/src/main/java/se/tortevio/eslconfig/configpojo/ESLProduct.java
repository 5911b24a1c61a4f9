/*
 * A product with a config id, a display type, and the types and models linked to it. Both lists
 * start empty and mutable, so callers add to them in place.
 */
package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.serverapi.ec.ConfigId;

/**
 * Written in full once per JSON document and by its object id wherever it is met again, so the
 * types and models that link to it read back linked to the one product object.
 */
@Data
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class ESLProduct {

	private ConfigId id;

	private EslDisplayType displayType;

	private List<ESLType> connectedEslTypes = new ArrayList<>();

	/**
	 * Lombok's equals and hashCode walk both lists. ESLType and ESLModel leave out their product
	 * field, which is what stops that walk from looping.
	 */
	private List<ESLModel> allModels = new ArrayList<>();
}
