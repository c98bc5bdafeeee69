package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMMessageSearchResultItem;
import com.tencent.qcloud.tuikit.tuisearch.util.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the search's result beans from the SDK's search result items.
 */
public class SearchDataBeanUtil {

    /**
     * One SearchMessageBean per item: the item itself, its messages as MessageInfo, and the first
     * of them as the bean's MessageInfo. Null items give an empty list.
     */
    public static List<SearchMessageBean> convertSearchResultItems2SearchMessageBeans(List<V2TIMMessageSearchResultItem> items) {
        List<SearchMessageBean> beans = new ArrayList<>();
        if (items == null) {
            return beans;
        }
        for (V2TIMMessageSearchResultItem item : items) {
            if (item == null) {
                continue;
            }
            SearchMessageBean bean = new SearchMessageBean();
            bean.setTimMessage(item);
            List<MessageInfo> infos = new ArrayList<>();
            if (item.getMessageList() != null) {
                for (V2TIMMessage message : item.getMessageList()) {
                    MessageInfo info = MessageInfoUtil.convertTIMMessage2MessageInfo(message);
                    if (info != null) {
                        infos.add(info);
                    }
                }
            }
            bean.setMessageInfoList(infos);
            if (!infos.isEmpty()) {
                bean.setMessageInfo(infos.get(0));
            }
            beans.add(bean);
        }
        return beans;
    }
}
