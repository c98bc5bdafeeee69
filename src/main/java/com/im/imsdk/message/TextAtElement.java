/*
 * Text element with element type 12 whose content may be JSON wrapping a rich-text message.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TextAtElement extends MessageBaseElement{

    private String textContent;
    public TextAtElement(){
        this.setElementType(12);
    }

    /**
     * For content {"msg":X}, X is parsed as a RichTextElement and its text is returned; if that
     * parse throws, X itself is returned. If textContent is not valid JSON or lacks a "msg" key,
     * textContent comes back unchanged.
     */
    public String getAtTextContent() {

        try {
            JSONObject jsonObject = new JSONObject(textContent);
            if (jsonObject.has("msg")){
                String richJs = jsonObject.getString("msg");
                try {
                    return GsonUtil.jsonToBean(richJs,RichTextElement.class).getText();
                }catch (Exception e){
                    return jsonObject.getString("msg");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return textContent;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

}
