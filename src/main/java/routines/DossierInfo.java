/*
 * Loads document-type and document-status lookup tables from two UTF-8 ini files into static maps,
 * and offers lookups on them plus two string helpers. init must run before any getter, because
 * every map and the code array stay null until it does. It loads only while the code array is
 * unset. Any read or parse failure ends the process with exit code -1.
 */
package routines;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public class DossierInfo {
  private static String s_documentTypesCodes[] = null;
  private static HashMap<Integer, String> s_documentTypeName = null;
  private static HashMap<Integer, String> s_documentTypeShortName = null;
  private static HashMap<String, Integer> s_documentTypeCode = null;
  public static int s_maxDocumentNameLength = 0;
  private static HashMap<Integer, String> s_documentStatusMap = null;

  /**
   * Prepends c until the string reaches nb characters, so lpad("42", 4, '0') gives "0042". A
   * string already nb characters or longer is returned unchanged.
   */
  public static String lpad(String src, int nb, char c) {
    StringBuffer result = new StringBuffer(src);
    for (int i = src.length(); i < nb; i++)
      result.insert(0, c);
    return result.toString();
  }

  /**
   * Names come back in file order, one per code.
   */
  public static String[] getDocumentTypes() {
    String res[] = new String[s_documentTypesCodes.length];
    for (int i = 0; i < s_documentTypesCodes.length; i++)
      res[i] = s_documentTypeName.get(Integer.parseInt(s_documentTypesCodes[i]));

    return res;
  }

  public static String getDocumentTypeName(int id) {
    return s_documentTypeName.get(id);
  }

  public static String getDocumentTypeShortName(int id) {
    return s_documentTypeShortName.get(id);
  }

  public static String getDocumentStatusName(int id) {
    return s_documentStatusMap.get(id);
  }

  public static void init() {
    if (s_documentTypesCodes == null) {
      try {
        BufferedReader in;
        // Loads the document types and their codes.

        File test = new File("./config/ini/DocumentTypes.ini");
        // Only prints a notice. The open that follows still throws when the file is missing, and
        // the catch turns that into process exit.
        if (test.exists() == false) {
          System.out.println("Check configuration ini files not copied");
        }

        Reader reader = new InputStreamReader(new FileInputStream("./config/ini/DocumentTypes.ini"),
            "UTF-8");
        in = new BufferedReader(reader);

        ArrayList<String> docTypesCodes = new ArrayList<String>();
        String line;
        int pos, pos2;
        s_documentTypeName = new HashMap<Integer, String>();
        s_documentTypeShortName = new HashMap<Integer, String>();
        s_documentTypeCode = new HashMap<String, Integer>();
        line = in.readLine();
        while (line != null) {
          // Each line is code|name|shortName. For example, "7|Memo|MM" gives pos 1 and pos2 6, so
          // the code is 7, the name "Memo" and the short name "MM". A line without '|' throws and
          // ends the process.
          pos = line.indexOf('|');
          pos2 = line.indexOf('|', pos + 1);
          docTypesCodes.add(line.substring(0, pos));
          s_documentTypeName.put(Integer.parseInt(line.substring(0, pos)),
              line.substring(pos + 1, pos2));
          s_documentTypeShortName.put(Integer.parseInt(line.substring(0, pos)),
              line.substring(pos2 + 1));
          // Maps the short name back to its code; a repeated short name keeps the last code read.
          s_documentTypeCode.put(line.substring(pos2 + 1), Integer.parseInt(line.substring(0, pos)));
          // Counts every character after the first four of the line.
          s_maxDocumentNameLength = Math.max(line.substring(4).length(), s_maxDocumentNameLength);
          line = in.readLine();
        }
        s_documentTypesCodes = new String[docTypesCodes.size()];
        s_documentTypesCodes = docTypesCodes.toArray(s_documentTypesCodes);
        in.close();

        Reader reader2 = new InputStreamReader(new FileInputStream(
            "./config/ini/DocumentStatus.ini"), "UTF-8");
        in = new BufferedReader(reader2);

        s_documentStatusMap = new HashMap<Integer, String>();
        line = in.readLine();
        while (line != null) {
          // Status lines are key=value, split at the last '='. Lines with no '=', or with '=' only
          // at the start, are skipped.
          int i = line.lastIndexOf('=');
          if (i > 0) {
            int key = Integer.parseInt(line.substring(0, i));
            String value = line.substring(i + 1);
            s_documentStatusMap.put(key, value);
          }
          line = in.readLine();
        }
        in.close();
      } catch (Throwable e) {
        System.out.println("Fatal error: incorrect DocumentTypes.ini");
        e.printStackTrace();
        System.exit(-1);
      }
    }
  }

  // Post process IA number: make sure IA number is in the correct format.
  public static String validateDossierNumber(String IANum) {
    // Accepts 1 to 12 characters, the width that compDocID pads numbers to, and returns null
    // otherwise.
    String num = IANum.toUpperCase();
    if (num.length() > 12 || num.length() == 0)
      return null; // Invalid IA number
    return num;
  }

}
