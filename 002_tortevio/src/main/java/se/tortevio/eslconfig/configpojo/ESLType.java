package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import se.tortevio.esl.esltype.JsonEslDriverType;
import se.tortevio.esl.type.EslDriverType;
import se.tortevio.serverapi.ec.ConfigId;

/**
 * The link to the product is written only inside the product's own type list, and restored when
 * the product is read back.
 */
@Data
public class ESLType {

	private ConfigId id;

	private int eslTypeId;

	@JsonBackReference("types")
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ESLProduct product;

	@JsonDeserialize(as = JsonEslDriverType.class)
	private EslDriverType driver;
}
