/*
 * Message element carrying a tips string; the constructor sets its element type to 10000.
 */
package com.im.imsdk.message;

public class TipsMsgElement extends MessageBaseElement{

    private String tips;
    public TipsMsgElement(){
        this.setElementType(10000);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
