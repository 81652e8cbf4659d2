/*
 * Declares an empty class with no fields or methods.
 */
package me.dallador.Duels;

public class Metrics {

}
