/*
 * Two shared string constants: a short text and a file suffix.
 */
package routines;

public class Constants {
	public static final String TEXT_IA = "ia";
	public static final String TEXT_MSGPACK = ".msgpack";
}
