/*
 * A field as a config id plus a presentation type; @Data equality compares both.
 */
package se.tortevio.eslconfig.configpojo;

import lombok.Data;

import se.tortevio.serverapi.ec.ConfigId;
import se.tortevio.serverapi.enums.FieldPresentationType;

@Data
public class ESLField {

	private ConfigId id;

	private FieldPresentationType type;
}
