package reviewCode;

public class TestB {
	//pusta metoda
	public TestB() {};

	/**
	 * Has an empty body, so any call leaves the object unchanged.
	 */
	public void noOp () {};
}
