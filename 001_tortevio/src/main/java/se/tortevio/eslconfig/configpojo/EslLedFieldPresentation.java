/*
 * An empty presentation subtype that inherits the type and presentationType strings.
 */
package se.tortevio.eslconfig.configpojo;

public class EslLedFieldPresentation extends ESLFieldPresentation {
}
