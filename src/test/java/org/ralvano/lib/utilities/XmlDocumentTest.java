/*
 * Checks that XmlDocument's root is an empty DOM Document whose first appended element becomes its
 * document element.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlDocumentTest {

    @Test
    public void rootIsANewEmptyDocument() {
        Document doc = new XmlDocument("map.xml").getRoot();
        assertFalse(doc.hasChildNodes());
        Element layers = doc.createElement("layers");
        doc.appendChild(layers);
        assertSame(layers, doc.getDocumentElement());
    }
}
