/*
 * Wraps an empty in-memory DOM Document created at construction and keeps the given file name.
 * getRoot returns that document, or null if no parser could be configured.
 */
package org.ralvano.lib.utilities;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlDocument {

    String filename;
    Document doc;
    Element el;

    public XmlDocument(String filename){
        try{
            this.filename=filename;
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }catch(ParserConfigurationException e){
            Log.exception(e.getMessage(), e);
        }
    }

    public Document getRoot(){
        return doc;
    }


}
