package routines;

public class test {

	/**
	 * Generates and prints a greeting message.
	 *
	 * @param message The message to greet. If null, it defaults to "World".
	 */
	public static void helloExample(String message) {
		if (message == null) {
			message = "World";
		}
		// There is always a space before the closing "!".
		System.out.println("Hello " + message + " !");
	}

}
