/*
 * Reads operator settings from config/configOperator.properties into public folder and endpoint
 * fields, and creates any missing folder. It also offers file helpers: listing entries whose names
 * start with Constants.TEXT_IA, moving them to another folder, deriving bookmark names, and
 * reading a whole file into bytes. The constructor loads the configuration, so the fields are
 * filled once an instance exists. An IOException during loading is printed, not rethrown.
 */
package routines;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class basicTools {
	static Logger logger = Logger.getLogger(basicTools.class);
	public File folderToProcess;
	public File resultsFolder;
	public File processedFolder;
	public File outputFolder;
	public String ip_WP;
	public String port_WP;
	/**
	 * Holds every key read from the file, including keys that no field takes.
	 */
	public Properties props;
	
	public basicTools() {
		props = new Properties();
		try {
			File f = new File("config/configOperator.properties");
			this.loadConfiguration(f);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}	

	public static void main(String[] args) throws IOException {

		new basicTools();

	}

	public void loadConfiguration(File properties) throws IOException{
		FileInputStream fis;
		BufferedReader inputFile;
		try {
			fis = new FileInputStream(properties);
			inputFile = new BufferedReader(new InputStreamReader(fis));
			props.load(inputFile);
			inputFile.close();
			fis.close();
		} catch (FileNotFoundException e) {
			// A missing file is only logged, and the method goes on with whatever props already
			// holds.
			logger.error("No parameter file at default location ./config"+File.separatorChar+properties.getName(), e);
		}

		folderToProcess = new File(props.getProperty("folderToProcess"));
		outputFolder = new File(props.getProperty("outputFolder"));
		resultsFolder = new File(props.getProperty("resultsFolder"));
		processedFolder = new File(props.getProperty("processedFolder"));
		ip_WP = props.getProperty("ip_WP");
		port_WP = props.getProperty("port_WP");

		// mkdir creates only the last level, so each folder's parent must already exist; its
		// result is not checked.
		if(!folderToProcess.exists()){
			folderToProcess.mkdir();
		}
		if(!outputFolder.exists()){
			outputFolder.mkdir();
		}
		if(!resultsFolder.exists()){
			resultsFolder.mkdir();
		}
		if(!processedFolder.exists()){
			processedFolder.mkdir();
		}

	}
	public List<File> getSubdirs(final File file) {
		return Arrays.asList(file.listFiles(new FilenameFilter() {				
			@Override
			public boolean accept(File dir, String name) {
				// The name is lowercased before the prefix test, and directories and plain files
				// both pass.
				return name.toLowerCase().startsWith(Constants.TEXT_IA);
			}}));
	}

	public boolean moveFolders(final File inputFolder, File outputFolder){
		boolean moved = true;

		for(File f : getSubdirs(inputFolder)) {
			// Each entry keeps its name under outputFolder. After the first failed rename, &&
			// skips every later rename, the error is logged again for each remaining entry, and
			// false is returned.
			moved = moved && f.renameTo(new File(outputFolder.getAbsolutePath()+File.separator+f.getName()));
			if(!moved){
				logger.error("InputFolder cannot be moved to output folder");
			}
		} 
		return moved;
	}	

	/**
	 * Removes every occurrence of Constants.TEXT_MSGPACK from the name; a name without it is
	 * returned as is.
	 */
	public String getBookMarkNameFromFile(File f, File folder) {
		if(f.getName().contains(Constants.TEXT_MSGPACK)){			
			return f.getName().replace(Constants.TEXT_MSGPACK, "");
		}
		return f.getName();
	}	

	/**
	 * Does the same as getBookMarkNameFromFile for a path given as a string.
	 */
	public String getBookMarkNameFromString(String f, File folder) {
		if(new File(f).getName().contains(Constants.TEXT_MSGPACK)){			
			return new File(f).getName().replace(Constants.TEXT_MSGPACK, "");
		}
		return new File(f).getName();
	}

	/**
	 * Reads the whole content of a file into a byte array.
	 */
	public static byte[] ByteArrayFromFile(String inputPath){	
		BufferedInputStream bis = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(inputPath));
		} catch (FileNotFoundException e) {
			logger.error("InputStream creation failed for "+inputPath);
			e.printStackTrace();
		}

		try {
			bis = new BufferedInputStream(fis);
		} catch (Exception e) {
			logger.error("InputStream creation failed for "+inputPath);
			e.printStackTrace();
		}

		// Copies in 1024-byte chunks until read returns -1. On an error it logs the failure and
		// returns the bytes read so far.
		byte[] buffer = new byte[1024];
		int read;
		try {
			while ((read = bis.read(buffer)) != -1) {
				output.write(buffer, 0, read);
			}
		} catch (IOException e) {
			logger.error("Bytes retrieval failed while creating output stream");
			e.printStackTrace();
		}

		try {
			bis.close();
		} catch (IOException e) {
			logger.error("Close InputStream failed while creating output stream");
			e.printStackTrace();
		}
		try {
			if (fis != null) {
				fis.close();
			}
		} catch (IOException e) {
			logger.error("Close InputStream failed while creating output stream");
			e.printStackTrace();
		}

		return output.toByteArray();
	}	
}
