/*
 * An ESLFieldPresentation subclass adding no state of its own.
 */
package se.tortevio.eslconfig.configpojo;

public class ESLSegmentFieldPresentation extends ESLFieldPresentation {
}
