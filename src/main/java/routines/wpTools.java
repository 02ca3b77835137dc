/*
 * Static helpers that post a multipart form to a URL and, when the status is HTTP 200, save the
 * response body into a file. listOfPdfToMerge uploads the bytes of the given files.
 * pdfFolderToMerge and convertTiffToPdf first check a folder, then send only the file path strings
 * as text parts. Each call creates its own default HTTP client; on success it prints any "id"
 * response headers, buffers the body, copies it to the output in 2048-byte chunks and closes the
 * response. The folder methods throw IllegalArgumentException on bad input and IOException on a
 * non-200 status, whereas listOfPdfToMerge returns false.
 */
package routines;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class wpTools {
	
	
	/**
	 * Parts follow the list order, each under the same field name with the file path as its
	 * filename. The method returns true only on status 200, and outputFile is overwritten with the
	 * response body.
	 */
	public static boolean listOfPdfToMerge(String url, List<File> pdfFiles, String fieldName, File outputFile) throws IOException {

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setContentType(ContentType.MULTIPART_FORM_DATA);
		
		// mettre le nom du champ attendu par la fonction WebPulisher Format
		for (File file : pdfFiles) {
			// Repeating the field name gives one part per file; three PDFs produce three parts all
			// named fieldName.
			builder.addBinaryBody(fieldName, file, ContentType.DEFAULT_BINARY, file.getPath());
		}
		HttpEntity multipart = builder.build();
		
		CloseableHttpClient httpClient;
		httpClient = HttpClients.createDefault();
		HttpPost uploadFile = new HttpPost(url);
		uploadFile.setEntity(multipart);
		// A connection failure surfaces as an IOException from execute and propagates to the
		// caller.
		CloseableHttpResponse response = httpClient.execute(uploadFile);
		
		boolean success = false;
		
		if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			success = true;
			
			try {
				for(Header head : response.getHeaders("id")) {
					System.out.println("file id " + head.getValue());
				}
				
				HttpEntity result 
				= new BufferedHttpEntity(response.getEntity());
				if(result !=null )
				{
					try (InputStream responseInputStream = result.getContent()){
						try (OutputStream out1 = new FileOutputStream(outputFile)){
							int count;
							byte[] buffer = new byte[2048];
							// read returns -1 at end of stream; the last chunk is usually shorter
							// than 2048 bytes, so only count bytes are written.
							while ((count = responseInputStream.read(buffer)) != -1) {
								out1.write(buffer,0,count);
							}
						}
					}
				}
			}finally {
				// The finally block closes the response even when writing the output file throws.
				response.close();
			}
		}else {
			success = false;
			
			HttpEntity entity = response.getEntity();
			// The error body is consumed here; the caller only learns of the failure through the
			// false result.
			String error  = EntityUtils.toString(entity);
		}
		
		return success;
		
	}
	
	/**
	 * Requires folderPath to be an existing directory holding at least two files whose extension
	 * matches "pdf" ignoring case; other files are skipped. The result is written to fileName.
	 */
	public static boolean pdfFolderToMerge(String url, String folderPath, String fieldName, String fileName)
			throws IOException {
		
		boolean success = false;
		File path = new File(folderPath);
		//check if folder exists
		if(path == null || !path.exists())
		{
			throw new IllegalArgumentException("Folder not exist or is empty or null");
		}
		//check if folder is a folder
		if(!path.isDirectory()) {
			throw new IllegalArgumentException("File: " + path.getPath() + "is not a folder");
		}
		
		// File.listFiles gives no guaranteed order, so the order of parts, and any merge order,
		// follows whatever it returns.
		File[] files = path.listFiles();
		if(files.length < 1)
		{
			throw new IllegalArgumentException("No file to merge in the provided folder");
		}
		//check if more than 1 contain PDF files
		List<File> pdfFiles = new ArrayList<File>();
		for(File file : files) {
			String ext = FileUtils.extension(file.getPath());
			// Both "PDF" and "pdf" are accepted.
			if(ext.equalsIgnoreCase("pdf"))
			{
				pdfFiles.add(file);
			}
		}
		
		// For example, a folder with one PDF and three text files yields a count of 1 and throws.
		if(pdfFiles.size() < 2)
		{
			throw new IllegalArgumentException("try to merge less than 2 pdf files");
		}
		
		
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setContentType(ContentType.MULTIPART_FORM_DATA);
		for (File file : pdfFiles) {
			// Only the path string is sent as a text part, not the file contents.
			builder.addTextBody(fieldName, file.getPath(), ContentType.DEFAULT_BINARY);
		}
		HttpEntity multipart = builder.build();

		CloseableHttpClient httpClient;
		httpClient = HttpClients.createDefault();
		HttpPost uploadFile = new HttpPost(url);
		uploadFile.setEntity(multipart);

		CloseableHttpResponse response = httpClient.execute(uploadFile);

		success = false;
		if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			success = true;
			
			// write the file output in the provided file object

				try {
					for (Header head : response.getHeaders("id")) {
						System.out.println("Pdf file Id=" + head.getValue());
					}

					HttpEntity result1 = new BufferedHttpEntity(response.getEntity());
					if (result1 != null) {
						try (InputStream responseInputStream = result1.getContent()) {
							System.out.println("path complet :" + fileName);
							try (OutputStream out1 = new FileOutputStream(fileName)) {
								int count;
								byte[] buffer = new byte[2048];
								while ((count = responseInputStream.read(buffer)) != -1) {
									out1.write(buffer, 0, count);
								}
							}
						}
					}
				} finally {
					response.close();
				}
		} else {
			success = false;

			System.out.println("Error: " + response.getStatusLine().toString());
			final HttpEntity entity = response.getEntity();
			System.out.println("Entity: " + entity);
			entity.getContent();
			final String erreur = EntityUtils.toString(entity);
			System.out.println("Erreur: " + erreur);

			// Status and body are printed first, then the status code and URL go into the
			// exception, so this branch never returns false.
			throw new IOException("Status (" + response.getStatusLine().getStatusCode()
					+ ") Error processing document with url=" + url);
		}
		return success;
	}
	
	/**
	 * Despite its name, tiffFileName must be an existing, non-empty directory. Every entry in it
	 * is sent with no extension filter, and the result is written to outputFileName.
	 */
	public static boolean convertTiffToPdf(String url, String tiffFileName, String fieldName, String outputFileName)
			throws IOException {
		
		// Définition du dossier de travail
		File path = new File(tiffFileName);
		//check if folder exists
		if(path == null || !path.exists())
		{
			throw new IllegalArgumentException("Folder not exist or is empty or null");
		}
		//check if folder is a folder
		if(!path.isDirectory()) {
			throw new IllegalArgumentException("File: " + path.getPath() + "is not a folder");
		}
		
		File[] files = path.listFiles();
		if(files.length < 1)
		{
			throw new IllegalArgumentException("No file to merge in the provided folder");
		}
				
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setContentType(ContentType.MULTIPART_FORM_DATA);
		// listFiles also returns subdirectories, so their paths are sent as parts too.
		for (File file : files) {
			builder.addTextBody(fieldName, file.getPath(), ContentType.DEFAULT_BINARY);
		}
		HttpEntity multipart = builder.build();

		CloseableHttpClient httpClient;
		httpClient = HttpClients.createDefault();
		HttpPost uploadFile = new HttpPost(url);
		uploadFile.setEntity(multipart);

		CloseableHttpResponse response = httpClient.execute(uploadFile);

		boolean success = false;
		if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			success = true;
			
			// write the file output in the provided file object

				try {
					for (Header head : response.getHeaders("id")) {
						System.out.println("Pdf file Id=" + head.getValue());
					}

					HttpEntity result1 = new BufferedHttpEntity(response.getEntity());
					if (result1 != null) {
						try (InputStream responseInputStream = result1.getContent()) {
							try (OutputStream out1 = new FileOutputStream(outputFileName)) {
								int count;
								byte[] buffer = new byte[2048];
								while ((count = responseInputStream.read(buffer)) != -1) {
									out1.write(buffer, 0, count);
								}
							}
						}
					}
				} finally {
					response.close();
				}
		} else {
			success = false;


			System.out.println("Error: " + response.getStatusLine().toString());
			final HttpEntity entity = response.getEntity();
			System.out.println("Entity: " + entity);
			entity.getContent();
			final String erreur = EntityUtils.toString(entity);
			System.out.println("Erreur: " + erreur);

			// As in pdfFolderToMerge, a non-200 status ends in an IOException rather than a false
			// result.
			throw new IOException("Status (" + response.getStatusLine().getStatusCode()
					+ ") Error processing document with url=" + url);
		}
		return success;
	}
	
}
