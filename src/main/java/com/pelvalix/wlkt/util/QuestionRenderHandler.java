/*
 * SAX handler that fills a QuestionRender from question XML; setQuestionRender must be called
 * before parsing, since element endings write straight into it. Each element start clears the text
 * buffer and each end reads it, so the content used is the text since the latest opened element.
 * Question-level tags set fields on the render, with Id and ID both setting the id. Index, Title,
 * Options, Answer and Explain go to the item created at each Item start, which joins the list at
 * Item end. endDocument hands the whole list to the render.
 */
package com.pelvalix.wlkt.util;

import com.pelvalix.wlkt.bean.QuestionRender;
import com.pelvalix.wlkt.bean.QuestionRenderItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QuestionRenderHandler extends DefaultHandler {

    private QuestionRender questionRender;
    private QuestionRenderItem item ;
    private List<QuestionRenderItem> items ;
    private StringBuilder stringBuilder = new StringBuilder();

    public void setQuestionRender(QuestionRender questionRender) {
        this.questionRender = questionRender;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Appends rather than sets because the parser may deliver one text node in several calls.
        stringBuilder.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        questionRender.setQuestionRenderItems(items);
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        String content = stringBuilder.toString();
        if (localName != null) {
            switch(localName){
                case "Id":
                    questionRender.setId(content);
                    break;
                case "Version":
                    questionRender.setVersion(content);
                    break;
                case "Stem":
                    questionRender.setStem(content);
                    break;
                case "ID":
                    questionRender.setId(content);
                    break;
                case "Type":
                    questionRender.setType(content);
                    break;
                case "Index":
                    // These item tags are expected inside an Item, where item is set; Index must
                    // hold an integer or parseInt throws NumberFormatException.
                    item.setIndex(Integer.parseInt(content));
                    break;
                case "Title":
                    item.setTitle(content);
                    break;
                case "Options":
                    item.setOptions(content);
                    break;
                case "Answer":
                    item.setAnswer(content);
                    break;
                case "Explain":
                    item.setExplain(content);
                    break;
            }
        }

        super.endElement(uri, localName, qName);
        if("Item".equals(localName)){
            items.add(item);
        }
    }


    @Override
    public void startDocument() throws SAXException {
        // A fresh list per parse, so items from an earlier document are not carried over.
        items = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        stringBuilder.setLength(0);
        super.startElement(uri, localName, qName, attributes);
        if("Item".equals(localName)){
            item = new QuestionRenderItem();
        }
    }
}
