/*
 * Represents a merged chat record: a title, short summaries, a count, a start index and child
 * messages, which travel either inline or behind a stored JSON key. getMergeMessage produces the
 * JSON to send and chooses between the inline children and the keys. getOriginalMessage writes a
 * persisted form through the nested MergerMergerElement, and setOriginalMessage reads that form
 * back. msgList2JsonMsgKey serialises only the children. Children pass through MessageMapping in
 * both directions, and Gson output drops fields that are local to the device.
 */
package com.im.imsdk.message;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并消息的Element封装.
 */
public class MergerElement extends MessageBaseElement {
    /**
     * 消息的JSON持久化的key.
     */
    private String jsonMsgKey;
    /**
     * 兼容文案.
     */
    private String compatibleText;
    /**
     * 本地消息的JSON持久化的key.
     */
    private String localJsonMsgKey;
    /**
     * 合并消息标题，若为空则为“聊天记录”.
     */
    private String title;
    /**
     * 消息简述
     */
    private List<String> abstractList = new ArrayList<>();
    /**
     * 合并消息条数.
     */
    private int msgNum;
    /**
     * 起始位置.
     */
    private int startIndex;
    /**
     * 合并的子消息.
     */
    private List<Message> msgList = new ArrayList<>();

    public MergerElement() {
        // Every new merged element is tagged with its type code before any field is set.
        setElementType(10);
    }

    /**
     * Builds a Gson that omits any field with one of these names in every class it visits, so the
     * ids, path and custom slots of each child bean stay out of the output. A new instance is
     * created on each call.
     */
    private Gson getGsonSkipField() {
        //采用Gson进行序列化, 跳过本地字段
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("id")
                        || f.getName().equals("localMsgId")
                        || f.getName().equals("localCustomNumber")
                        || f.getName().equals("path")
                        || f.getName().equals("customStr1")
                        || f.getName().equals("customStr2")
                        || f.getName().equals("customStr3")
                        || f.getName().equals("customInt1")
                        || f.getName().equals("customInt2")
                        || f.getName().equals("customInt3")
                        || f.getName().equals("customLong1")
                        || f.getName().equals("customLong2")
                        || f.getName().equals("customJson");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    /**
     * 添加一条消息简述
     *
     * @param item 消息简述
     */
    public void addAbstract(String item) {
        // Null items are dropped, and nothing is added if setAbstractList has replaced the list
        // with null.
        if (abstractList == null || item == null) {
            return;
        }
        abstractList.add(item);
    }

    public List<String> getAbstractList() {
        return abstractList;
    }

    public String getCompatibleText() {
        return compatibleText;
    }

    public String getJsonMsgKey() {
        return jsonMsgKey;
    }

    public String getLocalJsonMsgKey() {
        return localJsonMsgKey;
    }

    /**
     * 得到要发送的合并消息json.
     *
     * @return json
     */
    public String getMergeMessage(boolean forward) {
        JSONObject mergerObject = new JSONObject();
        try {
            // Each child is converted up front, even when the branch below leaves msgList out of
            // the result.
            List<MessageBean> sMessageListJson = new ArrayList<>();
            for (Message message : msgList) {
                sMessageListJson.add(MessageMapping.getSMessageSync(message));
            }
            // A null or empty title is sent as the default label.
            mergerObject.put("title", TextUtils.isEmpty(title) ? "聊天记录" : title);
            JSONArray abstractsJson = new JSONArray();
            for (String item : abstractList) {
                abstractsJson.put(item);
            }
            mergerObject.put("abstractList", abstractsJson);
            // Written from the list size; with an empty list the msgNum field is used.
            mergerObject.put("msgNum", msgList.isEmpty() ? msgNum : msgList.size());
            mergerObject.put("startIndex", startIndex);

            /* 1. localJsonMsgKey 优先级大于 msgList
             * 2. forward 时 jsonMsgKey 优先于 msgList */
            if (TextUtils.isEmpty(localJsonMsgKey)) {
                if (!msgList.isEmpty() && (!forward || TextUtils.isEmpty(jsonMsgKey))) {
                    // The Gson tree is turned into text and reparsed as an org.json array so it
                    // can sit inside the JSONObject.
                    JsonElement jsonElement = getGsonSkipField().toJsonTree(sMessageListJson).getAsJsonArray();
                    mergerObject.put("msgList", new JSONArray(jsonElement.toString()));
                }

            }
            if (!TextUtils.isEmpty(jsonMsgKey)) {
                mergerObject.put("jsonMsgKey", jsonMsgKey);
            }
            if (!TextUtils.isEmpty(localJsonMsgKey)) {
                mergerObject.put("localJsonMsgKey", localJsonMsgKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mergerObject.toString();
    }

    public List<Message> getMsgList() {
        return msgList;
    }

    public String getOriginalMessage() {
        // The persisted form carries only the title, summaries, msgNum, startIndex, jsonMsgKey and
        // children; compatibleText and localJsonMsgKey are not written. msgNum here is the stored
        // field, not the list size that getMergeMessage uses.
        MergerMergerElement mergerMergerElement = new MergerMergerElement();
        mergerMergerElement.title = this.title;
        // The summary list is shared with the snapshot, not copied.
        mergerMergerElement.abstractList = this.abstractList;
        mergerMergerElement.msgNum = this.msgNum;
        mergerMergerElement.startIndex = this.startIndex;
        mergerMergerElement.jsonMsgKey = this.jsonMsgKey;
        List<MessageBean> list = new ArrayList<>();
        // With no children the snapshot keeps its initial empty list rather than null. Children
        // are converted with getSMessage, whereas getMergeMessage uses getSMessageSync.
        if (!msgList.isEmpty()) {
            for (Message m : msgList) {
                list.add(MessageMapping.getSMessage(m));
            }
            mergerMergerElement.msgList = list;
        }
        return GsonUtil.toJsonString(mergerMergerElement);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLayerOverLimit() {
        // True only when nothing can be shown or loaded: there are no inline children and neither
        // the local key nor the remote key is set.
        return msgList.isEmpty() && TextUtils.isEmpty(localJsonMsgKey) && TextUtils.isEmpty(jsonMsgKey);
    }

    /**
     * 将子消息列表序列化为JSON数组字符串.
     */
    public String msgList2JsonMsgKey() {
        // Produces the same stripped shape as the inline msgList in getMergeMessage, but uses
        // getSMessage and ignores both keys.
        List<MessageBean> sMessageListJson = new ArrayList<>();
        for (Message message : msgList) {
            sMessageListJson.add(MessageMapping.getSMessage(message));
        }
        JsonElement jsonElement = getGsonSkipField().toJsonTree(sMessageListJson).getAsJsonArray();
        return jsonElement.toString();
    }

    public void setAbstractList(List<String> abstractList) {
        this.abstractList = abstractList;
    }

    public void setCompatibleText(String compatibleText) {
        this.compatibleText = compatibleText;
    }

    public void setJsonMsgKey(String jsonMsgKey) {
        this.jsonMsgKey = jsonMsgKey;
    }

    public void setLocalJsonMsgKey(String localJsonMsgKey) {
        this.localJsonMsgKey = localJsonMsgKey;
    }

    public void setMessageList(List<Message> messageList) {
        // Stores the caller's list itself, so later changes to that list show through getMsgList
        // and both serialisers.
        this.msgList = messageList;
    }

    public void setOriginalMessage(String originalMessage) throws JSONException {
        // msgList is skipped so Gson does not try to build Message objects. The children are read
        // separately below as MessageBean entries and mapped back with getTMessage.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("msgList");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        MergerElement mergerElement = gson.fromJson(originalMessage, MergerElement.class);
        // If parsing fails here or in Gson above, the method exits before any field of this
        // instance changes.
        JSONObject jsonObject = new JSONObject(originalMessage);
        List<Message> messageList = new ArrayList<>();
        if (jsonObject.has("msgList")) {
            List<MessageBean> messageBeanList = GsonUtil.jsonToList(jsonObject.getString("msgList"), MessageBean.class);
            for (MessageBean item : messageBeanList) {
                messageList.add(MessageMapping.getTMessage(item));
            }
        }
        // A message without msgList leaves an empty list, never null.
        this.setMessageList(messageList);
        // A missing title becomes an empty string, which getMergeMessage still sends as the
        // default label.
        this.setTitle(mergerElement.title == null ? "" : mergerElement.title);
        this.setAbstractList(mergerElement.abstractList);
        // localJsonMsgKey and compatibleText keep their current values, because only the persisted
        // fields are restored.
        this.jsonMsgKey = mergerElement.jsonMsgKey;
        this.msgNum = mergerElement.msgNum;
        this.startIndex = mergerElement.startIndex;

    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The persisted shape written by getOriginalMessage. Its field names match those that
     * setOriginalMessage reads back into a MergerElement, and its msgList holds mapping beans
     * instead of Message objects.
     */
    public static class MergerMergerElement {
        /**
         * 合并消息标题.
         */
        private String title;
        /**
         * 合并消息条数
         */
        private int msgNum;
        /**
         * 起始位置
         */
        private int startIndex;
        /**
         * 消息简述
         */
        private List<String> abstractList = new ArrayList<>();
        /**
         * 合并消息列表
         */
        private List<MessageBean> msgList = new ArrayList<>();
        /**
         * 消息的JSON持久化的key.
         */
        private String jsonMsgKey;
    }
}
