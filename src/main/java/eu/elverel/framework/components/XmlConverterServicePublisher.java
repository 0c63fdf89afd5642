/*
 * Runs a standalone process that publishes an XmlConverterService as a JAX-WS endpoint on local
 * port 8080 and prints where it listens.
 */
package eu.elverel.framework.components;

import javax.xml.ws.Endpoint;

public class XmlConverterServicePublisher {

    public static void main(String[] args)
    {
        String address = "http://localhost:8080/XmlConverterService";
        Endpoint.publish(address, new XmlConverterService());
        System.out.println("XmlConverterService published at " + address);
    }
}
