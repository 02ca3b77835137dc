package example;

import java.io.IOException;

import routines.Dossier;
import routines.DossierInfo;
import routines.basicTools;
import routines.test;
import routines.wpTools;

/**
 * Example of a calling job: arguments are a dossier number, a document type code, a date, a folder of
 * PDFs and an output file.
 */
public class DossierJob {

	public static void main(String[] args) throws IOException {
		// Loads the document types and statuses that the type-name lookups read, so it runs before
		// any of them.
		DossierInfo.init();
		// Gives the number upper-cased, or null when it is not valid; only the returned form is
		// used from here on.
		String number = DossierInfo.validateDossierNumber(args[0]);
		if (number == null) {
			System.out.println("Invalid dossier number: \"" + args[0] + "\"");
			return;
		}
		Dossier dossier = new Dossier();
		dossier.setDocNum(number);
		dossier.setDocType(Integer.parseInt(args[1]));
		dossier.setDocDate(args[2]);
		// Needs number, type and date set first. For example, "AB-123", type 3 and "2026-03-07"
		// give "0000000AB123-03-20260307".
		dossier.compDocID();
		System.out.println("Dossier ID: " + dossier.getDocID());
		System.out.println("Document type: " + dossier.getDocTypeName());
		test.helloExample(dossier.getDocID());

		basicTools tools = new basicTools();
		String url = "http://" + tools.ip_WP + ":" + tools.port_WP + "/";
		boolean merged = wpTools.pdfFolderToMerge(url, args[3], "file", args[4]);
		System.out.println("Merged " + args[3] + " into " + args[4] + ": " + merged);
	}
}
