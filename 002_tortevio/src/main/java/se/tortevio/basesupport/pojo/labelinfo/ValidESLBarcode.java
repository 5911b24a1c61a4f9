/*
 * @Value makes all three fields private and final, and adds getters, an all-argument constructor,
 * equals and hashCode.
 */
package se.tortevio.basesupport.pojo.labelinfo;

import lombok.Value;

import se.tortevio.esl.type.Revision;

/**
 * A checked ESL barcode with the hardware revision of its label and whether it addresses labels
 * by broadcast.
 */
@Value
public class ValidESLBarcode {

	String barcode;

	Revision revision;

	boolean broadcastESL;
}
