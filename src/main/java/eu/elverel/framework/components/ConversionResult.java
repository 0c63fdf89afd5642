/*
 * Holds a success flag and a message, read through two getters; the no-argument constructor leaves
 * them false and null.
 */
package eu.elverel.framework.components;

public class ConversionResult {
    private boolean result = false;
    private String message = null;
    
    public boolean GetResult()
    {
        return result;
    }
    
    public String GetMessage()
    {
        return message;
    }
    
    public ConversionResult(boolean result, String message)
    {
        this.result = result;
        this.message = message;
    }
    
    public ConversionResult() { }
    
}
