/*
 * SAX handler that rebuilds a SystemInfo from XML. startDocument makes a fresh object, and
 * startElement records the element name and clears the text buffer. characters stores the buffered
 * text into the matching field, and endElement drops the name so text between or outside the three
 * elements is ignored.
 */
package com.garnovex.moudleCollect.gps.xml;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {
	private SystemInfo systemInfo;
	private String tagName = null;
	private final StringBuilder text = new StringBuilder();
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// A parser may deliver one element's text in several chunks, and text keeps them all; each
		// call therefore stores the whole value so far. For example, chunks "AB" and "12" give
		// setCode("AB") and then setCode("AB12").
		if(tagName!=null){
			text.append(ch, start, length);
			String value = text.toString();
			if(tagName.equals("sn")){
				systemInfo.setSn(value);
			}else if(tagName.equals("MotherBoardSN")){
				systemInfo.setMotherBoardSN(value);
			}else if(tagName.equals("code")){
				systemInfo.setCode(value);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		tagName = null;
	}

	// External entities are never loaded; they resolve to empty content
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	/**
	 * systemInfo is only created in startDocument, so call this after a parse has started.
	 */
	public String getHandlerCode(){
		return systemInfo.getCode();
	}
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		systemInfo = new SystemInfo();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		tagName = localName;
		text.setLength(0);
	}

}
