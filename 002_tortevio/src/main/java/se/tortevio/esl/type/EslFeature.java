/*
 * Two feature flags that key the per-revision feature map.
 */
package se.tortevio.esl.type;

public enum EslFeature {
	DMPL,
	LED
}
