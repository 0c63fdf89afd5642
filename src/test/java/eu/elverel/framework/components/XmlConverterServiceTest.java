/*
 * Publishes XmlConverterService on a free local port, posts a hand-built SOAP Convert request over
 * HTTP, and checks both the reply and the HTML file written next to the input. It then points the
 * dataPath system property at a new empty folder and calls the service directly, expecting the
 * notice path to be refused. The finally block stops the endpoint and clears the property so that
 * later tests start without either.
 */
package eu.elverel.framework.components;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import javax.xml.ws.Endpoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlConverterServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void AnswersSoapConvert() throws Exception
    {
        String address;
        // Binding to port 0 makes the system pick a free port, and the socket closes before
        // publishing so the endpoint can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) { address = "http://localhost:" + socket.getLocalPort() + "/XmlConverterService"; }
        Endpoint endpoint = Endpoint.publish(address, new XmlConverterService());
        try
        {
            String path = ConverterTest.WriteNotice(folder.getRoot(), "F02_CONTRACT").getPath();
            HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml");
            // The request sends an empty quoted SOAPAction header, and the Convert body element
            // names the operation.
            http.setRequestProperty("SOAPAction", "\"\"");
            http.getOutputStream().write(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                    + "<c:Convert xmlns:c=\"http://components.framework.elverel.eu/\"><formType>F02_CONTRACT</formType>"
                    + "<path>" + path + "</path><mimeType>text/plain</mimeType></c:Convert></s:Body></s:Envelope>").getBytes());
            String answer = new String(http.getInputStream().readAllBytes());
            assertTrue(answer, answer.contains("File saved in: "));
            assertTrue(new File(folder.getRoot(), "F02_CONTRACT.html").isFile());
            // The property is set only after the SOAP call, and the new data folder does not
            // contain the notice's path.
            System.setProperty("dataPath", folder.newFolder("data").getPath());
            assertTrue(new XmlConverterService().Convert("F02_CONTRACT", path, "text/plain").endsWith(" is not in the data folder."));
        }
        finally
        {
            endpoint.stop();
            System.clearProperty("dataPath");
        }
    }
}
