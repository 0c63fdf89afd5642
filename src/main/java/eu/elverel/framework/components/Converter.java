/*
 * Converts an XML file into a PDF or HTML document placed beside it, using a per-form XSLT
 * stylesheet chosen from a fixed set of form types. Convert dispatches on the MIME string to one
 * of two conversion methods. Each method checks the form type with validateForm, splits the input
 * path into a directory and a base name, and resolves the stylesheet under xsltPath. The PDF route
 * pipes the transformation's output as SAX events into an FOP renderer, while the HTML route
 * writes the transform result straight to the file. Exceptions caught inside the conversions are
 * reported as returned strings, not thrown.
 */
package eu.elverel.framework.components;

import java.io.File;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

public class Converter {
    /**
     * Read once per instance from the system property "xsltPath", falling back to a fixed
     * directory. Every stylesheet path is resolved relative to this value.
     */
    private String xsltPath = System.getProperty("xsltPath", "C:\\Eclipse_ePP_AF\\AllInOneWorkspace\\ELLECTRA-WeB\\eu.elverel.framework.components\\Components\\Document conversion\\dist");
    
    /**
     * Matching is exact and case-sensitive, and "text/plain" selects the HTML conversion. There is
     * no try block here, so a null mime throws NullPointerException to the caller.
     */
    public String Convert (String formType, String inputFile, String mime)
    {
        if (mime.compareTo("application/pdf") == 0)
            return convertXML2PDF(formType, inputFile);
        else if (mime.compareTo("text/plain") == 0)
            return convertXML2HTML(formType, inputFile);
        
        // Returned as a plain message, not thrown, so callers must inspect the string to detect
        // failure.
        return "Unknown MIME type";
    }
           
    public String convertXML2PDF(String formType, String inputXmlPath)
    {
        try
        {
            // Rejected before any file is opened or created.
            if (!validateForm(formType))
                return formType + " is not valid form type.";

            // Example: "/data/in/notice.v1.xml" gives rootPath "/data/in", xmlFileName
            // "notice.v1.xml" and base "notice", because the name is cut at its first dot.
            // Appending "." guarantees indexOf finds a dot, so "notice" with no extension stays
            // whole. With no separator, pos is -1 and substring throws; the outer catch returns
            // that message.
            int pos = inputXmlPath.lastIndexOf(File.separatorChar);
            String rootPath = inputXmlPath.substring(0, pos);
            String xmlFileName = inputXmlPath.substring(pos + 1);
            String xmlFileWithoutExt = xmlFileName.substring(0, (xmlFileName + ".").indexOf('.'));

            File baseDir = new File(xsltPath);
            File outDir = new File(rootPath);
            File xmlfile = new File(outDir, xmlFileName);
            File xsltfile = new File(baseDir, "xslt-fo/" + formType + ".xslt");
            File pdffile = new File(outDir, xmlFileWithoutExt + ".pdf");

            FopFactory fopFactory = FopFactory.newInstance();
            FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

            OutputStream out = new java.io.FileOutputStream(pdffile);

            out = new java.io.BufferedOutputStream(out);

            try
            {
                // FOP must exist before the transform, since its default handler consumes the
                // XSL-FO events the stylesheet produces.
                Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);

                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer(new StreamSource(xsltfile));

                if (transformer == null)
                {
                    throw new Exception("Transformer object did not created.");
                }

                // Only the PDF stylesheet receives this parameter; the HTML route sets none.
                transformer.setParameter("versionParam", "2.0");

                Source src = new StreamSource(xmlfile);
                Result res = new SAXResult(fop.getDefaultHandler());

                transformer.transform(src, res);

                return "File saved in: " + pdffile.getPath();
            }
            catch (Exception e)
            {
                return e.getMessage();
            }
            finally 
            {
                // Closing flushes the buffered stream so the PDF is complete. It runs after the
                // return value is computed, and an IOException here reaches the outer catch,
                // replacing the success message.
                out.close();
            }
        }
        catch (Exception e) { return e.getMessage(); }
    }
    
    public String convertXML2HTML(String formType, String inputXmlPath)
    {
        try
        {
            if (!validateForm(formType))
                return formType + " is not valid form type.";

            int pos = inputXmlPath.lastIndexOf(File.separatorChar);
            String rootPath = inputXmlPath.substring(0, pos);
            String xmlFileName = inputXmlPath.substring(pos + 1);
            String xmlFileWithoutExt = xmlFileName.substring(0, (xmlFileName + ".").indexOf('.'));

            File baseDir = new File(xsltPath);
            File outDir = new File(rootPath);
            File xmlfile = new File(outDir, xmlFileName);
            File xsltfile = new File(baseDir, "xslt/" + formType + ".xslt");
            File htmlFile = new File(outDir, xmlFileWithoutExt + ".html");

            OutputStream out = new java.io.FileOutputStream(htmlFile);

            try
            {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer(new StreamSource(xsltfile));

                if (transformer == null)
                {
                    throw new Exception("Transformer object did not created.");
                }

                Source src = new StreamSource(xmlfile);
                // Output is written unbuffered straight into the HTML file opened above.
                Result res = new StreamResult(out);

                transformer.transform(src, res);

                return "File saved in: " + htmlFile.getPath();
            }
            catch (Exception e)
            {
                return e.getMessage();
            }
            finally 
            {
                out.close();
            }
        }
        catch (Exception e) { return e.getMessage(); }
    }
    
    private boolean validateForm(String formType)
    {
        // Exact, case-sensitive match against thirteen names. Each accepted name is also the
        // stylesheet file name, e.g. F02_CONTRACT resolves to xslt-fo/F02_CONTRACT.xslt or
        // xslt/F02_CONTRACT.xslt. A null formType throws here, and the caller's outer catch
        // returns the message.
        if (((formType.compareTo("F01_PRIOR_INFORMATION") == 0) ||
                (formType.compareTo("F02_CONTRACT") == 0) ||
                (formType.compareTo("F03_CONTRACT_AWARD") == 0) ||
                (formType.compareTo("F04_PERIODIC_INDICATIVE_UTILITIES") == 0) ||
                (formType.compareTo("F05_CONTRACT_UTILITIES") == 0) ||
                (formType.compareTo("F06_CONTRACT_AWARD_UTILITIES") == 0) ||
                (formType.compareTo("F07_QUALIFICATION_SYSTEM_UTILITIES") == 0) ||
                (formType.compareTo("F08_BUYER_PROFILE") == 0) ||
                (formType.compareTo("F09_SIMPLIFIED_CONTRACT_DPS") == 0) ||
                (formType.compareTo("F10_CONCESSION") == 0) ||
                (formType.compareTo("F11_CONTRACT_CONCESSIONAIRE") == 0) ||
                (formType.compareTo("F12_DESIGN_CONTEST") == 0) ||
                (formType.compareTo("F13_RESULT_DESIGN_CONTEST") == 0)))
            return true;
        return false;
    }
}
