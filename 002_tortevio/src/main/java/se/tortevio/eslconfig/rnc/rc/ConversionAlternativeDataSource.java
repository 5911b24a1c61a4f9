/*
 * An empty Conversion subclass; it inherits everything from the base.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.Conversion;

public class ConversionAlternativeDataSource extends Conversion {
}
