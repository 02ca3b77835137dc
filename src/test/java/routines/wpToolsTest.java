/*
 * Runs the wpTools calls against a local HTTP server that is started once for the class. Each test
 * builds small PDFs or TIFFs in temporary folders and checks the result by counting its pages. The
 * tests cover merging a list, merging only the PDF files of a folder, turning each TIFF into one
 * page, rejecting a folder with a single PDF, and the two ways a non-PDF file fails.
 */
package routines;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import webpublisher.WebPublisherServer;

public class wpToolsTest {

	private static HttpServer server;
	private static String url;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 makes the system choose a free port, and the URL is then built from the port
		// actually bound.
		server = WebPublisherServer.start(0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		// A delay of zero stops the server without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * Writes a PDF with the given number of blank pages, so a merge can be checked by adding up
	 * page counts.
	 */
	private static File pdf(File folder, String name, int pages) throws IOException {
		File file = new File(folder, name);
		try (PDDocument document = new PDDocument()) {
			for (int i = 0; i < pages; i++) {
				document.addPage(new PDPage());
			}
			document.save(file);
		}
		return file;
	}

	private static int pages(File file) throws IOException {
		try (PDDocument document = Loader.loadPDF(file)) {
			return document.getNumberOfPages();
		}
	}

	@Test
	public void listOfPdfToMergeUploadsAndMerges() throws IOException {
		File out = new File(tmp.getRoot(), "merged.pdf");
		assertTrue(wpTools.listOfPdfToMerge(url,
				Arrays.asList(pdf(tmp.getRoot(), "a.pdf", 1), pdf(tmp.getRoot(), "b.pdf", 2)), "file", out));
		// The inputs have 1 and 2 pages, so 3 pages in the output means both were merged.
		assertEquals(3, pages(out));
	}

	@Test
	public void pdfFolderToMergeMergesOnlyPdfFiles() throws IOException {
		File folder = tmp.newFolder("dossier");
		pdf(folder, "a.pdf", 2);
		// The upper-case .PDF file is picked up as well, while notes.txt is skipped, so the result
		// has 2 + 1 = 3 pages.
		pdf(folder, "b.PDF", 1);
		Files.write(new File(folder, "notes.txt").toPath(), "notes".getBytes());
		File out = new File(tmp.getRoot(), "merged.pdf");
		assertTrue(wpTools.pdfFolderToMerge(url, folder.getPath(), "file", out.getPath()));
		assertEquals(3, pages(out));
	}

	@Test
	public void convertTiffToPdfMakesAPageAnImage() throws IOException {
		File folder = tmp.newFolder("scans");
		for (String name : new String[] {"p1.tif", "p2.tif"}) {
			// Each file holds one blank 40 by 60 RGB image, so two files should give two pages.
			ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "tiff", new File(folder, name));
		}
		File out = new File(tmp.getRoot(), "scans.pdf");
		assertTrue(wpTools.convertTiffToPdf(url, folder.getPath(), "file", out.getPath()));
		assertEquals(2, pages(out));
	}

	@Test(expected = IllegalArgumentException.class)
	public void pdfFolderToMergeNeedsTwoPdfFiles() throws IOException {
		File folder = tmp.newFolder("single");
		pdf(folder, "a.pdf", 1);
		wpTools.pdfFolderToMerge(url, folder.getPath(), "file", new File(tmp.getRoot(), "out.pdf").getPath());
	}

	@Test
	public void fileThatIsNotAPdfIsRefused() throws IOException {
		File folder = tmp.newFolder("bad");
		pdf(folder, "a.pdf", 1);
		File bad = new File(folder, "b.pdf");
		Files.write(bad.toPath(), "not a pdf".getBytes());
		File out = new File(tmp.getRoot(), "out.pdf");
		// For a list, a rejected file makes the call return false rather than throw.
		assertFalse(wpTools.listOfPdfToMerge(url, Arrays.asList(bad), "file", out));
		try {
			wpTools.pdfFolderToMerge(url, folder.getPath(), "file", out.getPath());
			fail("IOException expected");
		} catch (IOException e) {
			// For a folder, the same rejection arrives as an IOException whose message starts with
			// the 400 status.
			assertTrue(e.getMessage().startsWith("Status (400)"));
		}
	}
}
