/*
 * Serializable holder of a user's one-to-one message receive option, kept in a
 * ReceiveMessageOptInfo. The setter adds one to the option before storing it, and the getter maps
 * the stored value back down.
 */
package com.im.imsdk.v1;

import com.im.imsdk.relationship.ReceiveMessageOptInfo;

import java.io.Serializable;

public class V2TIMReceiveMessageOptInfo implements Serializable {

    /**
     * Created with the object, so every getter and setter can use it without a null check.
     */
    private ReceiveMessageOptInfo receiveMessageOptInfo = new ReceiveMessageOptInfo();

    public String getUserID(){
        return receiveMessageOptInfo.getUserID();
    }

    public int getC2CReceiveMessageOpt(){
        // Maps the stored value to the public one: stored 1 gives 0, 2 gives 1, 3 gives 2. Any
        // other stored value, including 0, gives 0. Example: setC2CReceiveMessageOpt(1) stores 2,
        // and this returns 1.
        int c2CReceiveMessageOpt = receiveMessageOptInfo.getC2CReceiveMessageOpt();
        int result = 0;
        switch (c2CReceiveMessageOpt){
            case 1:
                result = 0;
                break;
            case 2:
                result = 1;
            break;
            case 3:
                result = 2;
            default:
        }
        return  result;
    }

    /**
     * Stores opt shifted up by one, the reverse of the getter: 0 stores 1, 1 stores 2 and 2 stores 3.
     */
    public void setC2CReceiveMessageOpt( int opt){
        receiveMessageOptInfo.setC2CReceiveMessageOpt(opt + 1);
    }

    public void setUserID(String userID) {
        receiveMessageOptInfo.setUserID(userID);
    }

    /**
     * Returns the inner object itself, so changes made through it show up in this class's getters.
     */
    public ReceiveMessageOptInfo getReceiveMessageOptInfo() {
        return receiveMessageOptInfo;
    }
}
