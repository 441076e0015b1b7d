/*
 * Declares an empty public class, so only Java's default no-argument constructor exists.
 */
package reviewCode;

public class TextD {
}
