/*
 * Stand-in for the WebPublisher document server, which cannot be had here; for local runs and tests
 * of wpTools only. It answers every path: the parts of a multipart/form-data request, each an uploaded
 * file or a text part holding a file's path (read from this server's working folder), PDFs and images,
 * become one PDF, in the order of the parts.
 */
package webpublisher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebPublisherServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebPublisherServer::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("WebPublisher stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] reply;
		try {
			PDFMergerUtility merger = new PDFMergerUtility();
			FileItemIterator parts = new FileUpload().getItemIterator(new RequestContext() {
				public String getCharacterEncoding() {
					return null;
				}

				public String getContentType() {
					return exchange.getRequestHeaders().getFirst("Content-Type");
				}

				public int getContentLength() {
					return -1;
				}

				public InputStream getInputStream() {
					return exchange.getRequestBody();
				}
			});
			while (parts.hasNext()) {
				merger.addSource(new RandomAccessReadBuffer(asPdf(parts.next())));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			merger.setDestinationStream(out);
			merger.mergeDocuments(null);
			reply = out.toByteArray();
			exchange.getResponseHeaders().set("Content-Type", "application/pdf");
			exchange.getResponseHeaders().set("id", UUID.randomUUID().toString());
		} catch (IOException | FileUploadException e) {
			status = 400;
			reply = (e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		}
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	static byte[] asPdf(FileItemStream part) throws IOException {
		byte[] content;
		try (InputStream in = part.openStream()) {
			content = in.readAllBytes();
		}
		String name = part.getName();
		if (part.isFormField()) {
			name = new String(content, StandardCharsets.UTF_8);
			if (!new File(name).isFile()) {
				throw new FileNotFoundException("No such file: " + name);
			}
			content = Files.readAllBytes(new File(name).toPath());
		}
		if (new String(content, 0, Math.min(5, content.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
			return content;
		}
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
		if (image == null) {
			throw new IOException(name + " is neither a PDF nor an image");
		}
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
			document.addPage(page);
			try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
				stream.drawImage(LosslessFactory.createFromImage(document, image), 0, 0);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			document.save(out);
			return out.toByteArray();
		}
	}
}
