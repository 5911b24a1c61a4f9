/*
 * Serializable with no fields; the fixed serialVersionUID stops the computed one from changing.
 */
package se.tortevio.esl.esltype;

import java.io.Serializable;

public class EslBorderLayout implements Serializable {
	private static final long serialVersionUID = 1L;
}
