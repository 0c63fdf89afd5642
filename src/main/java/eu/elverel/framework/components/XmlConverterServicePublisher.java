package eu.elverel.framework.components;

import javax.xml.ws.Endpoint;

public class XmlConverterServicePublisher {

    public static void main(String[] args)
    {
        Endpoint.publish("http://localhost:8080/XmlConverterService", new XmlConverterService());
        System.out.println("XmlConverterService published at http://localhost:8080/XmlConverterService");
    }
}
