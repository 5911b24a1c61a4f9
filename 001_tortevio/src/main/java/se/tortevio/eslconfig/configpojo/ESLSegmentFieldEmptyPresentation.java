/*
 * An empty ESLFieldPresentation subtype; its class alone marks the kind.
 */
package se.tortevio.eslconfig.configpojo;

public class ESLSegmentFieldEmptyPresentation extends ESLFieldPresentation {
}
