/*
 * Tests Converter.Convert directly. For every form type in FORMS, it writes a minimal notice XML
 * into a temporary folder, converts it and checks both the returned message and the output file
 * written beside the input. WriteNotice builds each input, and ConvertsEachForm drives the loop
 * for one MIME type. The tests choose HTML or PDF output or check the error answers.
 */
package eu.elverel.framework.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConverterTest {
    /**
     * There are thirteen form types, and each one serves as both the XML root element and the file
     * name stem.
     */
    static final String[] FORMS = { "F01_PRIOR_INFORMATION", "F02_CONTRACT", "F03_CONTRACT_AWARD",
            "F04_PERIODIC_INDICATIVE_UTILITIES", "F05_CONTRACT_UTILITIES", "F06_CONTRACT_AWARD_UTILITIES",
            "F07_QUALIFICATION_SYSTEM_UTILITIES", "F08_BUYER_PROFILE", "F09_SIMPLIFIED_CONTRACT_DPS",
            "F10_CONCESSION", "F11_CONTRACT_CONCESSIONAIRE", "F12_DESIGN_CONTEST", "F13_RESULT_DESIGN_CONTEST" };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static File WriteNotice(File dir, String formType) throws Exception
    {
        File xml = new File(dir, formType + ".xml");
        // The root element carries the same name as the form type that the test later passes to
        // Convert, and it wraps a single TITLE element.
        Files.writeString(xml.toPath(), "<" + formType + "><TITLE>Road works</TITLE></" + formType + ">");
        return xml;
    }

    void ConvertsEachForm(String mime, String ext, String expected) throws Exception
    {
        for (String form : FORMS)
        {
            // The expected output goes in the input's folder, named after the form plus the
            // MIME-specific extension, for example F02_CONTRACT.html.
            File out = new File(folder.getRoot(), form + ext);
            assertEquals("File saved in: " + out.getPath(),
                    new Converter().Convert(form, WriteNotice(folder.getRoot(), form).getPath(), mime));
            // Decoding as ISO-8859-1 maps every byte to a character, so binary PDF content can be
            // searched for the substring without decoding errors.
            assertTrue(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").contains(expected));
        }
    }

    @Test
    public void ConvertsEachFormToHtml() throws Exception
    {
        // The text/plain MIME type is expected to produce an .html file in which the TITLE element
        // appears as "TITLE: Road works".
        ConvertsEachForm("text/plain", ".html", "TITLE: Road works");
    }

    @Test
    public void ConvertsEachFormToPdf() throws Exception
    {
        // For PDF output, only the "%PDF-" file header is checked.
        ConvertsEachForm("application/pdf", ".pdf", "%PDF-");
    }

    @Test
    public void AnswersErrors() throws Exception
    {
        String path = WriteNotice(folder.getRoot(), "F02_CONTRACT").getPath();
        Converter converter = new Converter();
        assertEquals("F14_OTHER is not valid form type.", converter.Convert("F14_OTHER", path, "text/plain"));
        assertEquals("F14_OTHER is not valid form type.", converter.Convert("F14_OTHER", path, "application/pdf"));
        assertEquals("Unknown MIME type", converter.Convert("F02_CONTRACT", path, "text/html"));
        String missing = new File(folder.getRoot(), "missing.xml").getPath();
        // For a missing input file, the test only requires that the success message is absent, so
        // the exact error text can vary.
        assertFalse(converter.Convert("F02_CONTRACT", missing, "text/plain").startsWith("File saved in"));
    }
}
