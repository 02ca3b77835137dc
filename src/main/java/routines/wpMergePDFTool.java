/*
 * Configures log4j from log4j_info.properties in the working directory, then builds one instance
 * and copies configuration values from a new basicTools object into its public fields: the
 * properties, the folders, and ip_WP and port_WP. Nothing else runs after loading.
 */
package routines;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class wpMergePDFTool {

	static Logger logger = Logger.getLogger(wpMergePDFTool.class);
	public File folderToProcess;
	public String ip_WP;
	public String port_WP;
	public Properties props;
	public File outputFolder;
	public File resultsFolder;
	public File processedFolder;
	
	
	public static void main(String[] args) throws IOException {

			// This runs before any logger call so that the later info messages use this
			// configuration rather than log4j's defaults.
			PropertyConfigurator.configure("log4j_info.properties");
			System.out.println("prop info loaded");
			logger.info("wpMergePDFTool START");
			
			
			logger.info("loadProperties start");
			// The instance is not kept, so the loaded values only live for the duration of this
			// call.
			new wpMergePDFTool().loadProperties();
			logger.info("loadProperties end");
	}

	public void loadProperties() {
		basicTools tools = new basicTools();
		props = tools.props;
		folderToProcess = tools.folderToProcess;
		outputFolder = tools.outputFolder;
		resultsFolder = tools.resultsFolder;
		processedFolder = tools.processedFolder;
		ip_WP = tools.ip_WP;
		port_WP = tools.port_WP;
	}

}
