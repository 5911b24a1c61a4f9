/*
 * Pairs each protocol specification with an ESLProtocolId. resolve finds the specification for a
 * given id by scanning the constants in order.
 */
package se.tortevio.esl.protocol;

import se.tortevio.basesupport.pojo.transmission.ESLProtocolId;

public enum ProtocolSpecification {
	SEGMENT_PROTOCOL(ESLProtocolId.SEGMENT),
	DOT_MATRIX_PROTOCOL(ESLProtocolId.DOT_MATRIX);

	private final ESLProtocolId protocolId;

	ProtocolSpecification(ESLProtocolId protocolId) {
		this.protocolId = protocolId;
	}

	/**
	 * The specification of the given protocol id, or null when none has it.
	 */
	public static ProtocolSpecification resolve(ESLProtocolId protocolId) {
		for (ProtocolSpecification specification : values()) {
			// Identity comparison is enough for enum constants. A null id matches no constant, so
			// resolve then returns null.
			if (specification.protocolId == protocolId) {
				return specification;
			}
		}
		return null;
	}
}
