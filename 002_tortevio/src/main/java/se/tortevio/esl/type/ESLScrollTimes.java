/*
 * A Serializable class with no fields and a fixed serialVersionUID of 1.
 */
package se.tortevio.esl.type;

import java.io.Serializable;

public class ESLScrollTimes implements Serializable {
	private static final long serialVersionUID = 1L;
}
