/*
 * Declares a class with a public no-argument constructor and a method that does nothing.
 */
package reviewCode;

public class TestA {

	public TestA() {};

	public void noOp () {
	}
}
