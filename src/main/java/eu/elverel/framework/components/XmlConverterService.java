package eu.elverel.framework.components;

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
        Converter converter = new Converter();
        return converter.Convert(formType, path, mimeType);        
    }
    
}
