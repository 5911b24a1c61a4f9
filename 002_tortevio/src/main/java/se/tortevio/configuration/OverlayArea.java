/*
 * Declares nothing; equals and hashCode fall back to Object's defaults.
 */
package se.tortevio.configuration;

public class OverlayArea {
}
