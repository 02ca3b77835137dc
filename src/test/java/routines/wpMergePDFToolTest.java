/*
 * Checks that loadProperties fills the server address, the props and four relative work folders,
 * and that it creates the processed folder.
 */
package routines;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class wpMergePDFToolTest {

	@Test
	public void loadPropertiesFillsToolFromOperatorSettings() {
		wpMergePDFTool tool = new wpMergePDFTool();
		tool.loadProperties();
		assertEquals("127.0.0.1", tool.ip_WP);
		assertEquals("8090", tool.port_WP);
		assertEquals("8090", tool.props.getProperty("port_WP"));
		assertEquals(new File("toProcess"), tool.folderToProcess);
		assertEquals(new File("output"), tool.outputFolder);
		assertEquals(new File("results"), tool.resultsFolder);
		assertEquals(new File("processed"), tool.processedFolder);
		// The path is relative, so the folder is looked for under the current working directory.
		assertTrue(tool.processedFolder.isDirectory());
	}
}
