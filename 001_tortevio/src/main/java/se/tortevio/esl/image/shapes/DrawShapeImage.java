/*
 * An empty ESLFieldPresentation subtype that adds no fields or behaviour.
 */
package se.tortevio.esl.image.shapes;

import se.tortevio.eslconfig.configpojo.ESLFieldPresentation;

public class DrawShapeImage extends ESLFieldPresentation {
}
