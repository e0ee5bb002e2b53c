/*
 * Empty class with no fields or methods, so it carries no data.
 */
package pl.cybero.messages;

public class Marker {
}
