/*
 * Captures standard output to check that test.helloExample greets the given name and greets World
 * when given null.
 */
package routines;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class helloExampleTest {

	@Test
	public void greetsNameOrWorld() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			test.helloExample("Alice");
			test.helloExample(null);
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if a call
			// throws.
			System.setOut(out);
		}
		assertEquals("Hello Alice !" + System.lineSeparator() + "Hello World !" + System.lineSeparator(),
				buffer.toString());
	}
}
