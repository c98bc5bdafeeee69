/*
 * Read-only view of a rich text message, backed by a RichTextElement when getElement() is not
 * null.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.RichTextElement;

import java.util.List;

public class V2TIMRichTextElem extends V2TIMElem {




    public List<RichTextElement.Element> getElementList(){
        if(this.getElement() == null){
            // Unlike getText, which falls back to an empty string, this returns null when no
            // element is attached, so callers must check for null.
            return null;
        }
        return ((RichTextElement)this.getElement()).getMessage();
    }

    public String getText() {
        if(this.getElement() != null){
            return ((RichTextElement)this.getElement()).getText();
        }
        return "";
    }

}
