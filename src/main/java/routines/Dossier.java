/*
 * Holds the batch, identifier, number, date, type, page, status, title and abstract of one
 * document as a serializable value object with plain getters and setters. Constructors and string
 * setters store a fresh copy of each string argument, so a null string argument throws
 * NullPointerException. compDocID builds the identifier from number, type and date through
 * DossierInfo.lpad. getDocTypeName resolves the type code through the tables that DossierInfo.init
 * loads.
 */
package routines;

import java.io.Serializable;

/**
 * Describes a document dossier.
 */
public class Dossier implements Serializable {
  /**
   * Integer fields start at -1 and the page at 0 until they are set. Title and abstract stay null
   * unless their own setters are called, because neither the constructor nor setMembers touches
   * them.
   */
  private int m_BatID = -1;
  private String m_DocID = null;
  private String m_DocNum = null;
  private String m_DocDate = null;
  private int m_DocType = -1;
  private int m_DocPage = 0;
  private int m_DocStatus = -1;
  private String m_Title = null;
  private String m_Abstract = null;

  public Dossier() {
  }

  /**
   * Initializes the dossier.
   */
  public Dossier(int BatID, String DocID, String DocNum, String DocDate, int DocType,
      int DocPage, int DocStatus) {
    m_BatID = BatID;
    m_DocID = new String(DocID);
    m_DocNum = new String(DocNum);
    m_DocDate = new String(DocDate);
    m_DocType = DocType;
    m_DocPage = DocPage;
    m_DocStatus = DocStatus;
  }

  public void setMembers(int BatID, String DocID, String DocNum, String DocDate, int DocType,
      int DocPage, int DocStatus) {
    m_BatID = BatID;
    m_DocID = new String(DocID);
    m_DocNum = new String(DocNum);
    m_DocDate = new String(DocDate);
    m_DocType = DocType;
    m_DocPage = DocPage;
    m_DocStatus = DocStatus;
  }

  public void setBatID(int BatID) {
    m_BatID = BatID;
  }

  public void setDocID(String DocID) {
    m_DocID = new String(DocID);
  }

  /**
   * Needs m_DocNum and m_DocDate set first. Example: number "AB-123" and type 5 give
   * "0000000AB123-05-" followed by the date's digits. lpad only pads, so a number longer than 12
   * characters passes through whole.
   */
  public void compDocID() {
    m_DocID = DossierInfo.lpad(m_DocNum.replaceAll("-", ""), 12, '0') + "-"
        + DossierInfo.lpad(Integer.toString(m_DocType), 2, '0') + "-"
        + m_DocDate.replaceAll("[^0-9]", "");
  }

  /**
   * Uses the same format as compDocID but with a candidate number, and leaves m_DocID unchanged.
   */
  public String tryDocID(String DocNum) {
    return DossierInfo.lpad(DocNum.replaceAll("-", ""), 12, '0') + "-"
        + DossierInfo.lpad(Integer.toString(m_DocType), 2, '0') + "-"
        + m_DocDate.replaceAll("[^0-9]", "");
  }

  public void setDocNum(String DocNum) {
    m_DocNum = new String(DocNum);
  }

  public void setDocDate(String DocDate) {
    m_DocDate = new String(DocDate);
  }

  public void setDocType(int DocType) {
    m_DocType = DocType;
  }

  public void setDocPage(int DocPage) {
    m_DocPage = DocPage;
  }

  public void setDocStatus(int DocStatus) {
    m_DocStatus = DocStatus;
  }

  public int getBatID() {
    return m_BatID;
  }

  public String getDocID() {
    return m_DocID;
  }

  public String getDocNum() {
    return m_DocNum;
  }

  public String getDocDate() {
    return m_DocDate;
  }

  public int getDocType() {
    return m_DocType;
  }

  public String getDocTypeName() {
    return DossierInfo.getDocumentTypeName(m_DocType);
  }

  public int getDocPage() {
    return m_DocPage;
  }

  public int getDocStatus() {
    return m_DocStatus;
  }

  public void setTitle(String title) {
    m_Title = new String(title);
  }

  public String getTitle() {
    return m_Title;
  }

  public void setAbstract(String abstract_str) {
    m_Abstract = new String(abstract_str);
  }

  public String getAbstract() {
    return m_Abstract;
  }

}
