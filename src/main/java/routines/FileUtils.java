package routines;

import java.io.File;

public class FileUtils {

	/**
	 * Returns the part of the file's name after its last dot, or "" when there is none.
	 */
	public static String extension(String path) {
		String name = new File(path).getName();
		// Only the name is searched, so "a.b/c" gives "" and "x.tar.gz" gives "gz".
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}
}
