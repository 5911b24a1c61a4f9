/*
 * Plain data for one ESL type as the config API returns it, with Lombok accessors and both
 * constructors.
 */
package se.tortevio.esl.type;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the config API tells of one ESL type.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeviceCapabilities {

	private int typeId;

	private String name;

	private boolean hideInClient;
}
