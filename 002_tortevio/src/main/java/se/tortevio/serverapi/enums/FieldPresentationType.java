/*
 * Three constants naming how a field is presented; their declaration order fixes each ordinal.
 */
package se.tortevio.serverapi.enums;

public enum FieldPresentationType {
	SEGMENT,
	GRAPHIC,
	LED
}
