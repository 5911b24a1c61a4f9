/*
 * Two protocol ids, each paired with one ProtocolSpecification constant.
 */
package se.tortevio.basesupport.pojo.transmission;

public enum ESLProtocolId {
	SEGMENT,
	DOT_MATRIX
}
