/*
 * Holds the two strings that every field presentation shares. Lombok's @Data adds getters,
 * setters, equals, hashCode and toString over both strings.
 */
package se.tortevio.eslconfig.configpojo;

import lombok.Data;

/**
 * The base of the ways a field is presented on an ESL. presentationType names the presentation
 * class and type is the "type" value it was read with.
 */
@Data
public class ESLFieldPresentation {

    private String type;

    private String presentationType;
}
