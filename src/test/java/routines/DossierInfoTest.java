/*
 * Checks the document type and status names that DossierInfo loads in init, how Dossier builds an
 * ID from a number, a type and a date, and how dossier numbers are validated.
 */
package routines;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class DossierInfoTest {

  /**
   * The name lookups below depend on the tables that init loads, so it runs once for the whole
   * class before any test.
   */
  @BeforeClass
  public static void init() {
    DossierInfo.init();
  }

  @Test
  public void initReadsShippedTypesAndStatuses() {
    assertEquals("Invoice", DossierInfo.getDocumentTypeName(3));
    assertEquals("INV", DossierInfo.getDocumentTypeShortName(3));
    assertArrayEquals(new String[] { "Identity document", "Application form", "Invoice", "Contract",
        "Correspondence" }, DossierInfo.getDocumentTypes());
    assertEquals("Archived", DossierInfo.getDocumentStatusName(4));
  }

  @Test
  public void docIDsAreBuiltFromNumberTypeAndDate() {
    Dossier dossier = new Dossier(1, "", "AB-123", "2026-03-07", 3, 2, 0);
    dossier.compDocID();
    // The dash is dropped from AB-123 and the rest is zero-padded to 12 characters. Type 3 then
    // becomes 03, and the date loses its dashes: 0000000AB123-03-20260307.
    assertEquals("0000000AB123-03-20260307", dossier.getDocID());
    // tryDocID builds an ID for another number (XY9 gets nine leading zeros), and the next line
    // shows the stored ID stays unchanged.
    assertEquals("000000000XY9-03-20260307", dossier.tryDocID("XY-9"));
    assertEquals("0000000AB123-03-20260307", dossier.getDocID());
    assertEquals("Invoice", dossier.getDocTypeName());
  }

  @Test
  public void validateDossierNumber() {
    assertEquals("IA12-X", DossierInfo.validateDossierNumber("ia12-x"));
    assertNull(DossierInfo.validateDossierNumber(""));
    // Valid input comes back upper-cased. Both an empty string and a 13-character number give
    // null.
    assertNull(DossierInfo.validateDossierNumber("1234567890123"));
  }
}
