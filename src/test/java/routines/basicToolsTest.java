/*
 * Tests basicTools in temporary folders. Loading a settings file creates the four work folders and
 * reads the server address and port, and moveFolders moves the IA-named folders in either case
 * while leaving others. Bookmark names lose a .msgpack marker, and ByteArrayFromFile returns every
 * byte of a file.
 */
package routines;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class basicToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startCreatesWorkFoldersAndReadsServerAddress() throws IOException {
		File root = tmp.getRoot();
		File settings = tmp.newFile("settings.properties");
		try (FileWriter w = new FileWriter(settings)) {
			for (String key : new String[] {"folderToProcess", "outputFolder", "resultsFolder", "processedFolder"}) {
				// Paths are written with forward slashes because a properties file reads
				// backslashes as escapes, which would corrupt Windows paths.
				w.write(key + "=" + new File(root, key).getPath().replace('\\', '/') + "\n");
			}
			w.write("ip_WP=localhost\nport_WP=9999\n");
		}
		basicTools tools = new basicTools();
		tools.loadConfiguration(settings);
		for (String key : new String[] {"folderToProcess", "outputFolder", "resultsFolder", "processedFolder"}) {
			// Only the settings file existed before loading, so these folders show that
			// loadConfiguration creates them.
			assertTrue(key, new File(root, key).isDirectory());
		}
		assertEquals(new File(root, "outputFolder"), tools.outputFolder);
		assertEquals("localhost", tools.ip_WP);
		assertEquals("9999", tools.port_WP);
	}

	@Test
	public void moveFoldersMovesOnlyIaFolders() throws IOException {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		new File(in, "IA0001").mkdir();
		new File(in, "ia0002").mkdir();
		new File(in, "other").mkdir();
		assertTrue(new basicTools().moveFolders(in, out));
		assertTrue(new File(out, "IA0001").isDirectory());
		assertTrue(new File(out, "ia0002").isDirectory());
		// Only other is left behind, so both IA0001 and ia0002 moved despite their different case.
		assertArrayEquals(new String[] {"other"}, in.list());
	}

	@Test
	public void bookMarkNameDropsMsgpackMarker() {
		basicTools tools = new basicTools();
		// The second argument is null in every call here. With or without the .msgpack marker,
		// from a File or from a path string, the bookmark name is the same.
		assertEquals("doc.pdf", tools.getBookMarkNameFromFile(new File("x/doc.msgpack.pdf"), null));
		assertEquals("doc.pdf", tools.getBookMarkNameFromFile(new File("x/doc.pdf"), null));
		assertEquals("doc.pdf", tools.getBookMarkNameFromString("x/doc.msgpack.pdf", null));
		assertEquals("doc.pdf", tools.getBookMarkNameFromString("x/doc.pdf", null));
	}

	@Test
	public void byteArrayFromFileReadsWholeFile() throws IOException {
		// The 3000 bytes cycle through all 256 byte values many times, including negative ones
		// after the cast. A read that stops early or alters any value would fail the comparison.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File f = tmp.newFile("data.bin");
		Files.write(f.toPath(), data);
		assertArrayEquals(data, basicTools.ByteArrayFromFile(f.getPath()));
	}
}
