package eu.elverel.framework.components;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService()
public class XmlConverterService {

    /**
     * Convert XML file to HTML or PDF file, based on mimeType conversion,
     * and return a message with the path of the generated file or the error. 
     */

    @WebMethod(operationName = "Convert")
    public String Convert(@WebParam(name = "formType") String formType, 
            @WebParam(name = "path") String path, @WebParam(name = "mimeType") String mimeType) 
    {
        Path folder = Paths.get(System.getProperty("dataPath", System.getProperty("java.io.tmpdir"))).toAbsolutePath().normalize();
        if (!Paths.get(path).toAbsolutePath().normalize().startsWith(folder))
            return path + " is not in the data folder.";
        Converter converter = new Converter();
        return converter.Convert(formType, path, mimeType);        
    }
    
}
