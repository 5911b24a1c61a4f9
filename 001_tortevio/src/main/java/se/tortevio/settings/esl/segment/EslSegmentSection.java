/*
 * Declares no members; equals and hashCode are Object's defaults.
 */
package se.tortevio.settings.esl.segment;

public class EslSegmentSection {
}
