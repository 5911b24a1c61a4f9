/*
 * One ESL type in the config: a config id, a numeric type id, a link back to its product, and its
 * driver.
 */
package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import se.tortevio.esl.esltype.JsonEslDriverType;
import se.tortevio.esl.type.EslDriverType;
import se.tortevio.serverapi.ec.ConfigId;

/**
 * The product is left out of equals, hashCode and toString, since the product holds this type in
 * its own list.
 */
@Data
public class ESLType {

	private ConfigId id;

	private int eslTypeId;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ESLProduct product;

	/**
	 * The field is declared as the interface type, so reading JSON needs the concrete
	 * JsonEslDriverType named here.
	 */
	@JsonDeserialize(as = JsonEslDriverType.class)
	private EslDriverType driver;
}
