/*
 * Defines a class whose constructor and only method both have empty bodies.
 */
package reviewCode;

public class TestC {
	public TestC() {};
	public void noOp () {
	}
}
